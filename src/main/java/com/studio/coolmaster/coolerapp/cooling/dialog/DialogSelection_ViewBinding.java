/*
 * Binds a DialogSelection's title, content and two action text views. Clicks on both actions go to
 * target.click, which gets the clicked view and can tell them apart by id. Each action view is
 * looked up once and used both for its field and its listener, so its description names both uses
 * in any missing-view error. The clickable views are also kept in public fields, and unbind
 * releases nothing.
 */
package com.studio.coolmaster.coolerapp.cooling.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.studio.coolmaster.coolerapp.cooling.R;

/**
 * View binding for {@link DialogSelection}.
 */
public class DialogSelection_ViewBinding implements Unbinder {

    public View viewAction1;
    public View viewAction2;

    public DialogSelection_ViewBinding(final DialogSelection target, View source) {
        target.tvTitle = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"),
                R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent'"),
                R.id.tv_content, "field 'tvContent'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.tv_action_1, "field 'tvAction1' and method 'click'");
        target.tvAction1 = Utils.castView(view, R.id.tv_action_1, "field 'tvAction1'", TextView.class);
        viewAction1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Quick repeat taps are ignored by the debouncing listener.
                target.click(view);
            }
        });
        // The local variable is reused for the second action; viewAction1 still holds the first
        // view.
        view = Utils.findRequiredView(source, R.id.tv_action_2, "field 'tvAction2' and method 'click'");
        target.tvAction2 = Utils.castView(view, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
        viewAction2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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
