/*
 * Assigns FragmentTool's two RecyclerView fields from the inflated view. Each lookup throws if the
 * id is missing or the view is not a RecyclerView. No click listeners are set here, and unbind
 * clears nothing.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.main.tool;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.studio.coolmaster.coolerapp.cooling.R;

public class FragmentTool_ViewBinding implements Unbinder {

    public FragmentTool_ViewBinding(FragmentTool target, View view) {
        target.rcvCleanBoost = Utils.castView(Utils.findRequiredView(view, R.id.rcv_clean_boost, "field 'rcvCleanBoost'"), R.id.rcv_clean_boost, "field 'rcvCleanBoost'", RecyclerView.class);

        target.rcvSecurity = Utils.castView(Utils.findRequiredView(view, R.id.rcv_security, "field 'rcvSecurity'"), R.id.rcv_security, "field 'rcvSecurity'", RecyclerView.class);
    }

    /**
     * Leaves both list fields assigned.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
