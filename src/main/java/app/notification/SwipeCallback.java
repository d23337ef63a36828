package app.notification;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.studio.coolmaster.coolerapp.cooling.screen.cleanNotification.NotificationCleanActivity;

// Item touch callback for NotificationCleanActivity's list; the directions come from the caller.
public class SwipeCallback extends ItemTouchHelper.SimpleCallback {
  public final NotificationCleanActivity activity;

  public SwipeCallback(NotificationCleanActivity activity, int dragDirs, int swipeDirs) {
    // Drag and swipe direction flags pass straight to the superclass.
    super(dragDirs, swipeDirs);
    this.activity = activity;
  }

  @Override
  public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
    return false;
  }

  // A swiped row's notification leaves the list.
  @Override
  public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    this.activity.removeNotification(viewHolder.getAdapterPosition());
  }
}
