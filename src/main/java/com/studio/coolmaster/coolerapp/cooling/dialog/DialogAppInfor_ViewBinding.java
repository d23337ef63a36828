/*
 * Binds a DialogAppInfor to the views of its inflated layout. The constructor looks up six
 * required views, casts each to the type its field expects and stores it on the target. It then
 * gives the cancel and uninstall views debounced click listeners that both forward to
 * target.click. The two clickable views are also kept in public fields. unbind releases nothing,
 * so the target keeps its view references.
 */
package com.studio.coolmaster.coolerapp.cooling.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.studio.coolmaster.coolerapp.cooling.R;

/**
 * View binding for {@link DialogAppInfor}.
 */
public class DialogAppInfor_ViewBinding implements Unbinder {

    public View viewCancel;
    public View viewUninstall;

    public DialogAppInfor_ViewBinding(final DialogAppInfor target, View source) {
        // findRequiredView and castView raise an error if the id is missing from the layout or the
        // view has another type; the quoted text names the field in that error.
        target.imIconApp = Utils.castView(
                Utils.findRequiredView(source, R.id.im_iconApp, "field 'imIconApp'"),
                R.id.im_iconApp, "field 'imIconApp'", RoundedImageView.class);
        target.tvAppName = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_appname, "field 'tvAppName'"),
                R.id.tv_appname, "field 'tvAppName'", TextView.class);
        target.tvVersion = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"),
                R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvDate = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate'"),
                R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvSize = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_size, "field 'tvSize'"),
                R.id.tv_size, "field 'tvSize'", TextView.class);
        target.rcvPermisson = Utils.castView(
                Utils.findRequiredView(source, R.id.rcv_permission, "field 'rcvPermisson'"),
                R.id.rcv_permission, "field 'rcvPermisson'", RecyclerView.class);

        // Cancel and uninstall share one handler, so target.click has to tell them apart by the
        // clicked view's id.
        viewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'click'");
        // The debouncing listener ignores taps that come in quick succession, so a double tap does
        // not run click twice.
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        viewUninstall = Utils.findRequiredView(source, R.id.tv_uninstall, "method 'click'");
        viewUninstall.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }

}
