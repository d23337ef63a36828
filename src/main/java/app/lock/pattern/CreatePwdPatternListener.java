/*
 * Forwards each completed pattern drawn while creating a password to the activity's pattern
 * presenter. It passes along the activity's chosenPattern and uiStage as they are at that moment,
 * so the presenter sees the current step rather than the one in place at construction.
 */
package app.lock.pattern;

import com.studio.coolmaster.coolerapp.cooling.lock.activities.pwd.CreatePwdLockActivity;
import com.studio.coolmaster.coolerapp.cooling.lock.widget.LockPatternView;

import app.cooler.core.main.feature.lock.widget.PatternInputView;

import java.util.List;

public class CreatePwdPatternListener implements PatternInputView.PatternInputListener {
    public final CreatePwdLockActivity activity;

    @Override
    public void onPatternComplete(List<LockPatternView.Cell> pattern) {
        CreatePwdLockActivity activity = this.activity;
        activity.patternPresenter.onPatternDetected(pattern, activity.chosenPattern, activity.uiStage);
    }

    public CreatePwdPatternListener(CreatePwdLockActivity activity) {
        this.activity = activity;
    }
}
