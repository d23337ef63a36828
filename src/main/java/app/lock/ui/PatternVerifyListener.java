package app.lock.ui;

import com.security.applock.util.LockPreferences;
import com.security.applock.widget.PatternLockLayout;
import com.security.applock.widget.PatternLockView;

/**
 * Compares the drawn pattern with the stored one. On a match, reports SUCCESS through the layout's
 * listener.
 */
public final class PatternVerifyListener implements PatternLockView.PatternListener {
    public final PatternLockLayout patternLayout;

    public PatternVerifyListener(PatternLockLayout patternLayout) {
        this.patternLayout = patternLayout;
    }

    @Override
    public final int onPatternComplete(PatternLockView.PatternResult patternResult) {
        boolean isMatch = patternResult.text.equals(LockPreferences.getPatternCode());
        String patternText = patternResult.text;
        if (isMatch) {
            LockListener lockListener = patternLayout.listener;
            if (lockListener != null) {
                lockListener.onPasswordResult(LockListener.Result.SUCCESS, patternText);
            }
        } else {
            // A mismatch goes only to the layout's onPatternWrong, not through onPasswordResult.
            patternLayout.onPatternWrong(patternText);
        }
        // Returns ERROR whether or not the pattern matched.
        return PatternLockView.ERROR;
    }
}
