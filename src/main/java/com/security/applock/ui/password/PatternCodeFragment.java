/*
 * Lets the user draw a pattern, either to set a new one by drawing it and then confirming it, or
 * to unlock, with the flow taken from the host activity's intent action. setupViews picks the
 * header title, the set-up dialog and fingerprint unlock from that action, and bindListeners
 * attaches listener classes built around this fragment to the pattern view and the forgot link.
 * The public fields carry the state those callbacks share: isConfirming and firstPattern for the
 * two-step set-up, and failedAttempts for the intruder selfie counter. Fingerprint success ends in
 * stopAntiTheftAndFinish, and onDestroy releases the camera and the fingerprint listener.
 */
package com.security.applock.ui.password;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraDevice;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.security.applock.AppState;
import com.security.applock.databinding.FragmentPatternCodeBinding;
import com.security.applock.databinding.LockHeaderBinding;
import app.dialog.PasswordDialog;
import app.dialog.SoundDialog;
import com.security.applock.hardware.CameraHelper;
import com.security.applock.hardware.FingerprintHelper;
import com.security.applock.service.AntiTheftService;
import com.security.applock.ui.BaseFragment;
import com.security.applock.util.LockPreferences;
import com.security.applock.widget.PatternLockView;
import com.studio.coolmaster.coolerapp.cooling.R;

import app.lock.core.service.AntiTheftManager;

public class PatternCodeFragment extends BaseFragment {

    /**
     * Bound in setupViews to the included header and used for the title and the app icon, so any
     * method that touches it must run after setupViews.
     */
    public LockHeaderBinding headerBinding;

    public String intentAction = "";

    /**
     * Set by setFirstPattern and cleared by resetPatternEntry. It marks that set-up is waiting for
     * the confirm drawing.
     */
    public Boolean isConfirming = Boolean.FALSE;
    public String firstPattern = "";

    public static final int DEFAULT_INDEX = 0;

    /**
     * Counts wrong patterns since the last intruder selfie. It only grows while the intruder
     * selfie setting is on and goes back to zero when a selfie task is started.
     */
    public int failedAttempts = 0;

    public CameraHelper cameraHelper;
    public FingerprintHelper fingerprintHelper;

    // Binds the inflated layout by hand; a missing view is reported by its resource name
    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_pattern_code, container, false);
        // id is advanced before each lookup, so when a lookup returns null the exception names the
        // view that was missing.
        int id = R.id.ll_content;
        ConstraintLayout content = (ConstraintLayout) view.findViewById(R.id.ll_content);
        if (content != null) {
            id = R.id.ll_header;
            FrameLayout header = (FrameLayout) view.findViewById(R.id.ll_header);
            if (header != null) {
                id = R.id.ll_header_lockview;
                View headerView = view.findViewById(R.id.ll_header_lockview);
                if (headerView != null) {
                    // The header is an included layout, so it gets its own binding from the view
                    // that was found.
                    LockHeaderBinding lockHeader = LockHeaderBinding.bind(headerView);
                    id = R.id.pattern_code;
                    PatternLockView patternCode = (PatternLockView) view.findViewById(R.id.pattern_code);
                    if (patternCode != null) {
                        id = R.id.textureview;
                        TextureView textureView = (TextureView) view.findViewById(R.id.textureview);
                        if (textureView != null) {
                            id = R.id.tv_forgot_password;
                            AppCompatTextView forgotPassword = (AppCompatTextView) view.findViewById(R.id.tv_forgot_password);
                            if (forgotPassword != null) {
                                return new FragmentPatternCodeBinding((ConstraintLayout) view, content, header,
                                        lockHeader, patternCode, textureView, forgotPassword);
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
        // Underline the forgot-password link
        ((FragmentPatternCodeBinding) binding).forgotPassword.setPaintFlags(
                ((FragmentPatternCodeBinding) binding).forgotPassword.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG
        );

        headerBinding = LockHeaderBinding.bind(((FragmentPatternCodeBinding) binding).lockHeader.root);
        cameraHelper = new CameraHelper(((FragmentPatternCodeBinding) binding).textureview, requireContext());

        // Hiding the pattern removes the dot drawables and makes all three state colours
        // transparent, so drawing leaves nothing visible.
        if (LockPreferences.getBoolean("hide pattern ", false)) {
            PatternLockView patternLockView = ((FragmentPatternCodeBinding) binding).patternLockView;
            patternLockView.normalDot = null;
            patternLockView.selectedDot = null;
            patternLockView.errorDot = null;
            patternLockView.normalColor =
                    patternLockView.getContext().getResources().getColor(R.color.color_transparent);
            patternLockView.selectedColor =
                    patternLockView.getContext().getResources().getColor(R.color.color_transparent);
            patternLockView.errorColor =
                    patternLockView.getContext().getResources().getColor(R.color.color_transparent);
        }

        // A null action becomes empty because switching on a null string would throw. The empty
        // string then reaches the generic title.
        intentAction = requireActivity().getIntent().getAction() != null
                ? requireActivity().getIntent().getAction() : "";

        // The set-up cases return early with the new-pattern title. The service check returns
        // after showing the guarded app. The last two cases start fingerprint unlock and then fall
        // through, as any other action does, to the generic title.
        switch (intentAction) {
            case "action set up pattern code":
            case "action set up pattern code when change":
            case "action check pin code switch":
                // The set-up dialog opens only when no pattern is stored yet. When a pattern
                // already exists, only the title changes.
                if (TextUtils.isEmpty(LockPreferences.getPatternCode())) {
                    PasswordDialog.PasswordArgs setupArgs = new PasswordDialog.PasswordArgs();
                    setupArgs.title = getString(R.string.content_set_up_password);
                    setupArgs.positiveText = getString(R.string.ok);
                    setupArgs.callback = SetupDialogCallback.INSTANCE;

                    PasswordDialog dialog = new PasswordDialog(setupArgs);
                    dialog.show(getChildFragmentManager(), SoundDialog.class.getName());
                }
                headerBinding.title.setText(getResources().getString(R.string.enter_new_pattern_code));
                return;
            case "action check password from service":
                // The extra names the guarded app. If the package cannot be found, the header
                // keeps its default icon and title, and fingerprint unlock still starts.
                String packageName = requireActivity().getIntent().getStringExtra("package name");
                try {
                    headerBinding.icon.setImageDrawable(LockPreferences.getAppIcon(requireContext(), packageName));
                    headerBinding.title.setText(LockPreferences.getAppLabel(requireContext(), packageName));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                startFingerprintUnlock();
                return;
            case "action check password anti theft":
            case "action check pattern code":
                startFingerprintUnlock();
                break;
        }
        headerBinding.title.setText(getResources().getString(R.string.enter_pattern_code));
    }

    @Override
    public void bindListeners() {
        ((FragmentPatternCodeBinding) binding).patternLockView.setFinishInterruptable(false);
        ((FragmentPatternCodeBinding) binding).patternLockView.setCallBack(new PatternCheckListener(this));
        ((FragmentPatternCodeBinding) binding).forgotPassword.setOnClickListener(new PatternForgotPasswordListener(this));
    }

    /**
     * Stores the first set-up drawing and switches the title to the confirm prompt.
     */
    public final void setFirstPattern(String pattern) {
        isConfirming = Boolean.TRUE;
        firstPattern = pattern;
        headerBinding.title.setText(getResources().getString(R.string.message_confirm_pattern_code));
    }

    /**
     * Handles a wrong drawing. With the default limit of 3, the third counted miss starts a selfie
     * task on a new thread and resets the count. The title shakes either way, and
     * PatternLockView.ERROR is returned to the caller.
     */
    public final int onWrongPattern(String pattern) {
        ((FragmentPatternCodeBinding) binding).forgotPassword.setVisibility(View.VISIBLE);
        if (LockPreferences.getBoolean("intruder selfie ", false)) {
            int maxEntries = LockPreferences.getInt("intruder selfie entries", 3);
            failedAttempts++;
            if (failedAttempts >= maxEntries) {
                new Thread(new IntruderSelfieTask(this, pattern)).start();
                failedAttempts = 0;
            }
        }
        YoYo.with(Techniques.Shake).duration(700).playOn(headerBinding.title);
        return PatternLockView.ERROR;
    }

    /**
     * Ends a successful unlock, as fingerprint success does. It marks the app state unlocked only
     * when the guarded package is in the locked list, stores detection type 0, stops a running
     * anti-theft service and finishes the activity, returning PatternLockView.CORRECT.
     */
    public final int stopAntiTheftAndFinish() {
        if (LockPreferences.isPackageLocked(getLockedPackageName())) {
            AppState.getInstance().unlocked = true;
        }
        LockPreferences.putInt("detection type", 0);
        AntiTheftManager manager = AntiTheftManager.getInstance(requireContext());
        // The stop intent is sent only while the service runs, so startService does not launch the
        // service just to stop it.
        if (manager.isServiceRunning(AntiTheftService.class)) {
            Intent intent = new Intent(requireContext(), AntiTheftService.class);
            intent.setAction("stop anti theft");
            requireContext().startService(intent);
        }
        requireActivity().finish();
        return PatternLockView.CORRECT;
    }

    /**
     * Used when the confirm drawing differs. It drops back to the first set-up step, and
     * firstPattern is kept until the next setFirstPattern overwrites it.
     */
    public final void resetPatternEntry() {
        YoYo.with(Techniques.Shake).duration(700).playOn(headerBinding.title);
        isConfirming = Boolean.FALSE;
        headerBinding.title.setText(getResources().getString(R.string.enter_new_pattern_code));
    }

    /**
     * Does nothing unless fingerprint unlock is enabled. A failed read is ignored, so the user can
     * still draw the pattern.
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any camera that an intruder selfie opened and clears the reference so that a
        // later check does not close it again. It also stops the fingerprint listener.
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

    @Override
    public int getTitleRes() {
        // This is the same title resource the PIN screen returns.
        return R.string.change_pin_code;
    }
}
