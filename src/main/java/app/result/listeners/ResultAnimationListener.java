/*
 * Waits for the result screen's first animation to end, then either shows an interstitial or goes
 * straight to the congratulation sequence in ResultAnimationCallback. On the ad path that callback
 * becomes the manager's close listener, so the sequence plays after the ad; the three other
 * animator events are ignored.
 */
package app.result.listeners;

import android.animation.Animator;
import android.os.RemoteException;

import com.studio.coolmaster.coolerapp.cooling.screen.result.ResultAcitvity;

import app.ads.interstitial.InterstitialManager;

import e.h.b.c.a.t.e_2;
import e.h.b.c.e.a.fo2;

public class ResultAnimationListener implements Animator.AnimatorListener {
    public final ResultAcitvity activity;

    public ResultAnimationListener(ResultAcitvity resultAcitvity) {
        this.activity = resultAcitvity;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        InterstitialManager adManager = InterstitialManager.getInstance();
        ResultAnimationCallback resultAnimationCallback = new ResultAnimationCallback(this);
        // Show the interstitial at most once a minute; the callback runs when it closes
        if (System.currentTimeMillis() > InterstitialManager.lastShowTime + 60000) {
            e_2 interstitialAd = adManager.interstitialAd;
            if (interstitialAd != null && interstitialAd.a()) {
                adManager.closeListener = resultAnimationCallback;
                fo2 adDelegate = adManager.interstitialAd.a_4;
                try {
                    adDelegate.d("show");
                    adDelegate.e_3.showInterstitial();
                } catch (RemoteException exception) {
                    // The RemoteException is caught here, so the time is still recorded and the
                    // method still returns, leaving the sequence to the close listener.
                    e.h.b.c.a.w.a.T2("#007 Could not call remote method.", exception);
                }
                InterstitialManager.lastShowTime = System.currentTimeMillis();
                return;
            }
        }
        // Reached when the interval has not passed or no usable ad is stored, so the sequence
        // plays immediately.
        resultAnimationCallback.playDoneAnimation();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
