/* Stand-in for the Google Mobile Ads SDK (its obfuscated internals, as the app calls them): no ad is loaded or shown. */
package e.h.b.c.e.a;

import android.content.Context;

/** The SDK's feature flags. */
public class m0 {
    public static final c0<Boolean> a3 = new c0<>(Boolean.TRUE);

    public static void a(Context context) {
    }
}
