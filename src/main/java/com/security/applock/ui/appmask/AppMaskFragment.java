/*
 * Shows the entries of AppConstants.MASK_APPS in a RecyclerView and gives a save button a listener
 * built with this fragment. setupViews reads the stored choice from preferences into maskSetting
 * and hands it, with the list, to a new adapter, which it keeps in maskAdapter. The binding is
 * built by hand in createBinding, and the later hooks cast it to AppMaskBinding.
 */
package com.security.applock.ui.appmask;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.security.applock.ui.BaseFragment;
import com.security.applock.util.LockPreferences;
import com.studio.coolmaster.coolerapp.cooling.R;

import app.lock.core.databinding.AppMaskBinding;
import app.lock.core.ui.appmask.AppMaskAdapter;
import app.lock.core.ui.appmask.AppMaskSaveClickListener;
import app.lock.core.util.AppConstants;

import java.util.Arrays;

public class AppMaskFragment extends BaseFragment {
    public AppMaskAdapter maskAdapter;
    public int maskSetting;

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_app_mask, container, false);
        int missingId = R.id.rcvAppMask;
        // missingId tracks the view being looked up, so the exception below names whichever one is
        // absent.
        RecyclerView rcvAppMask = (RecyclerView) view.findViewById(R.id.rcvAppMask);
        if (rcvAppMask != null) {
            missingId = R.id.tvSave;
            AppCompatTextView tvSave = (AppCompatTextView) view.findViewById(R.id.tvSave);
            if (tvSave != null) {
                // Both views exist here; the root must be a FrameLayout for this cast.
                return new AppMaskBinding((FrameLayout) view, rcvAppMask, tvSave);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getTitleRes() {
        return R.string.app_mask;
    }

    @Override
    public void bindListeners() {
        ((AppMaskBinding) binding).tvSave.setOnClickListener(new AppMaskSaveClickListener(this));
    }

    @Override
    public void setupViews() {
        // The key "setting value app mask" gives 0 when nothing has been saved; that value is kept
        // in maskSetting and also passed to the adapter.
        maskSetting = LockPreferences.getInt("setting value app mask", 0);
        // The fixed MASK_APPS array is wrapped as a fixed-size list, so the adapter cannot add or
        // remove entries.
        maskAdapter = new AppMaskAdapter(requireContext(), Arrays.asList(AppConstants.MASK_APPS), maskSetting);
        ((AppMaskBinding) binding).rcvAppMask.setAdapter(maskAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
