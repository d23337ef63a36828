/*
 * Wires FragmentPersional to its inflated view. The constructor looks up the header text view and
 * assigns it to the fragment. It then gives each of six rows a debouncing click listener, and
 * every listener forwards the tapped view to the fragment's click method. The row views are kept
 * in public fields. unbind is empty, so nothing is cleared afterward.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.main.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.studio.coolmaster.coolerapp.cooling.R;

public class FragmentPersional_ViewBinding implements Unbinder {

    public FragmentPersional_ViewBinding(FragmentPersional target, View view) {
        // findRequiredView throws an exception naming the field when the id is missing from the
        // layout. castView does the same when the found view is not a TextView.
        target.tvPersionalHeader = Utils.castView(Utils.findRequiredView(view, R.id.tv_header_persional, "field 'tvPersionalHeader'"), R.id.tv_header_persional, "field 'tvPersionalHeader'", TextView.class);

        // The description string names the click method, so a missing row fails with a message
        // about that method.
        View view1 = Utils.findRequiredView(view, R.id.ll_settings, "method 'click'");
        settingsView = view1;
        // ButterKnife's debouncing listener drops further clicks until its reset runs on the main
        // thread, so a double tap calls click once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.ll_feedback, "method 'click'");
        feedbackView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });

        view1 = Utils.findRequiredView(view, R.id.ll_game, "method 'click'");
        gameView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.ll_like_fb, "method 'click'");
        likeFbView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.ll_share, "method 'click'");
        shareView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.ll_upgrade, "method 'click'");
        upgradeView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    /**
     * Leaves the fragment's fields and the row listeners in place.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
    }

    /**
     * References to the clickable rows, filled in by the constructor.
     */
    public View settingsView;
    public View feedbackView;
    public View gameView;
    public View likeFbView;
    public View shareView;
    public View upgradeView;
}
