/*
 * Resets the drawn pattern for any popup item, without checking which one was chosen, and returns
 * true so the click counts as handled.
 */
package app.lock.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.security.applock.widget.PatternLockLayout;

public final class PatternMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final PatternLockLayout patternLayout;

    public PatternMenuItemListener(PatternLockLayout patternLayout) {
        this.patternLayout = patternLayout;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        patternLayout.resetPattern();
        return true;
    }
}
