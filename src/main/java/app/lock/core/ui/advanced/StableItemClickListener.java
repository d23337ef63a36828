/*
 * Answers a tap on the stable row by asking the system, through its own dialog, to exempt this app
 * from battery optimisation; BatteryOptimization.isIgnored later tells whether the user agreed.
 */
package app.lock.core.ui.advanced;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.security.applock.ui.advanced.FragmentAdvancedProtection;
import com.security.applock.widget.MenuFunction;

/**
 * The stable row: asks the system to exempt this app from battery optimisation.
 */
public final class StableItemClickListener implements MenuFunction.ActionListener {
    public final FragmentAdvancedProtection fragment;

    public StableItemClickListener(FragmentAdvancedProtection fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        // The package URI names this app as the one to exempt.
        fragment.startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + fragment.requireContext().getPackageName())));
    }
}
