/*
 * Binds SplashActivity's view: the constructor finds R.id.tv_content in the source view, casts it
 * to TextView and assigns tvContent, throwing if the view is missing; unbind does nothing.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.studio.coolmaster.coolerapp.cooling.R;

import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    target.tvContent = Utils.castView(Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
