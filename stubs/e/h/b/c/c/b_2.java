/* Stand-in for the Google Mobile Ads SDK (its obfuscated internals, as the app calls them): no ad is loaded or shown. */
package e.h.b.c.c;

/** Wraps an object handed to the SDK. */
public class b_2<T> {
    public b_2(T value) {
    }
}
