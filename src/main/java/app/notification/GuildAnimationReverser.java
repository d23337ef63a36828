/*
 * Second step of the notification-clean guide animation. If the first item's layout exists, it
 * shrinks from 1.34 back to 1.0 scale over 300 ms, using the same bottom-center pivot as
 * GuildLayoutAnimator. A GuildStartAnimListener is attached to start the next stage when the
 * shrink ends.
 */
package app.notification;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.studio.coolmaster.coolerapp.cooling.screen.cleanNotification.NotificationCleanGuildActivity;

// Scales the first guide item back from 1.34 to 1.0 over 300 ms;
// GuildStartAnimListener continues afterwards.
public final class GuildAnimationReverser implements Runnable {
  public final NotificationCleanGuildActivity.ItemAnimatorListener host;

  public GuildAnimationReverser(NotificationCleanGuildActivity.ItemAnimatorListener host) {
    this.host = host;
  }

  @Override
  public final void run() {
    NotificationCleanGuildActivity activity = this.host.activity;
    // When mLayoutItem0 is null nothing runs, so the listener never fires and the later guide
    // animations do not start.
    if (activity.mLayoutItem0 != null) {
      // The pivot is bottom center; getWidth() / 2 is integer division, so a 301 px width gives
      // pivot 150.
      activity.mLayoutItem0.setPivotX(activity.mLayoutItem0.getWidth() / 2);
      activity.mLayoutItem0.setPivotY(activity.mLayoutItem0.getHeight());
      ObjectAnimator scaleX = ObjectAnimator.ofFloat(activity.mLayoutItem0, View.SCALE_X, 1.34f, 1.0f);
      ObjectAnimator scaleY = ObjectAnimator.ofFloat(activity.mLayoutItem0, View.SCALE_Y, 1.34f, 1.0f);
      scaleY.setInterpolator(new LinearInterpolator());
      AnimatorSet animationSet = new AnimatorSet();
      // The listener must be attached before start() so it gets the end event.
      animationSet.addListener(new GuildStartAnimListener(activity));
      animationSet.play(scaleX).with(scaleY);
      animationSet.setDuration(300L);
      animationSet.setInterpolator(new LinearInterpolator());
      animationSet.start();
    }
  }
}
