/* Stand-in for the Google Mobile Ads SDK (its obfuscated internals, as the app calls them): no ad is loaded or shown. */
package e.h.b.c.a.w;

import android.util.Log;

/** The SDK's log and checks. */
public class a {
    public static void a3(String message) {
        Log.w("Ads", message);
    }

    public static void M2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void T2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void F2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static <T> T n(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
