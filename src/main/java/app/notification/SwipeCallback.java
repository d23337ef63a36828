package app.notification;

import c.w.b.n;

import com.studio.coolmaster.coolerapp.cooling.screen.cleanNotification.NotificationCleanActivity;

// Item touch callback for NotificationCleanActivity's list; the directions come from the caller.
public class SwipeCallback extends n.g_2 {
  public final NotificationCleanActivity activity;

  public SwipeCallback(NotificationCleanActivity activity, int dragDirs, int swipeDirs) {
    // Drag and swipe direction flags pass straight to the superclass.
    super(dragDirs, swipeDirs);
    this.activity = activity;
  }
}
