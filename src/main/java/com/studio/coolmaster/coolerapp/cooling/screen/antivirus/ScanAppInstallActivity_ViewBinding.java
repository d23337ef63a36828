/*
 * Wires the views of an inflated ScanAppInstallActivity layout into the activity's fields and
 * routes taps to its click method, using ButterKnife helpers. The constructor looks up each id
 * under source, casts the view where the field needs a specific widget type, and puts debounced
 * listeners on the two tappable views. unbind later detaches those listeners. Construction must
 * follow inflation, and unbind must come after the constructor, at most once.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.antivirus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.studio.coolmaster.coolerapp.cooling.R;

public class ScanAppInstallActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear this view's listener; the activity's own tvUseNow field points
   * to the same view.
   */
  public View useNowView;

  public View okView;

  public ScanAppInstallActivity_ViewBinding(final ScanAppInstallActivity target, View source) {
    View view;
    // findRequiredView throws IllegalStateException naming the quoted description if the id is
    // absent under source, so a layout missing any of these ids fails here at bind time.
    view = Utils.findRequiredView(source, R.id.av_scan, "field 'avScanView'");
    target.avScanView = Utils.castView(view, R.id.av_scan, "field 'avScanView'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.im_iconApp, "field 'imIconApp'");
    target.imIconApp = Utils.castView(view, R.id.im_iconApp, "field 'imIconApp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.im_iconApp2, "field 'imIconApp2'");
    target.imIconApp2 = Utils.castView(view, R.id.im_iconApp2, "field 'imIconApp2'", ImageView.class);
    // These two fields take a plain View, so they are assigned without a cast.
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llScan = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan'");
    view = Utils.findRequiredView(source, R.id.tv_appname, "field 'tvAppName'");
    target.tvAppName = Utils.castView(view, R.id.tv_appname, "field 'tvAppName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pkg_name, "field 'tvPkgName'");
    target.tvPkgName = Utils.castView(view, R.id.tv_pkg_name, "field 'tvPkgName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_virus_name, "field 'tvVirusName'");
    target.tvVirusName = Utils.castView(view, R.id.tv_virus_name, "field 'tvVirusName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.use_now, "field 'tvUseNow' and method 'click'");
    target.tvUseNow = Utils.castView(view, R.id.use_now, "field 'tvUseNow'", TextView.class);
    useNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // This view is not stored on the activity; only its listener and okView hold it.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'click'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    useNowView.setOnClickListener(null);
    useNowView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
