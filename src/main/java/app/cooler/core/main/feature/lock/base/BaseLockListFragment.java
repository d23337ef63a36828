/*
 * Template for the lock list fragments: subclasses name a layout, the base inflates it and stores
 * it in rootView, then calls the one-argument onViewCreated after the framework's own callback.
 */
package app.cooler.core.main.feature.lock.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the lock list fragments: inflates getLayoutResId() as rootView and hands it to
 * onViewCreated(View).
 */
public abstract class BaseLockListFragment extends Fragment {
    public View rootView;

    public abstract int getLayoutResId();

    public abstract void onViewCreated(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutResId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }
}
