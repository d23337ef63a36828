/*
 * Stores the selected disguise index under "setting value app mask" and switches the launcher
 * aliases so that only the chosen one is enabled, then confirms with a message.
 */
package app.lock.core.ui.appmask;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import com.security.applock.ui.appmask.AppMaskFragment;
import com.security.applock.util.LockPreferences;
import com.studio.coolmaster.coolerapp.cooling.R;

import app.lock.core.util.AppConstants;

/**
 * Saves the chosen disguise and shows it on the launcher: only its alias stays enabled.
 */
public final class AppMaskSaveClickListener implements View.OnClickListener {
    public final AppMaskFragment fragment;

    public AppMaskSaveClickListener(AppMaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Context context = fragment.requireContext();
        // The adapter position doubles as an index into MASK_APPS, so the adapter's list must
        // follow that array's order.
        int selected = fragment.maskAdapter.selected;
        LockPreferences.putInt("setting value app mask", selected);
        // Starts at 1 because entry 0 is the empty "none". Choosing 0 disables every alias, while
        // choosing 2 enables only the Weather alias and disables the other two.
        for (int i = 1; i < AppConstants.MASK_APPS.length; i++) {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, AppConstants.MASK_APPS[i]),
                    i == selected ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
        fragment.showMessage(fragment.getString(R.string.app_mask_saved));
    }
}
