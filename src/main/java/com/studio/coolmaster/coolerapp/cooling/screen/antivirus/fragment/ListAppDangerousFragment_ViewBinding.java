/*
 * Binds ListAppDangerousFragment's toolbar, list and title views and forwards taps on the back
 * icon and the skip-all view to the fragment's click method. Both listeners are
 * DebouncingOnClickListener instances, which drop further taps after an accepted one until the
 * main thread has run again. unbind detaches them, after which taps on these views do nothing
 * here.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.antivirus.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.studio.coolmaster.coolerapp.cooling.R;

public class ListAppDangerousFragment_ViewBinding implements Unbinder {
  public View backToolbarView;

  public View skipAllView;

  public ListAppDangerousFragment_ViewBinding(final ListAppDangerousFragment target, View source) {
    View view;
    // The description names both the field and the click method, so the error for a missing id
    // reports both uses of it.
    view = Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBackToolbar' and method 'click'");
    target.imBackToolbar = Utils.castView(view, R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
    backToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar'");
    target.tvToolbar = Utils.castView(view, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rcv_app, "field 'rcvApp'");
    target.rcvApp = Utils.castView(view, R.id.rcv_app, "field 'rcvApp'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Unlike the back icon, this view gets a listener but no field on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_skip_all, "method 'click'");
    skipAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    backToolbarView.setOnClickListener(null);
    backToolbarView = null;
    skipAllView.setOnClickListener(null);
    skipAllView = null;
  }
}
