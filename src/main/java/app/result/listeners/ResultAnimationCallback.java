/*
 * Plays the result screen's closing congratulation sequence, either when the interstitial closes
 * or directly when none is shown. Every view and the optional screenFunction are reached through
 * the owning listener's activity; the done view is stopped and hidden before the congratulation
 * animation and three entrance animations start.
 */
package app.result.listeners;

import android.graphics.ColorFilter;
import android.view.View;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.ads.interstitial.InterstitialManager;

public final class ResultAnimationCallback implements InterstitialManager.AdCloseListener {
    public final ResultAnimationListener owner;

    public ResultAnimationCallback(ResultAnimationListener resultAnimationListener) {
        this.owner = resultAnimationListener;
    }

    public final void playDoneAnimation() {
        this.owner.activity.imgDone.cancelAnimation();
        this.owner.activity.llDone.setVisibility(View.GONE);
        // Without a screenFunction the fixed asset name is used; with one, its animationName picks
        // the asset.
        this.owner.activity.imCongratulation.setAnimation(this.owner.activity.screenFunction != null ? this.owner.activity.screenFunction.animationName : "restult_like.json");
        if (this.owner.activity.screenFunction != null) {
            // The "**" key path matches every layer, so the whole animation is tinted with the
            // function's color; the default asset keeps its own colors.
            this.owner.activity.imCongratulation.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<ColorFilter>(new SimpleColorFilter(this.owner.activity.getResources().getColor(this.owner.activity.screenFunction.colorRes))));
        }
        this.owner.activity.imCongratulation.playAnimation();
        // The slide and both fades run together, each lasting 1000 ms.
        YoYo.with(Techniques.SlideInUp).duration(1000).playOn(this.owner.activity.scvInfor);
        YoYo.with(Techniques.FadeIn).duration(1000).playOn(this.owner.activity.llBackground);
        YoYo.with(Techniques.FadeIn).duration(1000).playOn(this.owner.activity.llToolbar);
    }
}
