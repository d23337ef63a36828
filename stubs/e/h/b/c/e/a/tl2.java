/* Stand-in for the Google Mobile Ads SDK (its obfuscated internals, as the app calls them): no ad is loaded or shown. */
package e.h.b.c.e.a;

/** The SDK's registry: flag values and the client factory. */
public class tl2 {
    public static final tl2 j = new tl2();

    public final Flags f = new Flags();
    public final hl2 b = new hl2();

    public static class Flags {
        public <T> T a(c0<T> flag) {
            return flag.value;
        }
    }
}
