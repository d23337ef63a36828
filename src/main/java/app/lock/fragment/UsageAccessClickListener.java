/*
 * Acts on the confirm button of the permission dialog shown from SplashLockActivity. It first
 * starts the system Usage Access settings screen for a result with request code 1. It then calls
 * GuildPermissionActivity.launch with the same settings action string, so both are requested from
 * one tap.
 */
package app.lock.fragment;

import android.content.Intent;

import c.o.b.e_2;

import com.studio.coolmaster.coolerapp.cooling.dialog.DialogAskPermission;
import com.studio.coolmaster.coolerapp.cooling.lock.activities.main.SplashLockActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.guildPermission.GuildPermissionActivity;

public final class UsageAccessClickListener implements DialogAskPermission.ConfirmListener {
    public final SplashLockActivity activity;

    @Override
    public final void onConfirm() {
        e_2 activity = this.activity;
        activity.startActivityForResult(new Intent("android.settings.USAGE_ACCESS_SETTINGS"), 1);
        GuildPermissionActivity.launch(activity, "android.settings.USAGE_ACCESS_SETTINGS");
    }

    public UsageAccessClickListener(SplashLockActivity activity) {
        this.activity = activity;
    }
}
