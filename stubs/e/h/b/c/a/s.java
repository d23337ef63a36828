/* Stand-in for the Google Mobile Ads SDK (its obfuscated internals, as the app calls them): no ad is loaded or shown. */
package e.h.b.c.a;

/** Video options of a native ad. */
public class s {
    public s(a builder, Object unused) {
    }

    public static class a {
        public boolean a;
    }
}
