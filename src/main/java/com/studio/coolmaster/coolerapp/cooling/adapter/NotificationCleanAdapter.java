/*
 * Binds NotificationItem rows: icon and app name come from the item, title and text from the
 * extras bundle of the item's notification. A tap reads the holder's current position and passes
 * it to the listener, which can look the item up in items. items is public, so a caller may swap
 * the list.
 */
package com.studio.coolmaster.coolerapp.cooling.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.studio.coolmaster.coolerapp.cooling.R;

import java.util.List;

import coolerapp.model.NotificationItem;

/** The notifications the cleaner took: app icon, app name, title and text; a tap goes to the listener. */
public class NotificationCleanAdapter extends RecyclerView.Adapter<NotificationCleanAdapter.Holder> {

    public interface Listener {
        void onItemClick(int position);
    }

    /**
     * Read on each bind and count, so after replacing it a notify call is needed for the rows to
     * match.
     */
    public List<NotificationItem> items;
    private final Listener listener;

    public NotificationCleanAdapter(List<NotificationItem> items, Listener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_clean, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        NotificationItem item = items.get(position);
        // Title and text are read from these extras under the standard NotificationCompat keys.
        Bundle extras = item.notification.getNotification().extras;
        holder.icon.setImageDrawable(item.icon);
        holder.appName.setText(item.appName);
        // A missing title or text yields null, which leaves the view empty.
        holder.title.setText(extras.getCharSequence(NotificationCompat.EXTRA_TITLE));
        holder.content.setText(extras.getCharSequence(NotificationCompat.EXTRA_TEXT));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time because rows may have moved since binding; NO_POSITION taps are
                // dropped.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    // There is no null check here, so the constructor must be given a listener.
                    listener.onItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds its four views once per inflated row.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView appName;
        final TextView title;
        final TextView content;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.im_notification_icon);
            appName = itemView.findViewById(R.id.tv_notification_app);
            title = itemView.findViewById(R.id.tv_notification_title);
            content = itemView.findViewById(R.id.tv_notification_content);
        }
    }
}
