/*
 * Runnable that continues the guide with the item for the stored index, unless the activity is
 * finishing: mIvItem2 for index 1, and mIvItem3 for any other index.
 */
package app.notification;

import com.studio.coolmaster.coolerapp.cooling.screen.cleanNotification.NotificationCleanGuildActivity;

// Animates the next guide item: mIvItem2 for index 1, otherwise mIvItem3,
// unless the activity is finishing.
public final class GuildIconShower implements Runnable {
  public final NotificationCleanGuildActivity.ItemAnimatorListener host;
  public final int iconIndex;

  public GuildIconShower(NotificationCleanGuildActivity.ItemAnimatorListener host, int iconIndex) {
    this.host = host;
    this.iconIndex = iconIndex;
  }

  @Override
  public final void run() {
    NotificationCleanGuildActivity activity = this.host.activity;
    int index = this.iconIndex;
    if (!activity.isFinishing()) {
      // Index 1 uses mIvItem2; every other value, 2 or 0 alike, uses mIvItem3, and the index
      // itself is passed on to animateItem.
      activity.animateItem(index == 1 ? activity.mIvItem2 : activity.mIvItem3, index);
    }
  }
}
