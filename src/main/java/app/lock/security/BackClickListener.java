/*
 * Makes the screen's back button act exactly like the system back action by calling the activity's
 * onBackPressed.
 */
package app.lock.security;

import android.view.View;

import com.studio.coolmaster.coolerapp.cooling.lock.activities.setting.SecuritySettingActivity;

public final class BackClickListener implements View.OnClickListener {
    public final SecuritySettingActivity activity;

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }

    public BackClickListener(SecuritySettingActivity activity) {
        this.activity = activity;
    }
}
