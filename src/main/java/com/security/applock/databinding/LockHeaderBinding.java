/*
 * Binds the header part of a lock screen. It finds the content, icon, title and menu anchor by id
 * under a given view and keeps that view as the root.
 */
package com.security.applock.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.studio.coolmaster.coolerapp.cooling.R;

/**
 * Hand-written view binding of layout_lock_header: the locked app's icon and a title, with a
 * menu anchor that only the overlay lock views show.
 */
public final class LockHeaderBinding implements ViewBinding {
    public final View root;
    public final View contentView;
    public final ImageView icon;
    public final TextView title;
    public final View menuAnchor;

    public LockHeaderBinding(View root, View contentView, ImageView icon, TextView title, View menuAnchor) {
        this.root = root;
        this.contentView = contentView;
        this.icon = icon;
        this.title = title;
        this.menuAnchor = menuAnchor;
    }

    /**
     * Looks up the ids in the order content, icon, title, menu, and id always holds the one tried
     * last. If any lookup returns null, the exception names that id: a layout with content and
     * icon but no title fails naming lock_header_title.
     */
    public static LockHeaderBinding bind(View view) {
        int id = R.id.lock_header_content;
        View content = view.findViewById(id);
        if (content != null) {
            id = R.id.lock_header_icon;
            ImageView icon = (ImageView) view.findViewById(id);
            if (icon != null) {
                id = R.id.lock_header_title;
                TextView title = (TextView) view.findViewById(id);
                if (title != null) {
                    id = R.id.lock_header_menu;
                    View menu = view.findViewById(id);
                    if (menu != null) {
                        return new LockHeaderBinding(view, content, icon, title, menu);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; later ids are then not looked
        // up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
