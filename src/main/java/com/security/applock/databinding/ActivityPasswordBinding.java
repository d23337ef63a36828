/*
 * Inflates activity_password with no parent and keeps its root and toolbar. MainActivity shows the
 * root as its content and uses the toolbar as its action bar.
 */
package com.security.applock.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.studio.coolmaster.coolerapp.cooling.R;

/**
 * Hand-written view binding of activity_password: a toolbar over nav_host_fragment.
 */
public final class ActivityPasswordBinding implements ViewBinding {
    public final View contentView;
    public final Toolbar toolbar;

    public ActivityPasswordBinding(View contentView, Toolbar toolbar) {
        this.contentView = contentView;
        this.toolbar = toolbar;
    }

    public static ActivityPasswordBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is returned unattached, and
        // setContentView adds it later.
        View view = inflater.inflate(R.layout.activity_password, null, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // If the layout has no toolbar id, inflation fails here with the id's resource name
        // instead of a null toolbar surfacing later.
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar)));
        }
        return new ActivityPasswordBinding(view, toolbar);
    }

    @Override
    public View getRoot() {
        return contentView;
    }
}
