/*
 * Animator listener attached by GuildLayoutAnimator. When the scale-up ends, it animates mIvItem1
 * with index 0 through the activity's animateItem. The other three callbacks do nothing.
 */
package app.notification;

import android.animation.Animator;
import android.view.View;

import com.studio.coolmaster.coolerapp.cooling.screen.cleanNotification.NotificationCleanGuildActivity;

// When the first guide animation ends, animates mIvItem1 as item 0 unless the activity is finishing.
public class GuildAnimatorListener implements Animator.AnimatorListener {
  public final NotificationCleanGuildActivity activity;

  public GuildAnimatorListener(NotificationCleanGuildActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationCancel(Animator animation) {
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // The end event can arrive after the user has left the guide; skipping it then keeps a
    // finishing activity from starting new animations.
    if (!this.activity.isFinishing()) {
      NotificationCleanGuildActivity guide = this.activity;
      View imageView = guide.mIvItem1;
      if (imageView != null) {
        // mIvItem1 is passed with index 0; the null check skips the call when the view is missing.
        guide.animateItem(imageView, 0);
      }
    }
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
  }

  @Override
  public void onAnimationStart(Animator animation) {
  }
}
