/*
 * Opens the intruder selfie destination through the navigation controller that hosts the settings
 * fragment.
 */
package e.n.a.i.p;

import androidx.navigation.fragment.NavHostFragment;

import com.security.applock.ui.setting.SetttingFragment;
import com.security.applock.widget.MenuFunction;
import com.studio.coolmaster.coolerapp.cooling.R;

/**
 * The intruder selfie row opens the intruder photos.
 */
public final class IntruderSelfieClickListener implements MenuFunction.ActionListener {
    public final SetttingFragment fragment;

    public IntruderSelfieClickListener(SetttingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        // Only navigates; this handler does not check whether the selfie toggle is on.
        NavHostFragment.findNavController(fragment).navigate(R.id.nav_intruder_selfie);
    }
}
