/*
 * Compound settings row that inflates layout_menu_function into itself and sets it up from XML
 * attributes: mfTitle gives the text, and mfToggle and mfStatus decide whether the switch and the
 * status icon are shown. Row clicks and switch clicks are wired to MenuActionListener and
 * MenuCheckedListener, each given this row. The actionListener and checkedListener fields stay
 * null until the setters run.
 */
package com.security.applock.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.ImageViewCompat;

import com.studio.coolmaster.coolerapp.cooling.R;

import app.lock.ui.MenuActionListener;
import app.lock.ui.MenuCheckedListener;

/**
 * A settings row: a title, and a toggle (mfToggle) or a status icon (mfStatus). A click on the row
 * goes to the ActionListener, a click on the toggle to the CheckedListener.
 */
public class MenuFunction extends LinearLayout {
    public ActionListener actionListener;
    public CheckedListener checkedListener;
    public final Binding binding;

    public interface ActionListener {
        void onAction();
    }

    public interface CheckedListener {
        void onCheckedChanged(boolean checked);
    }

    /** The row's views, from layout_menu_function. */
    public static class Binding {
        public final TextView title;
        public final ImageView icon2;
        public final SwitchCompat toggle;

        Binding(View view) {
            title = view.findViewById(R.id.menu_title);
            icon2 = view.findViewById(R.id.menu_icon2);
            toggle = view.findViewById(R.id.menu_toggle);
        }
    }

    public MenuFunction(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16dp in pixels, applied to every side; at density 2.0 this is 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER_VERTICAL);
        // With attachToRoot true the layout's views become children of this row, so the Binding
        // below can find them by id on this view.
        LayoutInflater.from(context).inflate(R.layout.layout_menu_function, this, true);
        binding = new Binding(this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MenuFunction);
        binding.title.setText(array.getString(R.styleable.MenuFunction_mfTitle));
        // Both flags default to false, so a row that declares neither shows only its title.
        binding.toggle.setVisibility(array.getBoolean(R.styleable.MenuFunction_mfToggle, false) ? VISIBLE : GONE);
        binding.icon2.setVisibility(array.getBoolean(R.styleable.MenuFunction_mfStatus, false) ? VISIBLE : GONE);
        // The TypedArray is released here and must not be read afterwards.
        array.recycle();
        setOnClickListener(new MenuActionListener(this));
        // The switch has its own click listener, so a tap on it is handled there rather than by
        // the row's listener.
        binding.toggle.setOnClickListener(new MenuCheckedListener(this));
    }

    public void setItemClickListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setCheckedListener(CheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    public void setTitle(String title) {
        binding.title.setText(title);
    }

    public void setTintIcon2(int color) {
        ImageViewCompat.setImageTintList(binding.icon2, ColorStateList.valueOf(color));
    }

    /**
     * The switch's listener is attached to clicks, not to checked changes, so setting the state
     * here does not call it.
     */
    public void setChecked(boolean checked) {
        binding.toggle.setChecked(checked);
    }
}
