/*
 * Clears the drawn pattern on the PatternLockLayout whenever the view it is attached to is
 * clicked, whichever view that is.
 */
package app.lock.ui;

import android.view.View;

import com.security.applock.widget.PatternLockLayout;

public final class PatternLayoutClickListener implements View.OnClickListener {
    public final PatternLockLayout patternLayout;

    public PatternLayoutClickListener(PatternLockLayout patternLayout) {
        this.patternLayout = patternLayout;
    }

    @Override
    public final void onClick(View view) {
        patternLayout.resetPattern();
    }
}
