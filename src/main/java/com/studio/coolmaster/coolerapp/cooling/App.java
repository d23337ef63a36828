package com.studio.coolmaster.coolerapp.cooling;

import android.app.Application;
import android.graphics.Typeface;

/**
 * The application: loads the Roboto typefaces that the older cooler screens set on their texts.
 */
public class App extends Application {
    public static Typeface RobotoRegular, RobotoBold, RobotoLight;

    @Override
    public void onCreate() {
        super.onCreate();
        RobotoRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        RobotoBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        RobotoLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
    }
}
