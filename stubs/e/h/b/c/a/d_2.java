/* Stand-in for the Google Mobile Ads SDK (its obfuscated internals, as the app calls them): no ad is loaded or shown. */
package e.h.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

import e.h.b.c.a.t.c_2;
import e.h.b.c.e.a.em2;

/** A native ad loader. The stand-in has no fill: every request fails. */
public class d_2 {
    private final em2 loader;

    public d_2(Context context, em2 loader) {
        this.loader = loader;
    }

    public void a(c_2 request) {
        if (loader.adListener != null) {
            final AdListener listener = loader.adListener.listener;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
                }
            });
        }
    }
}
