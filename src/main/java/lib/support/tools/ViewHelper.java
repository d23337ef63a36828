package lib.support.tools;

import android.app.Activity;
import android.view.View;

/** Prepares a page's view for its host screen. */
public class ViewHelper {
    private static final ViewHelper INSTANCE = new ViewHelper();

    public static ViewHelper getInstance() {
        return INSTANCE;
    }

    /** Lets a tap on an empty part of the page take the focus from a text field. */
    public void setupView(Activity activity, View view) {
        view.setClickable(true);
        view.setFocusableInTouchMode(true);
    }
}
