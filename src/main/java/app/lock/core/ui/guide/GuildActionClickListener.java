package app.lock.core.ui.guide;

import android.view.View;

import com.security.applock.ui.guildPermission.GuildPermissionActivity;

/**
 * A tap anywhere on the guide closes it, uncovering the settings screen.
 */
public final class GuildActionClickListener implements View.OnClickListener {
    public final GuildPermissionActivity activity;

    public GuildActionClickListener(GuildPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
