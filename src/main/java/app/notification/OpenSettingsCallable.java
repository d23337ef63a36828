/*
 * Callable that leaves the notification-clean guide: it starts NotificationCleanSettingActivity,
 * finishes the guide and returns null.
 */
package app.notification;

import android.content.Intent;

import com.studio.coolmaster.coolerapp.cooling.screen.cleanNotification.NotificationCleanGuildActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.cleanNotification.NotificationCleanSettingActivity;

import java.util.concurrent.Callable;

// Opens NotificationCleanSettingActivity and finishes the guide screen.
public final class OpenSettingsCallable implements Callable {
  public final NotificationCleanGuildActivity activity;

  @Override
  public final Object call() {
    NotificationCleanGuildActivity guide = this.activity;
    // The settings screen is started before finish(), and the guide closes, so Back from settings
    // does not return to the guide.
    guide.startActivity(new Intent(guide, NotificationCleanSettingActivity.class));
    guide.finish();
    // The Callable returns no value; callers get null.
    return null;
  }

  public OpenSettingsCallable(NotificationCleanGuildActivity activity) { this.activity = activity; }
}
