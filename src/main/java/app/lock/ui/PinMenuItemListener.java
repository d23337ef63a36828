/*
 * Calls resetPin for whichever popup item is chosen and returns true so the menu treats the click
 * as handled.
 */
package app.lock.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.security.applock.widget.PinCodeLayout;

public final class PinMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final PinCodeLayout pinLayout;

    public PinMenuItemListener(PinCodeLayout pinLayout) {
        this.pinLayout = pinLayout;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        pinLayout.resetPin();
        return true;
    }
}
