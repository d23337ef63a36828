/*
 * Builds a fresh popup menu on each click, anchored to the pattern header's menu anchor and filled
 * from menu_lockview. Any chosen item goes to PatternMenuItemListener, which resets the pattern;
 * nothing is kept between clicks.
 */
package app.lock.ui;

import android.view.View;
import android.widget.PopupMenu;

import com.security.applock.widget.PatternLockLayout;
import com.studio.coolmaster.coolerapp.cooling.R;

public final class PatternMenuClickListener implements View.OnClickListener {
    public final PatternLockLayout patternLayout;

    public PatternMenuClickListener(PatternLockLayout patternLayout) {
        this.patternLayout = patternLayout;
    }

    @Override
    public final void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(patternLayout.getContext(), patternLayout.headerBinding.menuAnchor);
        popupMenu.getMenuInflater().inflate(R.menu.menu_lockview, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PatternMenuItemListener(patternLayout));
        popupMenu.show();
    }
}
