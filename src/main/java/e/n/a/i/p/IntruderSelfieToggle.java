/*
 * Reacts to the intruder selfie switch. The value is saved before the camera is requested, so if
 * the user refuses the permission, the setting stays on.
 */
package e.n.a.i.p;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.security.applock.ui.setting.SetttingFragment;
import com.security.applock.util.LockPreferences;
import com.security.applock.widget.MenuFunction;

/**
 * The intruder selfie toggle: saves it, and on asks for the camera if it is not granted yet.
 */
public final class IntruderSelfieToggle implements MenuFunction.CheckedListener {
    public final SetttingFragment fragment;

    public IntruderSelfieToggle(SetttingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        LockPreferences.putBoolean("intruder selfie ", checked);
        if (checked && ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 comes back to the fragment's onRequestPermissionsResult. Turning the
            // switch off neither asks for the permission nor revokes it.
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
    }
}
