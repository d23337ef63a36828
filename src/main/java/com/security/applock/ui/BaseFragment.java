package com.security.applock.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the lock part's fragments: the view is the binding's root; setupViews and then
 * bindListeners run once it exists, and the screen takes the fragment's title.
 */
public abstract class BaseFragment extends Fragment {
    public ViewBinding binding;

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void setupViews();

    public abstract void bindListeners();

    public abstract int getTitleRes();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requireActivity().setTitle(getTitleRes());
        setupViews();
        bindListeners();
    }

    public void showMessage(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** The app the lock screen was opened for by the lock service, or null. */
    public String getLockedPackageName() {
        return requireActivity().getIntent().getStringExtra("package name");
    }
}
