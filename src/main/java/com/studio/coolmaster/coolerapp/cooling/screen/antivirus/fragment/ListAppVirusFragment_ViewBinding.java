/*
 * Binds ListAppVirusFragment's toolbar, list and title views. The only listener is on the back
 * icon, and it pops the back stack of the fragment's parent manager directly. unbind removes that
 * listener and drops the binding's reference to the view.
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

public class ListAppVirusFragment_ViewBinding implements Unbinder {
  public View backToolbarView;

  public ListAppVirusFragment_ViewBinding(final ListAppVirusFragment target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBackToolbar' and method 'click'");
    target.imBackToolbar = Utils.castView(view, R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
    // Held so unbind can clear the listener; the fragment's imBackToolbar refers to the same view.
    backToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other bindings, this tap never reaches a click method on the fragment.
        // toolbar back button is handed to the fragment's own manager
        if (v.getId() == R.id.im_back_toolbar) {
          // The enclosing id test always passes, since this listener is attached only to the back
          // icon. getParentFragmentManager throws IllegalStateException if the fragment is no
          // longer attached when the tap is handled.
          target.getParentFragmentManager().popBackStack();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar'");
    target.tvToolbar = Utils.castView(view, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rcv_app, "field 'rcvApp'");
    target.rcvApp = Utils.castView(view, R.id.rcv_app, "field 'rcvApp'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    backToolbarView.setOnClickListener(null);
    backToolbarView = null;
  }
}
