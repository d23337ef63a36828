/* Stand-in for the Google Mobile Ads SDK (its obfuscated internals, as the app calls them): no ad is loaded or shown. */
package e.h.b.c.e.a;

import android.content.Context;

/** The SDK's one-per-process settings. */
public class io2 {
    private static final io2 INSTANCE = new io2();

    public final Object b = new Object();
    public boolean d;
    public boolean e_3;
    public bn2 c;
    public jo2 h;

    public static io2 c() {
        return INSTANCE;
    }

    public void b(Context context) {
        if (c == null) {
            c = new bn2();
        }
    }

    /** The SDK version. */
    public String a() {
        return "0.0.0";
    }
}
