/*
 * Opens the security question picker. The keyboard is hidden first so it does not cover the popup.
 * A new PopupMenu anchored to questionAnchor is then filled from password_question_menu, and its
 * item taps go to SecurityMenuItemListener.
 */
package app.lock.security;

import android.view.View;
import android.widget.PopupMenu;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.lock.activities.setting.SecuritySettingActivity;

import app.cooler.core.main.feature.util.AppUtils;

public final class SecurityMenuClickListener implements View.OnClickListener {
    public final SecuritySettingActivity activity;

    @Override
    public final void onClick(View v) {
        SecuritySettingActivity activity = this.activity;
        AppUtils.hideKeyboard(activity);
        PopupMenu popupMenu = new PopupMenu(activity, activity.questionAnchor);
        popupMenu.getMenuInflater().inflate(R.menu.password_question_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new SecurityMenuItemListener(activity));
        popupMenu.show();
    }

    public SecurityMenuClickListener(SecuritySettingActivity activity) {
        this.activity = activity;
    }
}
