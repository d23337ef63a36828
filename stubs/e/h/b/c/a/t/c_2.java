/* Stand-in for the Google Mobile Ads SDK (its obfuscated internals, as the app calls them): no ad is loaded or shown. */
package e.h.b.c.a.t;

/** An ad request. */
public class c_2 {
    public static class a {
        public c_2 a() {
            return new c_2();
        }
    }
}
