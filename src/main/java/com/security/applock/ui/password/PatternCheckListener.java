/*
 * Decides, for each finished pattern, what the PatternLockView shows and where navigation goes,
 * driven by the fragment's intentAction string. Set-up paths use the fragment's isConfirming flag
 * and firstPattern as a two-step entry: the first draw goes to setFirstPattern, and the second
 * must equal it. Check paths compare against the pattern in LockPreferences and hand failures to
 * onWrongPattern. The returned int is PatternLockView.CORRECT, ERROR, or whatever the fragment
 * helper returns.
 */
package com.security.applock.ui.password;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.security.applock.util.LockPreferences;
import com.security.applock.widget.PatternLockView;
import com.studio.coolmaster.coolerapp.cooling.R;

/**
 * Handles a drawn pattern by the screen's action: set-up actions take it twice and save it (on the
 * first run the security question comes first); the others check it against the stored pattern,
 * then change it, switch to a PIN, or let the user through.
 */
public final class PatternCheckListener implements PatternLockView.PatternListener {
    public final PatternCodeFragment fragment;

    public PatternCheckListener(PatternCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int onPatternComplete(PatternLockView.PatternResult patternResult) {
        FragmentActivity activity = fragment.requireActivity();
        String pattern = patternResult.text;
        // Switching on a String calls hashCode, so a null intentAction throws here.
        switch (fragment.intentAction) {
            case "action set up pattern code":
            case "action set up pattern code when change":
            // On this action the pattern is not checked but set up, like the two set-up actions
            // above it.
            case "action check pin code switch":
                if (!fragment.isConfirming) {
                    fragment.setFirstPattern(pattern);
                    return PatternLockView.CORRECT;
                }
                // A mismatched confirming draw is handed to resetPatternEntry and the pad shows
                // the error colour.
                if (!pattern.equals(fragment.firstPattern)) {
                    fragment.resetPatternEntry();
                    return PatternLockView.ERROR;
                }
                // On first setup nothing is saved yet: the pattern is passed to the question
                // screen under "pattern code", with 2 as "change question".
                if (activity.getIntent().getBooleanExtra("first setup pass", false)) {
                    Bundle args = new Bundle();
                    args.putString("pattern code", pattern);
                    args.putInt("change question", 2);
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_pattern_to_question, args);
                    return PatternLockView.CORRECT;
                }
                // Saving a pattern blanks the PIN, which makes isPatternMode report pattern mode.
                LockPreferences.preferences.edit().putString("pattern code", pattern).putString("pin code", "").apply();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return PatternLockView.CORRECT;
            default:
                // The stored pattern defaults to the empty string, which never equals a drawn
                // pattern because the view only calls back with at least one cell.
                if (!pattern.equals(LockPreferences.getPatternCode())) {
                    return fragment.onWrongPattern(pattern);
                }
                if ("action change pattern code".equals(fragment.intentAction)) {
                    // The intent's action is rewritten before navigating, so anything reading it
                    // afterwards sees the set-up action for changing.
                    activity.getIntent().setAction("action set up pattern code when change");
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_pattern_to_pattern);
                    return PatternLockView.CORRECT;
                }
                if ("action check pattern code switch".equals(fragment.intentAction)) {
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_pattern_to_pin);
                    return PatternLockView.CORRECT;
                }
                return fragment.stopAntiTheftAndFinish();
        }
    }
}
