/* Stand-in for the Google Mobile Ads SDK (its obfuscated internals, as the app calls them): no ad is loaded or shown. */
package e.h.b.c.e.a;

import e.h.b.c.a.u.d_2;

/** Wraps the native ad options. */
public class y2 {
    public y2(d_2 options) {
    }
}
