/*
 * Sends the user from the pop-up row to the system screen that grants the draw-over-other-apps
 * permission, which LockScreenHost needs for its lock overlay. It then opens the permission guide
 * above that screen.
 */
package app.lock.core.ui.advanced;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.security.applock.ui.advanced.FragmentAdvancedProtection;
import com.security.applock.ui.guildPermission.GuildPermissionActivity;
import com.security.applock.widget.MenuFunction;

/**
 * The pop-up row: opens the overlay permission of this app with the guide over it.
 */
public final class PopupItemClickListener implements MenuFunction.ActionListener {
    public final FragmentAdvancedProtection fragment;

    public PopupItemClickListener(FragmentAdvancedProtection fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        // The "package:" URI carrying this app's name opens this app's own entry directly instead
        // of the list of all apps.
        fragment.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + fragment.requireContext().getPackageName())));
        GuildPermissionActivity.launch(fragment.requireContext(), Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
    }
}
