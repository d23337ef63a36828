/*
 * Binds the ScanAppUninstallActivity layout by assigning two container views, a fan image and a
 * text view to the activity. Three tappable views all forward to the same click method through
 * debounced listeners. A missing id throws during construction. unbind clears the three listeners
 * and this binding's references.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.antivirus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.studio.coolmaster.coolerapp.cooling.R;

public class ScanAppUninstallActivity_ViewBinding implements Unbinder {
  public View cancelView;

  public View cleanView;

  public View paddingLayoutView;

  public ScanAppUninstallActivity_ViewBinding(final ScanAppUninstallActivity target, View source) {
    View view;
    // These two containers are assigned as plain Views, so no castView type check applies to them.
    target.llDeleting = Utils.findRequiredView(source, R.id.ll_deleting, "field 'llDeleting'");
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    view = Utils.findRequiredView(source, R.id.ic_fan, "field 'imFan'");
    target.imFan = Utils.castView(view, R.id.ic_fan, "field 'imFan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Each handler passes the tapped view to target.click, so that view argument is the only thing
    // that differs between the cancel, clean and padding-area calls.
    view = Utils.findRequiredView(source, R.id.tv_clean, "method 'click'");
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_padding, "method 'click'");
    paddingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once, since a second call would throw NullPointerException here after
    // the fields were set to null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    paddingLayoutView.setOnClickListener(null);
    paddingLayoutView = null;
  }
}
