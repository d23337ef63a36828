package app.lock.ui;

import com.security.applock.util.LockPreferences;
import com.security.applock.widget.PatternLockLayout;
import com.security.applock.widget.PatternLockView;

/**
 * Same check as PatternVerifyListener: a match reports SUCCESS to the listener. A mismatch is
 * handed to onPatternWrong.
 */
public final class PatternVerifyAltListener implements PatternLockView.PatternListener {
    public final PatternLockLayout patternLayout;

    public PatternVerifyAltListener(PatternLockLayout patternLayout) {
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
            patternLayout.onPatternWrong(patternText);
        }
        // Returns ERROR on both the match and the mismatch path.
        return PatternLockView.ERROR;
    }
}
