/*
 * Records the question picked from the popup. Its menu item id goes into selectedQuestionId, which
 * AnswerSubmitListener maps to the question text, and its title is shown in questionText.
 * Returning true marks the click as handled.
 */
package app.lock.security;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.studio.coolmaster.coolerapp.cooling.lock.activities.setting.SecuritySettingActivity;

public final class SecurityMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final SecuritySettingActivity activity;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        SecuritySettingActivity activity = this.activity;
        activity.selectedQuestionId = item.getItemId();
        activity.questionText.setText(item.getTitle().toString());
        return true;
    }

    public SecurityMenuItemListener(SecuritySettingActivity activity) {
        this.activity = activity;
    }
}
