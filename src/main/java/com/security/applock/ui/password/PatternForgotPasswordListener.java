/*
 * Click handler on the pattern screen that starts ForgotPasswordActivity from the hosting
 * fragment's context.
 */
package com.security.applock.ui.password;

import android.content.Intent;
import android.view.View;

import com.security.applock.ui.forgotpassword.ForgotPasswordActivity;

/**
 * The forgot-password link: opens the security question.
 */
public final class PatternForgotPasswordListener implements View.OnClickListener {
    public final PatternCodeFragment fragment;

    public PatternForgotPasswordListener(PatternCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // requireContext throws when the fragment is detached, so a late click fails here rather
        // than silently doing nothing.
        fragment.startActivity(new Intent(fragment.requireContext(), ForgotPasswordActivity.class));
    }
}
