/* Stand-in for the Google Mobile Ads SDK (its obfuscated internals, as the app calls them): no ad is loaded or shown. */
package e.h.b.c.e.a;

import android.content.Context;

/** Takes the app id. */
public class wa {
    public static wa b;

    public void a(Context context, String appId) {
    }
}
