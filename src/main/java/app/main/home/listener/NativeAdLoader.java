/*
 * Runs a native ad load for the home fragment. It shows and starts the shimmer placeholder in the
 * fragment's view, builds an ad loader for the ad unit id in R.string.admob_native, attaches a
 * loaded listener and an ad listener, and then sends a single request. The fragment's activity and
 * view are read when run() executes, so both must exist by then. Nothing here stops the shimmer;
 * the shimmer layout and view are handed to the listeners instead.
 */
package app.main.home.listener;

import android.app.Activity;
import android.os.RemoteException;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.screen.main.home.FragmentHome;

import app.ads.interstitial.InterstitialManager;
import app.ads.admob.NativeAdListener;
import app.ads.admob.NativeAdLoadedListener;
import e.h.b.c.a.s;
import e.h.b.c.e.a.cb;
import e.h.b.c.e.a.em2;
import e.h.b.c.e.a.hl2;
import e.h.b.c.e.a.ok2;
import e.h.b.c.e.a.pl2;
import e.h.b.c.e.a.s5;
import e.h.b.c.e.a.tl2;
import e.h.b.c.e.a.y2;

import java.util.Objects;

public final class NativeAdLoader implements Runnable {

    public final FragmentHome home;

    public NativeAdLoader(FragmentHome home) {
        this.home = home;
    }

    @Override
    public void run() {
        Fragment fragment = home;
        // This check, getActivity() and the InterstitialManager check sit outside the try, so a
        // null fragment or a null manager instance throws to the caller.
        Objects.requireNonNull(fragment);

        InterstitialManager adManager = InterstitialManager.getInstance();
        final Activity activity = fragment.getActivity();
        final View v = fragment.getView();
        Objects.requireNonNull(adManager);
        try {
            // The shimmer starts before any ad setup, so it shows even if a later step fails.
            final ShimmerFrameLayout shimmerLayout = v.findViewById(R.id.shimmer_container);
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();

            s.a videoOptionsBuilder = new s.a();
            videoOptionsBuilder.a = false;
            // It stays null only if building fails, and that path returns before it is used.
            e.h.b.c.a.d_2 adLoader = null;
            s videoOptions = new s(videoOptionsBuilder, null);
            e.h.b.c.a.u.d_2.a adOptionsBuilder = new e.h.b.c.a.u.d_2.a();
            adOptionsBuilder.e = videoOptions;
            e.h.b.c.a.u.d_2 adOptions = adOptionsBuilder.a();

            // Ad loader assembled step by step, each setup call guarded on its own
            String adUnitId = activity.getString(R.string.admob_native);
            e.h.b.c.a.w.a.n(activity, "context cannot be null");
            hl2 adClientFactory = tl2.j.b;
            cb adapterCreator = new cb();
            Objects.requireNonNull(adClientFactory);
            em2 builder = (em2) new pl2(adClientFactory, activity, adUnitId, adapterCreator).b(activity, false);

            // Both listeners get the same ad manager and shimmer layout.
            NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(adManager, shimmerLayout, v, activity);
            // A RemoteException in one step is only logged, and the steps after it still run; one
            // in building the loader fails the load (0 is the internal error code).
            try {
                builder.n6(new s5(loadedListener));
            } catch (RemoteException ex) {
                e.h.b.c.a.w.a.M2("Failed to add google native ad listener", ex);
            }
            // It is made before the build step so that its failure callback can be called when
            // building fails.
            NativeAdListener adListener = new NativeAdListener(adManager, shimmerLayout);
            try {
                builder.T5(new ok2(adListener));
            } catch (RemoteException ex) {
                e.h.b.c.a.w.a.M2("Failed to set AdListener.", ex);
            }
            try {
                builder.Q1(new y2(adOptions));
            } catch (RemoteException ex) {
                e.h.b.c.a.w.a.M2("Failed to specify native ad options", ex);
            }
            try {
                adLoader = new e.h.b.c.a.d_2(activity, builder.D1());
            } catch (RemoteException ex) {
                e.h.b.c.a.w.a.F2("Failed to build AdLoader.", ex);
                adListener.onAdFailedToLoad(0);
                return;
            }

            // This is reached only when the build succeeded; this one call sends the request.
            adLoader.a(new e.h.b.c.a.t.c_2.a().a());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
