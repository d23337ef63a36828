/*
 * Overlay view that inflates layout_pin_lock and connects its parts. The PinView reports a full
 * PIN to PinVerifyListener, buttons btn0 to btn9 each get a listener for one digit, btn_x goes to
 * PinBackspaceListener, and taps on the error line go to PinClearListener. Each listener is given
 * this layout, whose public fields expose the header, the PIN field and the LockListener.
 * setInforApplication readies the view for one package.
 */
package com.security.applock.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.security.applock.databinding.LockHeaderBinding;
import com.security.applock.util.LockPreferences;
import com.studio.coolmaster.coolerapp.cooling.R;

import app.lock.ui.LockListener;
import app.lock.ui.PinBackspaceListener;
import app.lock.ui.PinClearListener;
import app.lock.ui.PinKey0Listener;
import app.lock.ui.PinKey1Listener;
import app.lock.ui.PinKey2Listener;
import app.lock.ui.PinKey3Listener;
import app.lock.ui.PinKey4Listener;
import app.lock.ui.PinKey5Listener;
import app.lock.ui.PinKey6Listener;
import app.lock.ui.PinKey7Listener;
import app.lock.ui.PinKey8Listener;
import app.lock.ui.PinKey9Listener;
import app.lock.ui.PinMenuClickListener;
import app.lock.ui.PinVerifyListener;

/**
 * The overlay's PIN lock: the locked app's header, a PinView checked against the stored PIN, and
 * a keypad.
 */
public class PinCodeLayout extends LinearLayout {
    /**
     * Null until setListener runs; nothing in this class reads it.
     */
    public LockListener listener;
    public final LockHeaderBinding headerBinding;
    /**
     * Holds the PIN field and the error line, both looked up by id from layout_pin_lock.
     */
    public final PinBinding pinBinding;

    /** The PIN field and its error line. */
    public static class PinBinding {
        public final PinView pinView;
        public final TextView errorView;

        PinBinding(PinView pinView, TextView errorView) {
            this.pinView = pinView;
            this.errorView = errorView;
        }
    }

    public PinCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_pin_lock, this, true);
        headerBinding = LockHeaderBinding.bind(findViewById(R.id.lock_header));
        // findViewById is cast by inference to PinView and TextView, so a layout with other view
        // types under these ids throws ClassCastException here.
        pinBinding = new PinBinding(findViewById(R.id.lock_pin_view), findViewById(R.id.lock_error));
        // Registers the handler that judges a full PIN.
        pinBinding.pinView.setOnCheckPinCode(new PinVerifyListener(this));
        // One listener class per key, each constructed with this layout.
        findViewById(R.id.btn0).setOnClickListener(new PinKey0Listener(this));
        findViewById(R.id.btn1).setOnClickListener(new PinKey1Listener(this));
        findViewById(R.id.btn2).setOnClickListener(new PinKey2Listener(this));
        findViewById(R.id.btn3).setOnClickListener(new PinKey3Listener(this));
        findViewById(R.id.btn4).setOnClickListener(new PinKey4Listener(this));
        findViewById(R.id.btn5).setOnClickListener(new PinKey5Listener(this));
        findViewById(R.id.btn6).setOnClickListener(new PinKey6Listener(this));
        findViewById(R.id.btn7).setOnClickListener(new PinKey7Listener(this));
        findViewById(R.id.btn8).setOnClickListener(new PinKey8Listener(this));
        findViewById(R.id.btn9).setOnClickListener(new PinKey9Listener(this));
        // btn_x is the backspace key.
        findViewById(R.id.btn_x).setOnClickListener(new PinBackspaceListener(this));
        pinBinding.errorView.setOnClickListener(new PinClearListener(this));
        // The menu anchor is made visible for the overlay, and its clicks go to
        // PinMenuClickListener.
        headerBinding.menuAnchor.setVisibility(VISIBLE);
        headerBinding.menuAnchor.setOnClickListener(new PinMenuClickListener(this));
    }

    public void setListener(LockListener listener) {
        this.listener = listener;
    }

    /** Shows the icon and name of the app being locked. */
    public void setInforApplication(String packageName) {
        // resetPin runs first, so a reused view starts empty with no error line.
        resetPin();
        // This prompt stays if the lookup below throws; if only the label lookup throws, the icon
        // has already been updated.
        headerBinding.title.setText(R.string.enter_pin_code);
        try {
            headerBinding.icon.setImageDrawable(LockPreferences.getAppIcon(getContext(), packageName));
            headerBinding.title.setText(LockPreferences.getAppLabel(getContext(), packageName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void resetPin() {
        // Hides the error line together with emptying the field, so the two never disagree after a
        // reset.
        pinBinding.errorView.setVisibility(View.GONE);
        pinBinding.pinView.clear();
    }
}
