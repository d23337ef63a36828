/*
 * Listener attached by GuildAnimationReverser. When the shrink-back ends and the activity is still
 * open, it waits 200 ms and then starts seven mIvStart animators from the activity's
 * createAnimator. The three mIvStart0x views start without delay and the four mIvStart1x views
 * with 800 ms delay, so the second row follows the first. Only onAnimationEnd does anything.
 */
package app.notification;

import android.animation.Animator;

import com.studio.coolmaster.coolerapp.cooling.screen.cleanNotification.NotificationCleanGuildActivity;

import app.util.UiHandler;

// When the reverse animation ends, starts the mIvStart animations 200 ms later:
// the first row without delay, the second row with an 800 ms delay.
public class GuildStartAnimListener implements Animator.AnimatorListener {
  public final NotificationCleanGuildActivity activity;

  public GuildStartAnimListener(NotificationCleanGuildActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationCancel(Animator animation) {
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // Checked here and again inside the runnable: the activity can start finishing during the 200
    // ms wait.
    if (!this.activity.isFinishing()) {
      UiHandler.postDelayed(new Runnable() {
        @Override
        public final void run() {
          GuildStartAnimListener listener = GuildStartAnimListener.this;
          if (!listener.activity.isFinishing()) {
            NotificationCleanGuildActivity guide = listener.activity;
            guide.createAnimator(guide.mIvStart00, 0L).start();
            guide.createAnimator(guide.mIvStart01, 0L).start();
            guide.createAnimator(guide.mIvStart02, 0L).start();
            // The 800 ms start delay goes on top of the 200 ms post, so this row begins about 1000
            // ms after the shrink ends.
            guide.createAnimator(guide.mIvStart10, 800L).start();
            guide.createAnimator(guide.mIvStart11, 800L).start();
            guide.createAnimator(guide.mIvStart12, 800L).start();
            guide.createAnimator(guide.mIvStart13, 800L).start();
          }
        }
      }, 200L);
    }
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
  }

  @Override
  public void onAnimationStart(Animator animation) {
  }
}
