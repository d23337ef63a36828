/*
 * Popup-menu click handler that opens AppSelectActivity with the WHILE_LIST_VIRUS list type,
 * whichever menu item was clicked.
 */
package app.antivirus;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.studio.coolmaster.coolerapp.cooling.screen.antivirus.AntivirusActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.listAppSelect.AppSelectActivity;

// Popup menu item listener: opens AppSelectActivity for the virus white list.
public final class WhiteListMenuListener implements PopupMenu.OnMenuItemClickListener {
  public final AntivirusActivity activity;

  public WhiteListMenuListener(AntivirusActivity activity) { this.activity = activity; }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    AntivirusActivity screen = this.activity;
    AppSelectActivity.start(screen, AppSelectActivity.ListType.WHILE_LIST_VIRUS);
    // Returning true tells PopupMenu the click was handled.
    return true;
  }
}
