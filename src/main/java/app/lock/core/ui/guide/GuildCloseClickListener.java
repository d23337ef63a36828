/*
 * Closes the permission guide when its close icon is tapped, leaving the system settings screen
 * the guide was opened over.
 */
package app.lock.core.ui.guide;

import android.view.View;

import com.security.applock.ui.guildPermission.GuildPermissionActivity;

/**
 * The guide's close icon closes it.
 */
public final class GuildCloseClickListener implements View.OnClickListener {
    public final GuildPermissionActivity activity;

    public GuildCloseClickListener(GuildPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
