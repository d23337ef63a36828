/*
 * Holds the settings screen's scroll view and one MenuFunction per settings row, so code such as
 * DelayedInitTask can reach each row through the fragment's binding.
 */
package e.n.a.e;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.security.applock.widget.MenuFunction;

/**
 * Hand-written view binding of fragment_setting.
 */
public final class SettingFragmentBinding implements ViewBinding {
    public final NestedScrollView root;
    public final MenuFunction funcAdvancedDetection;
    public final MenuFunction funcChangePassword;
    public final MenuFunction funcFingerprint;
    public final MenuFunction funcHidePattern;
    public final MenuFunction funcIntruderSelfie;
    public final MenuFunction funcLanguage;
    public final MenuFunction funcLimitTime;
    public final MenuFunction funcLockNewApp;
    public final MenuFunction funcRate;
    public final MenuFunction funcSercurityQuestion;
    public final MenuFunction funcSwitchPassword;

    /**
     * Every row argument has the same type, MenuFunction, so the compiler cannot catch two rows
     * passed in the wrong order. Each one is stored in the field of the same name, so a swap would
     * make, say, the fingerprint row show the hide-pattern setting.
     */
    public SettingFragmentBinding(NestedScrollView root, MenuFunction funcAdvancedDetection, MenuFunction funcChangePassword, MenuFunction funcFingerprint, MenuFunction funcHidePattern, MenuFunction funcIntruderSelfie, MenuFunction funcLanguage, MenuFunction funcLimitTime, MenuFunction funcLockNewApp, MenuFunction funcRate, MenuFunction funcSercurityQuestion, MenuFunction funcSwitchPassword) {
        this.root = root;
        this.funcAdvancedDetection = funcAdvancedDetection;
        this.funcChangePassword = funcChangePassword;
        this.funcFingerprint = funcFingerprint;
        this.funcHidePattern = funcHidePattern;
        this.funcIntruderSelfie = funcIntruderSelfie;
        this.funcLanguage = funcLanguage;
        this.funcLimitTime = funcLimitTime;
        this.funcLockNewApp = funcLockNewApp;
        this.funcRate = funcRate;
        this.funcSercurityQuestion = funcSercurityQuestion;
        this.funcSwitchPassword = funcSwitchPassword;
    }

    /**
     * The scroll view is the screen's top view, returned as ViewBinding requires.
     */
    @Override
    public NestedScrollView getRoot() {
        return root;
    }
}
