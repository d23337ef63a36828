/*
 * Holds the splash screen's root layout with its logo image and app name text; getRoot returns the
 * root.
 */
package e.n.a.e;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Hand-written view binding of activity_splash_lock.
 */
public final class SplashActivityBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView imLogo;
    public final TextView tvAppname;

    /**
     * Stores the three views as passed; the fields are final, so they stay fixed for the binding's
     * life.
     */
    public SplashActivityBinding(RelativeLayout root, ImageView imLogo, TextView tvAppname) {
        this.root = root;
        this.imLogo = imLogo;
        this.tvAppname = tvAppname;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
