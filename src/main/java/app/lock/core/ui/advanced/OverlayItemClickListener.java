/*
 * Sends the user from the protection-service row to the system accessibility settings, where
 * ProtectionFeature is switched on, and lays the permission guide over that screen.
 */
package app.lock.core.ui.advanced;

import android.content.Intent;
import android.provider.Settings;

import com.security.applock.ui.advanced.FragmentAdvancedProtection;
import com.security.applock.ui.guildPermission.GuildPermissionActivity;
import com.security.applock.widget.MenuFunction;

/**
 * The protection-service row: opens the accessibility settings with the guide over them.
 */
public final class OverlayItemClickListener implements MenuFunction.ActionListener {
    public final FragmentAdvancedProtection fragment;

    public OverlayItemClickListener(FragmentAdvancedProtection fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        // The guide starts after the settings screen so that it opens on top of it; swapping the
        // two calls would leave it underneath.
        GuildPermissionActivity.launch(fragment.requireContext(), Settings.ACTION_ACCESSIBILITY_SETTINGS);
    }
}
