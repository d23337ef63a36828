/*
 * Lets the user type a PIN on a ten-key pad, either to unlock or to set a new PIN by entering it
 * twice, with the flow chosen from the host activity's intent action. The digit keys, the
 * backspace key, the PIN view's check callback and the forgot link are wired to listener classes
 * built around this fragment. Unlocking goes through checkPin and set-up goes through
 * onPinEntered. Both flows share isConfirming, firstPin and the PIN view's text, which the two
 * failure paths, onPinWrong and resetPinEntry, clear. Fingerprint success ends in
 * stopAntiTheftAndFinish, and onDestroy releases the camera and the fingerprint listener.
 */
package com.security.applock.ui.password;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraDevice;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.security.applock.AppState;
import com.security.applock.databinding.FragmentPinCodeBinding;
import com.security.applock.databinding.LockHeaderBinding;
import com.security.applock.hardware.CameraHelper;
import com.security.applock.hardware.FingerprintHelper;
import com.security.applock.service.AntiTheftService;
import com.security.applock.ui.BaseFragment;
import com.security.applock.util.LockPreferences;
import com.security.applock.widget.PinView;
import com.studio.coolmaster.coolerapp.cooling.R;

import app.lock.core.service.AntiTheftManager;

public class PinCodeFragment extends BaseFragment {

    /**
     * Bound in setupViews to the included header and used for the title and the app icon, so it is
     * null until setupViews has run.
     */
    public LockHeaderBinding headerBinding;

    public String intentAction = "";

    /**
     * False means the next complete PIN is the first set-up entry. True means that entry is
     * checked against firstPin.
     */
    public Boolean isConfirming = Boolean.FALSE;
    public String firstPin = "";

    public static final int DEFAULT_INDEX = 0;

    public CameraHelper cameraHelper;
    public FingerprintHelper fingerprintHelper;
    /**
     * Wrong PINs counted since the last intruder selfie. It only grows while that setting is on.
     */
    public int failedAttempts = 0;

    // Binds the inflated layout by hand; a missing view is reported by its resource name
    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_pin_code, container, false);
        // The views are looked up in a fixed order, and id is advanced before each lookup, so the
        // exception names the first missing view. For example, a layout without btn_x fails with
        // that name even if later views are also absent.
        int id = R.id.btn0;
        AppCompatButton button0 = (AppCompatButton) view.findViewById(R.id.btn0);
        if (button0 != null) {
            id = R.id.btn1;
            AppCompatButton button1 = (AppCompatButton) view.findViewById(R.id.btn1);
            if (button1 != null) {
                id = R.id.btn2;
                AppCompatButton button2 = (AppCompatButton) view.findViewById(R.id.btn2);
                if (button2 != null) {
                    id = R.id.btn3;
                    AppCompatButton button3 = (AppCompatButton) view.findViewById(R.id.btn3);
                    if (button3 != null) {
                        id = R.id.btn4;
                        AppCompatButton button4 = (AppCompatButton) view.findViewById(R.id.btn4);
                        if (button4 != null) {
                            id = R.id.btn5;
                            AppCompatButton button5 = (AppCompatButton) view.findViewById(R.id.btn5);
                            if (button5 != null) {
                                id = R.id.btn6;
                                AppCompatButton button6 = (AppCompatButton) view.findViewById(R.id.btn6);
                                if (button6 != null) {
                                    id = R.id.btn7;
                                    AppCompatButton button7 = (AppCompatButton) view.findViewById(R.id.btn7);
                                    if (button7 != null) {
                                        id = R.id.btn8;
                                        AppCompatButton button8 = (AppCompatButton) view.findViewById(R.id.btn8);
                                        if (button8 != null) {
                                            id = R.id.btn9;
                                            AppCompatButton button9 = (AppCompatButton) view.findViewById(R.id.btn9);
                                            if (button9 != null) {
                                                id = R.id.btn_x;
                                                ImageButton buttonX = (ImageButton) view.findViewById(R.id.btn_x);
                                                if (buttonX != null) {
                                                    id = R.id.ll_content;
                                                    ConstraintLayout content = (ConstraintLayout) view.findViewById(R.id.ll_content);
                                                    if (content != null) {
                                                        id = R.id.ll_header;
                                                        FrameLayout header = (FrameLayout) view.findViewById(R.id.ll_header);
                                                        if (header != null) {
                                                            id = R.id.ll_header_lockview;
                                                            View headerView = view.findViewById(R.id.ll_header_lockview);
                                                            if (headerView != null) {
                                                                // The header is an included layout, so it is given
                                                                // its own binding from the found view.
                                                                LockHeaderBinding lockHeader = LockHeaderBinding.bind(headerView);
                                                                id = R.id.ln_number;
                                                                LinearLayout numberLayout = (LinearLayout) view.findViewById(R.id.ln_number);
                                                                if (numberLayout != null) {
                                                                    id = R.id.pin_view;
                                                                    PinView pinView = (PinView) view.findViewById(R.id.pin_view);
                                                                    if (pinView != null) {
                                                                        id = R.id.textureview;
                                                                        TextureView textureView = (TextureView) view.findViewById(R.id.textureview);
                                                                        if (textureView != null) {
                                                                            id = R.id.tv_forgot_password;
                                                                            AppCompatTextView forgotPassword = (AppCompatTextView) view.findViewById(R.id.tv_forgot_password);
                                                                            if (forgotPassword != null) {
                                                                                return new FragmentPinCodeBinding((ConstraintLayout) view, button0,
                                                                                        button1, button2, button3, button4,
                                                                                        button5, button6, button7, button8,
                                                                                        button9, buttonX, content, header, lockHeader,
                                                                                        numberLayout, pinView, textureView, forgotPassword);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setupViews() {
        ((FragmentPinCodeBinding) binding).forgotPassword.setPaintFlags(
                ((FragmentPinCodeBinding) binding).forgotPassword.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG
        );

        headerBinding = LockHeaderBinding.bind(((FragmentPinCodeBinding) binding).lockHeader.root);
        cameraHelper = new CameraHelper(((FragmentPinCodeBinding) binding).textureview, requireContext());

        ((FragmentPinCodeBinding) binding).pinView.setAnimationEnable(true);
        ((FragmentPinCodeBinding) binding).pinView.setText("");

        // A null action becomes empty, which avoids a null switch and lands in the default case.
        intentAction = requireActivity().getIntent().getAction() != null
                ? requireActivity().getIntent().getAction() : "";

        String pinHintText;
        // The change case and the default case show the plain prompt. The two set-up cases ask for
        // a new PIN. The service check shows the guarded app and returns before the shared title
        // line. Fingerprint unlock starts only for the service check and for the default case, and
        // not for change or set-up.
        switch (intentAction) {
            case "action change pin code":
                pinHintText = getResources().getString(R.string.enter_pin_code);
                break;
            case "action set up pin code when change":
            case "action check pattern code switch":
                pinHintText = getResources().getString(R.string.enter_new_pin_code);
                break;
            case "action check password from service":
                // If the named package cannot be found, the header keeps its default icon and
                // title, and fingerprint unlock still starts.
                String packageName = requireActivity().getIntent().getStringExtra("package name");
                try {
                    headerBinding.icon.setImageDrawable(LockPreferences.getAppIcon(requireContext(), packageName));
                    headerBinding.title.setText(LockPreferences.getAppLabel(requireContext(), packageName));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                startFingerprintUnlock();
                return;
            default:
                startFingerprintUnlock();
                pinHintText = getResources().getString(R.string.enter_pin_code);
        }
        headerBinding.title.setText(pinHintText);
    }

    /**
     * Unlock check by exact string match with the stored PIN, so pin must not be null. Unlike
     * stopAntiTheftAndFinish, a match sets unlocked without checking the locked list and leaves
     * the anti-theft service alone. A miss goes to onPinWrong.
     */
    public final void checkPin(String pin) {
        if (pin.equals(LockPreferences.getPinCode())) {
            AppState.getInstance().unlocked = true;
            requireActivity().finish();
        } else {
            onPinWrong(pin);
        }
    }

    /**
     * Each digit key has its own listener class, backspace has another, and the PIN view reports
     * through PinCheckListener.
     */
    @Override
    public void bindListeners() {
        ((FragmentPinCodeBinding) binding).button0.setOnClickListener(new Digit0Listener(this));
        ((FragmentPinCodeBinding) binding).button1.setOnClickListener(new Digit1Listener(this));
        ((FragmentPinCodeBinding) binding).button2.setOnClickListener(new Digit2Listener(this));
        ((FragmentPinCodeBinding) binding).button3.setOnClickListener(new Digit3Listener(this));
        ((FragmentPinCodeBinding) binding).button4.setOnClickListener(new Digit4Listener(this));
        ((FragmentPinCodeBinding) binding).button5.setOnClickListener(new Digit5Listener(this));
        ((FragmentPinCodeBinding) binding).button6.setOnClickListener(new Digit6Listener(this));
        ((FragmentPinCodeBinding) binding).button7.setOnClickListener(new Digit7Listener(this));
        ((FragmentPinCodeBinding) binding).button8.setOnClickListener(new Digit8Listener(this));
        ((FragmentPinCodeBinding) binding).button9.setOnClickListener(new Digit9Listener(this));
        ((FragmentPinCodeBinding) binding).buttonX.setOnClickListener(new BackspaceListener(this));
        ((FragmentPinCodeBinding) binding).pinView.setOnCheckPinCode(new PinCheckListener(this));
        ((FragmentPinCodeBinding) binding).forgotPassword.setOnClickListener(new ForgotPasswordListener(this));
    }

    /**
     * Set-up flow: the first complete entry is kept in firstPin and the view is cleared for
     * confirmation. A matching second entry is saved as the PIN and the stored pattern code is
     * blanked, then success is shown and the activity finishes. A mismatch goes to resetPinEntry.
     */
    public final void onPinEntered(String pin) {
        // isConfirming is unboxed here, so it must never be set to null.
        if (isConfirming) {
            if (pin.equals(firstPin)) {
                LockPreferences.preferences.edit().putString("pin code", pin).apply();
                LockPreferences.preferences.edit().putString("pattern code", "").apply();
                showMessage(getResources().getString(R.string.message_confirm_pin_code_success));
                // RESULT_OK is set before finish so the launching screen receives it and learns
                // the new PIN was saved.
                requireActivity().setResult(Activity.RESULT_OK);
                requireActivity().finish();
            } else {
                resetPinEntry();
            }
        } else {
            isConfirming = Boolean.TRUE;
            firstPin = pin;
            ((FragmentPinCodeBinding) binding).pinView.setText("");
            headerBinding.title.setText(getResources().getString(R.string.message_confirm_pin_code));
        }
    }

    /**
     * Does nothing unless fingerprint unlock is enabled. Failed reads are ignored, so the keypad
     * stays usable.
     */
    public final void startFingerprintUnlock() {
        if (!LockPreferences.getBoolean("fingerprint unlock", false)) {
            return;
        }
        fingerprintHelper = new FingerprintHelper(requireContext(), new FingerprintHelper.FingerprintCallback() {
            @Override
            public void onSuccess() {
                stopAntiTheftAndFinish();
            }

            @Override
            public void onFailure() {

            }
        });
        fingerprintHelper.start();
    }

    /**
     * Handles a wrong unlock PIN. It shows the forgot link and counts toward an intruder selfie;
     * with the default limit of 3, the third miss starts the task on a new thread with the wrong
     * PIN and resets the count to 0. It then shakes the title, empties the entry and drops any
     * half-finished set-up state, leaving the title unchanged.
     */
    public final void onPinWrong(String pin) {
        ((FragmentPinCodeBinding) binding).forgotPassword.setVisibility(View.VISIBLE);
        if (LockPreferences.getBoolean("intruder selfie ", false)) {
            int maxEntries = LockPreferences.getInt("intruder selfie entries", 3);
            failedAttempts++;
            if (failedAttempts >= maxEntries) {
                new Thread(new PinIntruderSelfieTask(this, pin)).start();
                failedAttempts = 0;
            }
        }
        YoYo.with(Techniques.Shake).duration(700).playOn(headerBinding.title);
        ((FragmentPinCodeBinding) binding).pinView.clear();
        ((FragmentPinCodeBinding) binding).pinView.setText("");
        isConfirming = Boolean.FALSE;
        firstPin = "";
    }

    /**
     * Fingerprint success path. It marks the app state unlocked only for a package in the locked
     * list, stores detection type 0, stops the anti-theft service only if it is running, so
     * startService never launches it just to stop it, and then finishes.
     */
    public final void stopAntiTheftAndFinish() {
        if (LockPreferences.isPackageLocked(getLockedPackageName())) {
            AppState.getInstance().unlocked = true;
        }
        LockPreferences.putInt("detection type", 0);
        AntiTheftManager manager = AntiTheftManager.getInstance(requireContext());
        if (manager.isServiceRunning(AntiTheftService.class)) {
            Intent intent = new Intent(requireContext(), AntiTheftService.class);
            intent.setAction("stop anti theft");
            requireContext().startService(intent);
        }
        requireActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any camera opened for an intruder selfie and clears the reference so it is not
        // closed twice. It then stops the fingerprint listener.
        if (cameraHelper != null) {
            CameraDevice cameraDevice = cameraHelper.cameraDevice;
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraHelper.cameraDevice = null;
            }
        }
        if (fingerprintHelper != null) {
            fingerprintHelper.stop();
        }
    }

    /**
     * Used when the confirm entry differs from firstPin. It clears the entry and the set-up state
     * and shows the mismatch title, so the next complete PIN is treated as a fresh first entry.
     */
    public final void resetPinEntry() {
        YoYo.with(Techniques.Shake).duration(700).playOn(headerBinding.title);
        ((FragmentPinCodeBinding) binding).pinView.clear();
        ((FragmentPinCodeBinding) binding).pinView.setText("");
        isConfirming = Boolean.FALSE;
        firstPin = "";
        headerBinding.title.setText(getResources().getString(R.string.error_message_confirm_pin_code));
    }

    @Override
    public int getTitleRes() {
        // This is the same title resource the pattern screen returns.
        return R.string.change_pin_code;
    }
}
