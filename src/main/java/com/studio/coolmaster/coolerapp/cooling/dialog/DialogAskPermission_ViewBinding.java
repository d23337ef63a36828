/*
 * Binds the content text view of a DialogAskPermission and handles its single action button. A
 * debounced click on that button dismisses the dialog and then calls the target's ConfirmListener
 * if one is set. unbind releases nothing.
 */
package com.studio.coolmaster.coolerapp.cooling.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.studio.coolmaster.coolerapp.cooling.R;

/**
 * View binding for {@link DialogAskPermission}.
 */
public class DialogAskPermission_ViewBinding implements Unbinder {

    public View viewAction1;

    public DialogAskPermission_ViewBinding(final DialogAskPermission target, View source) {
        target.tvContent = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent'"),
                R.id.tv_content, "field 'tvContent'", TextView.class);

        viewAction1 = Utils.findRequiredView(source, R.id.tv_action_1, "method 'click'");
        viewAction1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The listener is attached only to tv_action_1, so this id check always passes.
                if (view.getId() == R.id.tv_action_1) {
                    target.dismiss();
                    // The listener is read from the target at click time, so one assigned after
                    // binding is still used.
                    DialogAskPermission.ConfirmListener listener = target.listener;
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            }
        });
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }

}
