/*
 * Hosts the lock screen: it inflates the pattern, PIN and camera preview views, shows one entry
 * method when showLock locks a package, and receives entry results as the layouts' listener. A
 * failure schedules the intruder photo task, which shares failCount with this view under its
 * monitor; a success or a fingerprint match passes lockedPackage to the confirm listener, which
 * must be a LockScreenHost.
 */
package app.lock.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.security.applock.hardware.CameraHelper;
import com.security.applock.hardware.FingerprintHelper;
import com.security.applock.util.LockPreferences;
import com.security.applock.widget.PatternLockLayout;
import com.security.applock.widget.PinCodeLayout;
import com.studio.coolmaster.coolerapp.cooling.R;

import app.lock.databinding.LockViewBinding;
import app.lock.host.LockScreenHost;

public class LockViewManager extends ConstraintLayout implements LockListener {
    /**
     * Package last passed to showLock, empty until the first call; it is what gets reported on
     * success instead of the typed input.
     */
    public String lockedPackage;
    /**
     * Failed entries since the last lock or photo; guarded by this object's monitor in showLock
     * and in the intruder task.
     */
    public int failCount;
    public Context context;
    public LockViewBinding binding;
    /**
     * Cast to LockScreenHost when results arrive, so any other implementation throws
     * ClassCastException.
     */
    public PasswordConfirmListener confirmListener;
    public CameraHelper cameraHelper;
    public FingerprintHelper fingerprintAuth;

    public LockViewManager(Context context) {
        super(context);
        this.lockedPackage = "";
        this.failCount = 0;
        this.context = context;

        // Inflated with attachToRoot false and then added explicitly, so content is the layout
        // root that the binding wraps.
        View content = LayoutInflater.from(context).inflate(R.layout.layout_lockview_manager, this, false);
        addView(content);

        // id tracks the view being looked up, so the exception names the first missing one: if the
        // pattern layout is found but the PIN layout is not, the message names pinCodeLayout.
        int id = R.id.patternLockLayout;
        PatternLockLayout patternLockLayout = (PatternLockLayout) content.findViewById(R.id.patternLockLayout);
        if (patternLockLayout != null) {
            id = R.id.pinCodeLayout;
            PinCodeLayout pinCodeLayout = (PinCodeLayout) content.findViewById(R.id.pinCodeLayout);
            if (pinCodeLayout != null) {
                id = R.id.textureview;
                TextureView textureView = (TextureView) content.findViewById(R.id.textureview);
                if (textureView != null) {
                    binding = new LockViewBinding((ConstraintLayout) content, patternLockLayout, pinCodeLayout, textureView);
                    // Hidden until showLock is called with isLocked true.
                    setVisibility(View.GONE);
                    this.binding.patternLayout.setListener(this);
                    this.binding.pinLayout.setListener(this);
                    this.cameraHelper = new CameraHelper(this.binding.textureView, context);
                    return;
                }
            }
        }
        String resourceName = content.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Does nothing without a confirm listener. A failure schedules the intruder-photo check 500 ms
     * later on this thread's looper. A success hands lockedPackage, not the entered input, to the
     * host.
     */
    public void onPasswordResult(Result result, String input) {
        if (confirmListener != null) {
            if (result == Result.FAILED) {
                // The delayed starter then spawns a thread, so counting and capture run off the UI
                // thread.
                new Handler().postDelayed(new IntruderSelfieStarter(this, input), 500L);
                // Returning here keeps a failed entry from reaching onConfirmed.
                return;
            }
            ((LockScreenHost) confirmListener).onConfirmed(lockedPackage);
        }
    }

    public void showLock(boolean isLocked, String packageName) {
        lockedPackage = packageName;
        // Unlocking hides both entry layouts and clears any partly typed PIN, so the next lock
        // starts empty.
        if (!isLocked) {
            setVisibility(View.GONE);
            binding.patternLayout.setVisibility(View.GONE);
            binding.pinLayout.setVisibility(View.GONE);
            binding.pinLayout.pinBinding.pinView.setText("");
            if (fingerprintAuth != null) {
                fingerprintAuth.stop();
            }
            return;
        }
        // Synchronized to match the intruder task, which increments failCount from another thread.
        synchronized (this) {
            failCount = 0;
        }
        setVisibility(View.VISIBLE);
        // Only the chosen layout is made visible here; the other keeps whatever visibility it
        // already had.
        if (LockPreferences.isPatternMode()) {
            binding.patternLayout.setVisibility(View.VISIBLE);
            binding.patternLayout.setInforApplication(packageName);
        } else {
            binding.pinLayout.setVisibility(View.VISIBLE);
            binding.pinLayout.setInforApplication(packageName);
        }
        if (LockPreferences.getBoolean("fingerprint unlock", false)) {
            // The previous helper is stopped before a new one is created, so two scans are not
            // left running.
            if (fingerprintAuth != null) {
                fingerprintAuth.stop();
            }
            fingerprintAuth = new FingerprintHelper(context, new FingerprintUnlockCallback(this));
            fingerprintAuth.start();
        }
    }

    public void setPasswordConfirmListener(PasswordConfirmListener passwordConfirmListener) {
        this.confirmListener = passwordConfirmListener;
    }

    public interface PasswordConfirmListener {
    }
}
