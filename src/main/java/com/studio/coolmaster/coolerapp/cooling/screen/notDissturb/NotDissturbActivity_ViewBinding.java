/*
 * Wires NotDissturbActivity to its view. It finds the toolbar back image and title, the start and
 * stop rows with their label and time texts, the enable label and the switch, and assigns each one
 * to the activity. It also gives three rows, start, stop and the enable row, a debouncing click
 * listener that forwards the tapped view to the activity's click method. Those three row views are
 * kept in public fields here, and unbind leaves everything in place.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.notDissturb;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.studio.coolmaster.coolerapp.cooling.R;

public class NotDissturbActivity_ViewBinding implements Unbinder {

    public NotDissturbActivity_ViewBinding(NotDissturbActivity target, View view) {

        target.imBack = Utils.castView(Utils.findRequiredView(view, R.id.im_back_toolbar, "field 'imBack'"), R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
        target.tvToolbar = Utils.castView(Utils.findRequiredView(view, R.id.tv_toolbar, "field 'tvToolbar'"), R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        // One lookup serves both the field and the click listener, so the description names both
        // and a missing id reports both.
        View startRow = Utils.findRequiredView(view, R.id.rl_DND_start, "field 'rlDNDStart' and method 'click'");
        // The start row must be a LinearLayout, or castView throws.
        target.rlDNDStart = Utils.castView(startRow, R.id.rl_DND_start, "field 'rlDNDStart'", LinearLayout.class);
        // The same view is kept here as well as in the activity's field.
        DNDstart = startRow;
        // Repeat taps are dropped until the debouncing listener resets, so the start row calls
        // click once per tap burst.
        startRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                target.click(view);
            }
        });

        View stopRow = Utils.findRequiredView(view, R.id.rl_DND_stop, "field 'rlDNDStop' and method 'click'");
        target.rlDNDStop = Utils.castView(stopRow, R.id.rl_DND_stop, "field 'rlDNDStop'", LinearLayout.class);
        DNDstop = stopRow;
        stopRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                target.click(view);
            }
        });

        target.tvDNDStart = Utils.castView(Utils.findRequiredView(view, R.id.tv_DND_start, "field 'tvDNDStart'"), R.id.tv_DND_start, "field 'tvDNDStart'", TextView.class);
        target.tvDNDStartSecond = Utils.castView(Utils.findRequiredView(view, R.id.tv_DND_start_time, "field 'tvDNDStartSecond'"), R.id.tv_DND_start_time, "field 'tvDNDStartSecond'", TextView.class);
        target.tvDNDStop = Utils.castView(Utils.findRequiredView(view, R.id.tv_DND_stop, "field 'tvDNDStop'"), R.id.tv_DND_stop, "field 'tvDNDStop'", TextView.class);
        target.tvDNDStopSecond = Utils.castView(Utils.findRequiredView(view, R.id.tv_DND_stop_time, "field 'tvDNDStopSecond'"), R.id.tv_DND_stop_time, "field 'tvDNDStopSecond'", TextView.class);
        target.tvEnable = Utils.castView(Utils.findRequiredView(view, R.id.tvEnable, "field 'tvEnable'"), R.id.tvEnable, "field 'tvEnable'", TextView.class);
        // The switch gets no listener in this class; taps reach click through the enable row bound
        // below.
        target.swDND = Utils.castView(Utils.findRequiredView(view, R.id.swDND, "field 'swDND'"), R.id.swDND, "field 'swDND'", SwitchCompat.class);

        // The enable row is bound only as a click target, so the activity has no field for it.
        View enableRow = Utils.findRequiredView(view, R.id.rlDND, "method 'click'");
        DNDview = enableRow;
        enableRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    /**
     * Leaves the activity's fields and all three row listeners in place.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
    }

    /**
     * The three clickable rows, in the order the constructor binds them.
     */
    public View DNDstart;
    public View DNDstop;
    public View DNDview;
}
