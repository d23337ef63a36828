/*
 * Shows the notifications held by the running NotificationListener and lets the user open them or
 * swipe them away. onCreate takes the listener's pendingNotifications list when a listener
 * instance exists, builds the adapter on it and attaches swipe handling. It registers with
 * EventDispatcher so a NotificationListEvent can swap in a new list, and unregisters in onDestroy.
 * removeNotification and updateEmptyView keep the list, the adapter and the empty text in step.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.cleanNotification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.adapter.NotificationCleanAdapter;
import com.studio.coolmaster.coolerapp.cooling.service.NotificationListener;

import java.util.ArrayList;
import java.util.List;

import app.notification.NotificationCleanListener;
import app.notification.NotificationCleanTracker;
import app.notification.SwipeCallback;
import coolerapp.event.bus.events.NotificationListEvent;
import coolerapp.model.NotificationItem;
import modules.cooler.app.shared.core.event.bus.EventDispatcher;
import modules.cooler.app.shared.core.event.bus.EventListener;
import modules.cooler.app.shared.core.screen.BaseActivity;

/**
 * The notifications the cleaner took, newest first. The list is the listener's own, so what the
 * user opens or swipes away here is gone from it too.
 */
public class NotificationCleanActivity extends BaseActivity implements EventListener {
    /**
     * Starts as an empty list of its own, then is replaced in onCreate by the listener's list and
     * later by each event's list. Every holder of the current reference sees removals made here.
     */
    public List<NotificationItem> notifications = new ArrayList<>();
    public NotificationCleanAdapter adapter;
    public RecyclerView rcvNotification;
    public TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_clean);
        ((TextView) findViewById(R.id.tv_toolbar)).setText(R.string.function_notification_clean);
        findViewById(R.id.im_back_toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView settings = findViewById(R.id.im_menu_toolbar);
        settings.setImageResource(android.R.drawable.ic_menu_preferences);
        settings.setContentDescription(getString(R.string.settings));
        settings.setVisibility(View.VISIBLE);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NotificationCleanActivity.this, NotificationCleanSettingActivity.class));
            }
        });
        // With no listener instance, the empty list stays and the empty text shows.
        if (NotificationListener.instance != null) {
            notifications = NotificationListener.instance.pendingNotifications;
        }
        tvEmpty = findViewById(R.id.tv_empty);
        rcvNotification = findViewById(R.id.rcv_notification);
        adapter = new NotificationCleanAdapter(notifications, new NotificationCleanListener(this));
        rcvNotification.setAdapter(adapter);
        // SwipeCallback gets left and right swipes with 0 drag flags, so rows can be swiped but
        // not dragged.
        new ItemTouchHelper(new SwipeCallback(this, 0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT))
                .attachToRecyclerView(rcvNotification);
        updateEmptyView();
        // The dispatcher keeps this activity in its listeners collection until the matching remove
        // in onDestroy.
        EventDispatcher.getInstance().listeners.add(this);
        if (!notifications.isEmpty()) {
            // Posted to the list view, so the tracker runs after onCreate returns; it is skipped
            // when there is nothing to show.
            rcvNotification.post(new NotificationCleanTracker(this));
        }
    }

    @Override
    protected void onDestroy() {
        EventDispatcher.getInstance().listeners.remove(this);
        super.onDestroy();
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof NotificationListEvent) {
            // The new list replaces the reference in both this activity and the adapter.
            // notifyDataSetChanged rebinds every row, since positions in the old list no longer
            // apply.
            notifications = ((NotificationListEvent) event).notifications;
            adapter.items = notifications;
            adapter.notifyDataSetChanged();
            updateEmptyView();
        }
    }

    /**
     * The position must be a valid index into notifications. For example, removing position 0 of 3
     * leaves 2 and animates only that row out; removing the last one brings up the empty text.
     */
    public void removeNotification(int position) {
        notifications.remove(position);
        adapter.notifyItemRemoved(position);
        updateEmptyView();
    }

    private void updateEmptyView() {
        tvEmpty.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
