/*
 * Home page fragment: it binds its views with ButterKnife, fills the two function lists with
 * itself as click listener, and shows RAM and storage use. refresh asks MemoryMonitor and
 * HomeCallback for the figures, passing listener objects that get this fragment. refresh runs once
 * on creation and again through onEventMessage. A HomeEventListener is registered with the
 * EventDispatcher for as long as the view exists. The native ad loader is queued with view.post,
 * so it runs after onCreateView has returned.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.main.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.adapter.FunctionAdapter;
import com.studio.coolmaster.coolerapp.cooling.widget.circularprogressindicator.CircularProgressIndicator;

import app.cooler.core.common.base.helper.HomeCallback;
import app.cooler.core.common.base.helper.MemoryMonitor;
import app.main.home.listener.HomeCallbackListener;
import app.main.home.listener.HomeEventListener;
import app.main.home.listener.MemoryUsageListener;
import app.main.home.listener.NativeAdLoader;
import lib.project.cooler.app.core.base.BaseFragment;
import modules.cooler.app.shared.core.event.bus.EventDispatcher;
import modules.cooler.app.shared.core.screen.BaseActivity;
import modules.cooler.app.shared.core.utils.ScreenFunction;

/**
 * The home page: RAM and storage in use, the functions in two lists and a native ad.
 */
public class FragmentHome extends BaseFragment implements FunctionAdapter.OnFunctionClickListener {
    public RecyclerView rcvHorizontal;
    public RecyclerView rcvVertical;
    public CircularProgressIndicator prgStorageUsed;
    public CircularProgressIndicator prgMemoryUsed;
    public TextView tvMemoryUsed;
    public TextView tvStorageUsed;

    private HomeEventListener eventListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // This fills the public view fields; the adapters below need rcvHorizontal and rcvVertical
        // to be set.
        ButterKnife.bind(this, view);

        FunctionAdapter horizontalAdapter = new FunctionAdapter(ScreenFunction.homeHorizontalFunctions, ScreenFunction.Orientation.HORIZONTAL);
        horizontalAdapter.listener = this;
        rcvHorizontal.setAdapter(horizontalAdapter);
        FunctionAdapter verticalAdapter = new FunctionAdapter(ScreenFunction.homeVerticalFunctions, ScreenFunction.Orientation.VERTICAL);
        verticalAdapter.listener = this;
        rcvVertical.setAdapter(verticalAdapter);

        eventListener = new HomeEventListener(this);
        // The listener is added per view and removed in onDestroyView, so the dispatcher keeps no
        // listener for a destroyed view.
        EventDispatcher.getInstance().listeners.add(eventListener);
        refresh();
        view.post(new NativeAdLoader(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventDispatcher.getInstance().listeners.remove(eventListener);
    }

    public void refresh() {
        // The fragment may be detached when an event arrives; without a context nothing is read.
        if (getContext() == null) {
            return;
        }
        MemoryMonitor.update(getContext(), new MemoryUsageListener(this));
        HomeCallback.readStorage(new HomeCallbackListener(this));
    }

    /**
     * This is the refresh entry point for events; it does the same work as the call made on
     * creation.
     */
    public void onEventMessage() {
        refresh();
    }

    /**
     * This only works when the host is a BaseActivity; the cast fails for any other host.
     */
    @Override
    public void onFunctionClick(ScreenFunction.ScreenFunctionType type) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).openFunction(type);
        }
    }
}
