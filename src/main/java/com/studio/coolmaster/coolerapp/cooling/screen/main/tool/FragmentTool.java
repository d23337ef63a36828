/*
 * Builds the tools tab. It fills two lists, one for clean and boost functions and one for security
 * functions, each with its own FunctionAdapter over a static list from ScreenFunction. The
 * fragment listens for taps on both adapters and passes the chosen function type to the host
 * activity, which opens it.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.main.tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.adapter.FunctionAdapter;

import modules.cooler.app.shared.core.screen.BaseActivity;
import lib.project.cooler.app.core.base.BaseFragment;
import modules.cooler.app.shared.core.utils.ScreenFunction;
import lib.support.tools.ViewHelper;

public class FragmentTool extends BaseFragment implements FunctionAdapter.OnFunctionClickListener {

    @BindView(R.id.rcv_clean_boost)
    public RecyclerView rcvCleanBoost;
    @BindView(R.id.rcv_security)
    public RecyclerView rcvSecurity;

    public FunctionAdapter cleanBoostAdapter;
    public FunctionAdapter securityAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.fragment_tool_new, viewGroup, false);
        ViewHelper.getInstance().setupView(getActivity(), inflate);
        // Binding must come first, because the RecyclerView fields stay null until ButterKnife
        // assigns them.
        ButterKnife.bind(this, inflate);

        cleanBoostAdapter = new FunctionAdapter(ScreenFunction.cleanBoostFunctions, ScreenFunction.Orientation.VERTICAL);
        rcvCleanBoost.setAdapter(cleanBoostAdapter);

        securityAdapter = new FunctionAdapter(ScreenFunction.securityFunctions, ScreenFunction.Orientation.VERTICAL);
        rcvSecurity.setAdapter(securityAdapter);

        // Both adapters report taps to this same method, so the two lists share one dispatch path.
        cleanBoostAdapter.listener = this;
        securityAdapter.listener = this;
        return inflate;
    }

    @Override
    public void onFunctionClick(ScreenFunction.ScreenFunctionType type) {
        // getActivity returns null once the fragment is detached, and then the tap is ignored. The
        // cast requires the host to be a BaseActivity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).openFunction(type);
        }
    }

}
