/*
 * Opens the advanced protection destination through the navigation controller that hosts the
 * settings fragment.
 */
package e.n.a.i.p;

import androidx.navigation.fragment.NavHostFragment;

import com.security.applock.ui.setting.SetttingFragment;
import com.security.applock.widget.MenuFunction;
import com.studio.coolmaster.coolerapp.cooling.R;

/**
 * The advanced protection row opens its screen.
 */
public final class AdvancedProtectionClickListener implements MenuFunction.ActionListener {
    public final SetttingFragment fragment;

    public AdvancedProtectionClickListener(SetttingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        // navigate throws IllegalArgumentException if nav_advanced cannot be reached from the
        // graph's current destination.
        NavHostFragment.findNavController(fragment).navigate(R.id.nav_advanced);
    }
}
