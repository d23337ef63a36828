package app.lock.ui;

import com.security.applock.util.LockPreferences;
import com.security.applock.widget.PatternLockLayout;
import com.security.applock.widget.PatternLockView;

import java.util.Objects;

/**
 * Same check as PatternVerifyListener: a match reports SUCCESS to the listener, which must be a
 * LockViewManager. A mismatch is handed to onPatternWrong.
 */
public final class PatternVerifyAltListener implements PatternLockView.PatternListener {
    public final PatternLockLayout patternLayout;

    public PatternVerifyAltListener(PatternLockLayout patternLayout) {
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
            patternLockLayout.onPatternWrong(patternText);
        }
        // Returns ERROR on both the match and the mismatch path.
        return PatternLockView.ERROR;
    }
}
