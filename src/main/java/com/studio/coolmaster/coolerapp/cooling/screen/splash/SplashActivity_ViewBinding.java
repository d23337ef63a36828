package com.studio.coolmaster.coolerapp.cooling.screen.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.studio.coolmaster.coolerapp.cooling.R;

import d.b.c_2;

/**
 * Finds tv_content in source, casts it to TextView and stores it in tvContent.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    target.tvContent = c_2.a(c_2.b(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'", TextView.class);
  }
}
