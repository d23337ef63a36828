/*
 * Sends the user to this app's store listing from the settings screen. The package name from the
 * fragment's context goes first into a market: address for a store app; if no activity can open
 * that, the same listing opens as the store's web page.
 */
package e.n.a.i.p;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.security.applock.ui.setting.SetttingFragment;
import com.security.applock.widget.MenuFunction;

/**
 * The rate row opens the app's page in the store, or on the web without a store app.
 */
public final class RateClickListener implements MenuFunction.ActionListener {
    public final SetttingFragment fragment;

    public RateClickListener(SetttingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        String packageName = fragment.requireContext().getPackageName();
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Only reached when no installed app handles market addresses.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
