/*
 * Overlay view that inflates layout_pattern_lock, binds its header and wires the PatternLockView
 * to PatternVerifyListener, the header menu to PatternMenuClickListener and the error line to
 * PatternLayoutClickListener. setInforApplication prepares the view for one package.
 * onPatternWrong is the failure path, and it reports to the LockListener set through setListener.
 */
package com.security.applock.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.security.applock.databinding.LockHeaderBinding;
import com.security.applock.util.LockPreferences;
import com.studio.coolmaster.coolerapp.cooling.R;

import app.lock.ui.LockListener;
import app.lock.ui.PatternLayoutClickListener;
import app.lock.ui.PatternMenuClickListener;
import app.lock.ui.PatternVerifyListener;

/**
 * The overlay's pattern lock: the locked app's header over a pattern pad checked against the
 * stored pattern.
 */
public class PatternLockLayout extends LinearLayout {
    /**
     * May stay null; onPatternWrong checks it before calling.
     */
    public LockListener listener;
    public final LockHeaderBinding headerBinding;
    public final PatternLockView patternView;
    public final TextView errorView;

    public PatternLockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_pattern_lock, this, true);
        headerBinding = LockHeaderBinding.bind(findViewById(R.id.lock_header));
        patternView = findViewById(R.id.lock_pattern);
        errorView = findViewById(R.id.lock_error);
        patternView.setCallBack(new PatternVerifyListener(this));
        headerBinding.menuAnchor.setVisibility(VISIBLE);
        headerBinding.menuAnchor.setOnClickListener(new PatternMenuClickListener(this));
        errorView.setOnClickListener(new PatternLayoutClickListener(this));
    }

    public void setListener(LockListener listener) {
        this.listener = listener;
    }

    /** Shows the icon and name of the app being locked. */
    public void setInforApplication(String packageName) {
        // Clearing first means a view reused for another app starts with an empty pad and no error
        // line.
        resetPattern();
        // This prompt is the fallback: it stays only if the label lookup below throws, and in that
        // case the icon may already have been replaced.
        headerBinding.title.setText(R.string.enter_pattern_code);
        try {
            headerBinding.icon.setImageDrawable(LockPreferences.getAppIcon(getContext(), packageName));
            headerBinding.title.setText(LockPreferences.getAppLabel(getContext(), packageName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void resetPattern() {
        errorView.setVisibility(View.GONE);
        patternView.clearPattern();
    }

    /** Shows the error, shakes the header and reports the failure to the listener. */
    public void onPatternWrong(String pattern) {
        errorView.setVisibility(View.VISIBLE);
        // The shake runs 700 ms on the header's content view; the error line stays visible until
        // resetPattern hides it.
        YoYo.with(Techniques.Shake).duration(700).playOn(headerBinding.contentView);
        if (listener != null) {
            // The wrong pattern text is passed along with FAILED so the listener can act on it.
            listener.onPasswordResult(LockListener.Result.FAILED, pattern);
        }
    }
}
