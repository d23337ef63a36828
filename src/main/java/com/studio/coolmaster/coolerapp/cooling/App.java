package com.studio.coolmaster.coolerapp.cooling;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

/**
 * The application: loads the Roboto typefaces that the older cooler screens set on their texts.
 */
public class App extends Application {
    public static Typeface RobotoRegular, RobotoBold, RobotoLight;

    @Override
    public void onCreate() {
        super.onCreate();
        loadFonts(this);
    }

    public static void loadFonts(Context context) {
        RobotoRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        RobotoBold = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
        RobotoLight = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
    }
}
