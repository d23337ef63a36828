/*
 * First stage of the notification-clean guide animation, run once layout has given the views their
 * sizes. It grows mLayoutItem0 from 1.0 to 1.34 scale around its bottom center, while the label's
 * alpha animates down from 1.0. All three animators run together for 300 ms. A
 * GuildAnimatorListener then picks up at the end.
 */
package app.notification;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.studio.coolmaster.coolerapp.cooling.screen.cleanNotification.NotificationCleanGuildActivity;

// Runs after the guide's layout pass: scales the first item up to 1.34 from its bottom
// center and fades out the label over 300 ms; GuildAnimatorListener continues afterwards.
public final class GuildLayoutAnimator implements Runnable {
  public final NotificationCleanGuildActivity.LayoutListener layoutListener;

  public GuildLayoutAnimator(NotificationCleanGuildActivity.LayoutListener layoutListener) {
    this.layoutListener = layoutListener;
  }

  @Override
  public final void run() {
    NotificationCleanGuildActivity.LayoutListener listener = this.layoutListener;
    NotificationCleanGuildActivity activity = listener.activity;
    // Returning early when finishing means no animator starts, so none of the later guide stages
    // run either.
    if (activity.isFinishing()) {
      return;
    }
    // getWidth and getHeight are only non-zero after layout, which is why this runs from the
    // layout listener; width 200 gives pivot X 100 and pivot Y at the bottom edge.
    activity.mLayoutItem0.setPivotX(activity.mLayoutItem0.getWidth() / 2);
    activity.mLayoutItem0.setPivotY(activity.mLayoutItem0.getHeight());
    ObjectAnimator scaleX = ObjectAnimator.ofFloat(activity.mLayoutItem0, View.SCALE_X, 1.0f, 1.34f);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(activity.mLayoutItem0, View.SCALE_Y, 1.0f, 1.34f);
    ObjectAnimator labelAlpha = ObjectAnimator.ofFloat(activity.mTvLabel, View.ALPHA, 1.0f, Float.intBitsToFloat(1));
    scaleY.setInterpolator(new LinearInterpolator());
    AnimatorSet animationSet = new AnimatorSet();
    animationSet.addListener(new GuildAnimatorListener(activity));
    // play().with() starts scale X, scale Y and the label alpha together, so the label's fade and
    // the growth end at the same moment.
    animationSet.play(scaleX).with(scaleY).with(labelAlpha);
    // The set's duration overrides each child's own duration, so all three take 300 ms.
    animationSet.setDuration(300L);
    animationSet.setInterpolator(new LinearInterpolator());
    animationSet.start();
  }
}
