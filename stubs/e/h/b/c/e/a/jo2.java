/* Stand-in for the Google Mobile Ads SDK (its obfuscated internals, as the app calls them): no ad is loaded or shown. */
package e.h.b.c.e.a;

/** The initialisation status used when the SDK cannot report one. */
public class jo2 {
    public jo2(io2 settings) {
    }
}
