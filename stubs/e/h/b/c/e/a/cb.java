/* Stand-in for the Google Mobile Ads SDK (its obfuscated internals, as the app calls them): no ad is loaded or shown. */
package e.h.b.c.e.a;

/** Creates mediation adapters; the stand-in has none. */
public class cb {
}
