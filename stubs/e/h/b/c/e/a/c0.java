/* Stand-in for the Google Mobile Ads SDK (its obfuscated internals, as the app calls them): no ad is loaded or shown. */
package e.h.b.c.e.a;

/** A feature flag with its default value. */
public class c0<T> {
    public final T value;

    public c0(T value) {
        this.value = value;
    }
}
