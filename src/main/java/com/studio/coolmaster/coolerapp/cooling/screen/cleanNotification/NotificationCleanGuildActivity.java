package com.studio.coolmaster.coolerapp.cooling.screen.cleanNotification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.studio.coolmaster.coolerapp.cooling.R;

import app.notification.GuildAnimationReverser;
import app.notification.GuildIconShower;
import app.notification.GuildLayoutAnimator;
import app.notification.OpenSettingsCallable;
import coolerapp.util.AppUtils;
import modules.cooler.app.shared.core.screen.BaseActivity;

/**
 * Shown while the app may not read notifications: an intro animation (the notification row
 * grows, three app icons drop into it, it shrinks back and stars pop up) and a button to the
 * system's notification access screen. Once access is granted, the cleaner's settings open.
 */
public class NotificationCleanGuildActivity extends BaseActivity {
    public View mLayoutItem0;
    public View mTvLabel;
    public View mIvItem1;
    public View mIvItem2;
    public View mIvItem3;
    public View mIvStart00;
    public View mIvStart01;
    public View mIvStart02;
    public View mIvStart10;
    public View mIvStart11;
    public View mIvStart12;
    public View mIvStart13;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_clean_guild);
        ((TextView) findViewById(R.id.tv_toolbar)).setText(R.string.function_notification_clean);
        findViewById(R.id.im_back_toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_guild_enable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
            }
        });
        mLayoutItem0 = findViewById(R.id.ll_item_0);
        mTvLabel = findViewById(R.id.tv_label);
        mIvItem1 = findViewById(R.id.iv_item_1);
        mIvItem2 = findViewById(R.id.iv_item_2);
        mIvItem3 = findViewById(R.id.iv_item_3);
        mIvStart00 = findViewById(R.id.iv_start_00);
        mIvStart01 = findViewById(R.id.iv_start_01);
        mIvStart02 = findViewById(R.id.iv_start_02);
        mIvStart10 = findViewById(R.id.iv_start_10);
        mIvStart11 = findViewById(R.id.iv_start_11);
        mIvStart12 = findViewById(R.id.iv_start_12);
        mIvStart13 = findViewById(R.id.iv_start_13);
        mLayoutItem0.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppUtils.isNotificationListenerEnabled(this)) {
            new OpenSettingsCallable(this).call();
        }
    }

    /** Drops an app icon into the notification row; index 0 to 2 is its place in the chain. */
    public void animateItem(View view, int index) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -view.getHeight(), 0f));
        set.setDuration(300L);
        set.addListener(new ItemAnimatorListener(this, index));
        set.start();
    }

    /** A star that pops up after the given delay. */
    public Animator createAnimator(View view, long delay) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1.5f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1.5f, 1f));
        set.setDuration(800L);
        set.setStartDelay(delay);
        return set;
    }

    /** Starts the chain once the screen is laid out, so the row has its size. */
    public static class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final NotificationCleanGuildActivity activity;

        public LayoutListener(NotificationCleanGuildActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onGlobalLayout() {
            activity.mLayoutItem0.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            activity.mLayoutItem0.post(new GuildLayoutAnimator(this));
        }
    }

    /** After an icon has dropped in, the next one follows; after the last, the row shrinks back. */
    public static class ItemAnimatorListener extends AnimatorListenerAdapter {
        public final NotificationCleanGuildActivity activity;
        public final int index;

        public ItemAnimatorListener(NotificationCleanGuildActivity activity, int index) {
            this.activity = activity;
            this.index = index;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            activity.mLayoutItem0.post(index < 2 ? new GuildIconShower(this, index + 1) : new GuildAnimationReverser(this));
        }
    }
}
