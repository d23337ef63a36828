package app.lock.ui;

import com.security.applock.util.LockPreferences;
import com.security.applock.widget.PatternLockLayout;
import com.security.applock.widget.PatternLockView;

import java.util.Objects;

/**
 * Compares the drawn pattern with the stored one. On a match, reports SUCCESS through the layout's
 * listener, which must be a LockViewManager.
 */
public final class PatternVerifyListener implements PatternLockView.PatternListener {
    public final PatternLockLayout patternLayout;

    public PatternVerifyListener(PatternLockLayout patternLayout) {
        this.patternLayout = patternLayout;
    }

    @Override
    public final int onPatternComplete(PatternLockView.PatternResult patternResult) {
        PatternLockLayout patternLockLayout = this.patternLayout;
        Objects.requireNonNull(patternLockLayout);
        boolean isMatch = patternResult.text.equals(LockPreferences.getPatternCode());
        String patternText = patternResult.text;
        if (isMatch) {
            LockListener lockListener = patternLockLayout.listener;
            if (lockListener != null) {
                LockListener.Result success = LockListener.Result.SUCCESS;
                ((LockViewManager) lockListener).onPasswordResult(success, patternText);
            }
        } else {
            // A mismatch goes only to the layout's onPatternWrong, not through onPasswordResult.
            patternLockLayout.onPatternWrong(patternText);
        }
        // Returns ERROR whether or not the pattern matched.
        return PatternLockView.ERROR;
    }
}
