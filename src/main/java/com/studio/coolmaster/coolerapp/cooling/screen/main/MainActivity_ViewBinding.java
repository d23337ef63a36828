/*
 * Fills MainActivity's three view fields from the given root view when ButterKnife.bind is called
 * on the activity. Each lookup uses findRequiredView, which throws if the id is missing, then
 * castView, which throws if the view has a different type.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.widget.CustomViewPager;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity_ViewBinding(MainActivity targetActivity, View sourceView) {
        targetActivity.mBottomNavigationView = Utils.castView(Utils.findRequiredView(sourceView, R.id.bottom_control_view, "field 'mBottomNavigationView'"), R.id.bottom_control_view, "field 'mBottomNavigationView'", BottomNavigationView.class);
        targetActivity.tvTitleToolbar = Utils.castView(Utils.findRequiredView(sourceView, R.id.tv_toolbar, "field 'tvTitleToolbar'"), R.id.tv_toolbar, "field 'tvTitleToolbar'", TextView.class);
        targetActivity.mViewPagerHome = Utils.castView(Utils.findRequiredView(sourceView, R.id.viewpager_home, "field 'mViewPagerHome'"), R.id.viewpager_home, "field 'mViewPagerHome'", CustomViewPager.class);
    }

    /**
     * Does nothing, so the activity's view fields stay set after unbinding.
     */
    @Override
    public void unbind() {
    }
}
