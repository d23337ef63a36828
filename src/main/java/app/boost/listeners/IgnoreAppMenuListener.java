/*
 * Opens the app-selection screen in its ignore-list mode when any item of the boost screen's popup
 * menu is clicked, since the clicked item is never inspected.
 */
package app.boost.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.studio.coolmaster.coolerapp.cooling.screen.listAppSelect.AppSelectActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.phoneboost.PhoneBoostActivity;

public final class IgnoreAppMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final PhoneBoostActivity activity;

    public IgnoreAppMenuListener(PhoneBoostActivity phoneBoostActivity) {
        this.activity = phoneBoostActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        AppSelectActivity.start(this.activity, AppSelectActivity.ListType.IGNORE);
        // Returning true tells PopupMenu the click was consumed.
        return true;
    }
}
