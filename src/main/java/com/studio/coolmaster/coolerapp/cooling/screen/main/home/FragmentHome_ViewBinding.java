/*
 * Assigns FragmentHome's two recycler views, two circular progress indicators and two text views
 * from the fragment's root view. Each field is looked up by id with findRequiredView and cast with
 * castView, so a missing id or a view of another type throws instead of leaving the field null.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.main.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.widget.circularprogressindicator.CircularProgressIndicator;

import butterknife.internal.Utils;

public class FragmentHome_ViewBinding implements Unbinder {
    public FragmentHome_ViewBinding(FragmentHome targetFragment, View sourceView) {
        targetFragment.rcvHorizontal = Utils.castView(Utils.findRequiredView(sourceView, R.id.rcv_home_horizontal, "field 'rcvHorizontal'"), R.id.rcv_home_horizontal, "field 'rcvHorizontal'", RecyclerView.class);
        targetFragment.rcvVertical = Utils.castView(Utils.findRequiredView(sourceView, R.id.rcv_home_vertical, "field 'rcvVertical'"), R.id.rcv_home_vertical, "field 'rcvVertical'", RecyclerView.class);
        // The storage and memory indicators pair with tvStorageUsed and tvMemoryUsed below; each
        // error label names its field so a failure points to the right one.
        targetFragment.prgStorageUsed = Utils.castView(Utils.findRequiredView(sourceView, R.id.prg_storage_used, "field 'prgStorageUsed'"), R.id.prg_storage_used, "field 'prgStorageUsed'", CircularProgressIndicator.class);
        targetFragment.prgMemoryUsed = Utils.castView(Utils.findRequiredView(sourceView, R.id.prg_memory_used, "field 'prgMemoryUsed'"), R.id.prg_memory_used, "field 'prgMemoryUsed'", CircularProgressIndicator.class);
        targetFragment.tvMemoryUsed = Utils.castView(Utils.findRequiredView(sourceView, R.id.tv_memory_used, "field 'tvMemoryUsed'"), R.id.tv_memory_used, "field 'tvMemoryUsed'", TextView.class);
        targetFragment.tvStorageUsed = Utils.castView(Utils.findRequiredView(sourceView, R.id.tv_storage_used, "field 'tvStorageUsed'"), R.id.tv_storage_used, "field 'tvStorageUsed'", TextView.class);
    }

    /**
     * Empty body: unbinding leaves every field assigned.
     */
    @Override
    public void unbind() {
    }
}
