/*
 * Builds the view binding for a screen of four option rows by hand, gives each row its own click
 * listener built with this fragment, and re-tints every row's icon on each resume. Because the
 * tints are rechecked there, a permission or setting changed on another screen shows as soon as
 * the user returns. Each hook casts the binding field to AdvancedProtectionBinding, so that field
 * must hold the object createBinding returned.
 */
package com.security.applock.ui.advanced;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.security.applock.ui.BaseFragment;
import com.security.applock.widget.MenuFunction;
import com.studio.coolmaster.coolerapp.cooling.R;

import app.lock.core.databinding.AdvancedProtectionBinding;
import app.lock.core.service.AntiTheftManager;
import app.lock.core.service.ProtectionFeature;
import app.lock.core.ui.advanced.CameraItemClickListener;
import app.lock.core.ui.advanced.OverlayItemClickListener;
import app.lock.core.ui.advanced.PopupItemClickListener;
import app.lock.core.ui.advanced.StableItemClickListener;
import app.lock.core.util.BatteryOptimization;

/**
 * Lists four protection options; each icon is tinted blue when its requirement is met and grey
 * otherwise, and the tints are recomputed in onResume.
 */
public class FragmentAdvancedProtection extends BaseFragment {
    public static final int defaultValue = 0;

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // missingId is moved to each ID just before its lookup, so when a view is absent the
        // exception names exactly that ID.
        View view = inflater.inflate(R.layout.fragment_advance_protection, container, false);
        int missingId = R.id.func_popup;
        MenuFunction funcPopup = (MenuFunction) view.findViewById(R.id.func_popup);
        if (funcPopup != null) {
            missingId = R.id.func_saving;
            MenuFunction funcSaving = (MenuFunction) view.findViewById(R.id.func_saving);
            if (funcSaving != null) {
                missingId = R.id.func_stable;
                MenuFunction funcStable = (MenuFunction) view.findViewById(R.id.func_stable);
                if (funcStable != null) {
                    missingId = R.id.func_use_camera;
                    MenuFunction funcUseCamera = (MenuFunction) view.findViewById(R.id.func_use_camera);
                    if (funcUseCamera != null) {
                        missingId = R.id.ll_header;
                        LinearLayout llHeader = (LinearLayout) view.findViewById(R.id.ll_header);
                        if (llHeader != null) {
                            // Reached only when all five views were found; the root is cast to
                            // ConstraintLayout, so the layout's root must be one.
                            return new AdvancedProtectionBinding((ConstraintLayout) view, funcPopup, funcSaving,
                                    funcStable, funcUseCamera, llHeader);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera row turns blue only when the runtime CAMERA permission is granted.
        tintMenuIcon(((AdvancedProtectionBinding) binding).funcUseCamera, ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
        // The saving row reflects whether ProtectionFeature is enabled in AntiTheftManager, not a
        // system permission.
        tintMenuIcon(((AdvancedProtectionBinding) binding).funcSaving, AntiTheftManager.getInstance(requireContext()).isEnabled(ProtectionFeature.class));
        // The stable row turns blue once the app is exempt from battery optimization.
        tintMenuIcon(((AdvancedProtectionBinding) binding).funcStable, BatteryOptimization.isIgnored(requireContext()));
        // canDrawOverlays exists only from API 23; the SDK check short-circuits first, so older
        // devices get grey without calling it.
        tintMenuIcon(((AdvancedProtectionBinding) binding).funcPopup, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(requireContext()));
    }

    @Override
    public int getTitleRes() {
        return R.string.advanced_protection;
    }

    @Override
    public void bindListeners() {
        ((AdvancedProtectionBinding) binding).funcUseCamera.setItemClickListener(new CameraItemClickListener(this));
        ((AdvancedProtectionBinding) binding).funcSaving.setItemClickListener(new OverlayItemClickListener(this));
        ((AdvancedProtectionBinding) binding).funcStable.setItemClickListener(new StableItemClickListener(this));
        ((AdvancedProtectionBinding) binding).funcPopup.setItemClickListener(new PopupItemClickListener(this));
    }

    /**
     * Resolves color_2D9CFF when requirementMet is true and color_828282 otherwise, then passes
     * that color to the row's second icon tint.
     */
    public final void tintMenuIcon(MenuFunction menuFunction, boolean requirementMet) {
        menuFunction.setTintIcon2(getResources().getColor(requirementMet ? R.color.color_2D9CFF : R.color.color_828282));
    }
}
