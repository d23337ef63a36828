/*
 * Holds the PIN lock screen's views: ten digit buttons, a backspace button, the shared header, the
 * PinView that collects the digits, a texture view and the forgot-password text. The key listeners
 * reach PinView by casting the fragment's binding to this type, so a fragment must create this
 * binding for those listeners to work.
 */
package com.security.applock.databinding;

import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.security.applock.widget.PinView;

/**
 * Hand-written view binding of fragment_pin_code.
 */
public final class FragmentPinCodeBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Each button is named by the digit it enters; for example, Digit0Listener appends "0" to
     * pinView when button0's digit is pressed.
     */
    public final AppCompatButton button0, button1, button2, button3, button4, button5, button6, button7, button8, button9;
    /**
     * buttonX is the backspace key; BackspaceListener removes the last character of pinView.
     */
    public final ImageButton buttonX;
    public final LockHeaderBinding lockHeader;
    public final PinView pinView;
    public final TextureView textureview;
    public final AppCompatTextView forgotPassword;

    /**
     * Of the arguments, only the root, the buttons, the header binding, pinView, the texture view
     * and the forgot-password text are kept.
     */
    public FragmentPinCodeBinding(ConstraintLayout root, AppCompatButton button0, AppCompatButton button1, AppCompatButton button2, AppCompatButton button3, AppCompatButton button4, AppCompatButton button5, AppCompatButton button6, AppCompatButton button7, AppCompatButton button8, AppCompatButton button9, ImageButton buttonX, ConstraintLayout content, FrameLayout header, LockHeaderBinding lockHeader, LinearLayout numberLayout, PinView pinView, TextureView textureview, AppCompatTextView forgotPassword) {
        this.root = root;
        this.button0 = button0;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.buttonX = buttonX;
        this.lockHeader = lockHeader;
        this.pinView = pinView;
        this.textureview = textureview;
        this.forgotPassword = forgotPassword;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
