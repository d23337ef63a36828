package coolerapp.notification;

import android.util.Log;

/**
 * Records what the user does with the app's reminders and cleaned notifications.
 */
public class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void logEvent(int event) {
        Log.i("Analytics", "event " + event);
    }
}
