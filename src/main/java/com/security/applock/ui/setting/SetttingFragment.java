/*
 * Builds the settings screen from eleven MenuFunction rows and wires each row to its action or
 * on/off handler. createBinding inflates and checks every row, setupViews defers part of the setup
 * by 50 ms and sets the password-switch title at once, and bindListeners attaches the handlers.
 * Toggle rows share singleton handlers, while click rows get a handler that holds this fragment so
 * it can start screens or dialogs. onActivityResult refreshes the password-switch title when a
 * switch to the other lock mode succeeds.
 */
package com.security.applock.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.security.applock.ui.BaseFragment;
import com.security.applock.ui.forgotpassword.ForgotPasswordActivity;
import com.security.applock.util.LockPreferences;
import com.security.applock.widget.MenuFunction;
import com.studio.coolmaster.coolerapp.cooling.R;

import e.n.a.e.SettingFragmentBinding;
import e.n.a.i.p.AdvancedProtectionClickListener;
import e.n.a.i.p.ChangePasswordClickListener;
import e.n.a.i.p.DelayedInitTask;
import e.n.a.i.p.FingerprintToggle;
import e.n.a.i.p.HidePatternToggle;
import e.n.a.i.p.IntruderSelfieClickListener;
import e.n.a.i.p.IntruderSelfieToggle;
import e.n.a.i.p.LanguageClickListener;
import e.n.a.i.p.LockNewAppToggle;
import e.n.a.i.p.PatternSwitchClick;
import e.n.a.i.p.RateClickListener;
import e.n.a.i.p.RelockTimeClickListener;

public class SetttingFragment extends BaseFragment {

    public static final int INITIAL_MODE = 0;

    /**
     * Looks up the eleven rows in a fixed order and stops at the first one that is missing. The
     * root is cast to NestedScrollView, so the layout's top element must be that type.
     */
    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Holds the id currently looked up so a missing view can be reported by name
        int id = R.id.func_advanced_detection;
        MenuFunction funcAdvancedDetection = (MenuFunction) view.findViewById(R.id.func_advanced_detection);
        if (funcAdvancedDetection != null) {
            id = R.id.func_change_password;
            MenuFunction funcChangePassword = (MenuFunction) view.findViewById(R.id.func_change_password);
            if (funcChangePassword != null) {
                id = R.id.func_fingerprint;
                MenuFunction funcFingerprint = (MenuFunction) view.findViewById(R.id.func_fingerprint);
                if (funcFingerprint != null) {
                    id = R.id.func_hide_pattern;
                    MenuFunction funcHidePattern = (MenuFunction) view.findViewById(R.id.func_hide_pattern);
                    if (funcHidePattern != null) {
                        id = R.id.func_intruder_selfie;
                        MenuFunction funcIntruderSelfie = (MenuFunction) view.findViewById(R.id.func_intruder_selfie);
                        if (funcIntruderSelfie != null) {
                            id = R.id.func_language;
                            MenuFunction funcLanguage = (MenuFunction) view.findViewById(R.id.func_language);
                            if (funcLanguage != null) {
                                id = R.id.func_limit_time;
                                MenuFunction funcLimitTime = (MenuFunction) view.findViewById(R.id.func_limit_time);
                                if (funcLimitTime != null) {
                                    id = R.id.func_lock_new_app;
                                    MenuFunction funcLockNewApp = (MenuFunction) view.findViewById(R.id.func_lock_new_app);
                                    if (funcLockNewApp != null) {
                                        id = R.id.func_rate;
                                        MenuFunction funcRate = (MenuFunction) view.findViewById(R.id.func_rate);
                                        if (funcRate != null) {
                                            id = R.id.func_sercurity_question;
                                            MenuFunction funcSercurityQuestion = (MenuFunction) view.findViewById(R.id.func_sercurity_question);
                                            if (funcSercurityQuestion != null) {
                                                id = R.id.func_switch_password;
                                                MenuFunction funcSwitchPassword = (MenuFunction) view.findViewById(R.id.func_switch_password);
                                                if (funcSwitchPassword != null) {
                                                    return new SettingFragmentBinding((NestedScrollView) view, funcAdvancedDetection,
                                                            funcChangePassword, funcFingerprint, funcHidePattern, funcIntruderSelfie,
                                                            funcLanguage, funcLimitTime, funcLockNewApp, funcRate,
                                                            funcSercurityQuestion, funcSwitchPassword);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so id still holds the resource id of that
        // missing row.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getTitleRes() {
        return R.string.setting;
    }

    /**
     * Only a successful result for request code 511 or 512 is acted on. The title names the mode
     * the user can switch to, so pattern mode shows the switch-to-PIN text and PIN mode shows the
     * switch-to-pattern text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && (requestCode == 511 || requestCode == 512)) {
            ((SettingFragmentBinding) binding).funcSwitchPassword.setTitle(LockPreferences.isPatternMode() ? getResources().getString(R.string.switch_to_pin) : getResources().getString(R.string.switch_to_patern));
        }
    }


    @Override
    public void bindListeners() {
        SettingFragmentBinding settingBinding = (SettingFragmentBinding) binding;
        settingBinding.funcLimitTime.setItemClickListener(new RelockTimeClickListener(SetttingFragment.this));
        settingBinding.funcChangePassword.setItemClickListener(new ChangePasswordClickListener(SetttingFragment.this));
        // Switch rows use shared singleton handlers that take no fragment, unlike the click
        // handlers around them.
        settingBinding.funcHidePattern.setCheckedListener(HidePatternToggle.INSTANCE);
        settingBinding.funcSwitchPassword.setItemClickListener(new PatternSwitchClick(SetttingFragment.this));
        settingBinding.funcLockNewApp.setCheckedListener(LockNewAppToggle.INSTANCE);
        settingBinding.funcRate.setItemClickListener(new RateClickListener(SetttingFragment.this));
        settingBinding.funcAdvancedDetection.setItemClickListener(new AdvancedProtectionClickListener(SetttingFragment.this));
        settingBinding.funcFingerprint.setCheckedListener(FingerprintToggle.INSTANCE);
        settingBinding.funcLanguage.setItemClickListener(new LanguageClickListener(SetttingFragment.this));
        // The intruder selfie row takes both a switch handler and a row-click handler, each built
        // with this fragment.
        settingBinding.funcIntruderSelfie.setCheckedListener(new IntruderSelfieToggle(SetttingFragment.this));
        settingBinding.funcIntruderSelfie.setItemClickListener(new IntruderSelfieClickListener(SetttingFragment.this));
        // Passes "change question" = 2, the key and value that QuestionConfirmFragment checks in
        // its arguments before it relabels its button to save.
        settingBinding.funcSercurityQuestion.setItemClickListener(new MenuFunction.ActionListener() {
            @Override
            public void onAction() {
                startActivity(new Intent(requireContext(), ForgotPasswordActivity.class).putExtra("change question", 2));
            }
        });

    }

    @Override
    public void setupViews() {
        // new Handler() binds to the calling thread's looper, so the task runs on that thread at
        // least 50 ms after setupViews returns, once the rows are already bound.
        new Handler().postDelayed(new DelayedInitTask(SetttingFragment.this), 50L);
        ((SettingFragmentBinding) binding).funcSwitchPassword.setTitle(LockPreferences.isPatternMode() ? getResources().getString(R.string.switch_to_pin) : getResources().getString(R.string.switch_to_patern));
    }

    /**
     * Only calls the base class, so view setup still follows the base fragment's own order.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
