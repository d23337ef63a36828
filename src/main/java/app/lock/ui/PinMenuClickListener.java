/*
 * Opens a new popup on each click, anchored to the PIN header's menu anchor and filled from
 * menu_lockview, the same menu the pattern screen inflates. Any item choice goes to
 * PinMenuItemListener, which resets the PIN.
 */
package app.lock.ui;

import android.view.View;
import android.widget.PopupMenu;

import com.security.applock.widget.PinCodeLayout;
import com.studio.coolmaster.coolerapp.cooling.R;

public final class PinMenuClickListener implements View.OnClickListener {
    public final PinCodeLayout pinLayout;

    public PinMenuClickListener(PinCodeLayout pinLayout) {
        this.pinLayout = pinLayout;
    }

    @Override
    public final void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(pinLayout.getContext(), pinLayout.headerBinding.menuAnchor);
        popupMenu.getMenuInflater().inflate(R.menu.menu_lockview, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PinMenuItemListener(pinLayout));
        popupMenu.show();
    }
}
