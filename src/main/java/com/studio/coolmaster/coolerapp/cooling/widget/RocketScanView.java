/*
 * Shows a rocket image that bobs up and down, with a line of text under it. The bobbing starts
 * once the view is inflated, and setContent renders HTML markup into that text.
 */
package com.studio.coolmaster.coolerapp.cooling.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.studio.coolmaster.coolerapp.cooling.R;

/** The phone boost scan: a bobbing rocket over the boost screen, with what is being scanned below it. */
public class RocketScanView extends LinearLayout {
    public ImageView imScanning;
    private TextView tvContent;

    public RocketScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs after the XML children exist; looking them up in the constructor would find nothing.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imScanning = findViewById(R.id.im_scanning);
        tvContent = findViewById(R.id.tv_scan_content);
        // Moves the rocket 40 px up over 500 ms and back down in reverse, forever: one full bob
        // per second.
        Animation bob = new TranslateAnimation(0, 0, 0, -40);
        bob.setDuration(500);
        bob.setRepeatMode(Animation.REVERSE);
        bob.setRepeatCount(Animation.INFINITE);
        imScanning.startAnimation(bob);
    }

    public void setContent(String html) {
        tvContent.setText(Html.fromHtml(html));
    }
}
