/* Stand-in for the Google Mobile Ads SDK (its obfuscated internals, as the app calls them): no ad is loaded or shown. */
package e.h.b.c.e.a;

import android.content.Context;

/** Builds a native ad loader. */
public class pl2 {
    public pl2(hl2 factory, Context context, String adUnitId, cb adapterCreator) {
    }

    public Object b(Context context, boolean unused) {
        return new em2();
    }
}
