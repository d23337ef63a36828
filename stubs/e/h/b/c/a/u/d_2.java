/* Stand-in for the Google Mobile Ads SDK (its obfuscated internals, as the app calls them): no ad is loaded or shown. */
package e.h.b.c.a.u;

import e.h.b.c.a.s;

/** Native ad options. */
public class d_2 {
    private d_2(s videoOptions) {
    }

    public static class a {
        public s e;

        public d_2 a() {
            return new d_2(e);
        }
    }
}
