/* Stand-in for the Google Mobile Ads SDK (its obfuscated internals, as the app calls them): no ad is loaded or shown. */
package e.h.b.c.e.a;

import android.content.Context;

/** Hears that initialisation ended. */
public class ho2 {
    public ho2(io2 settings, Context context) {
    }
}
