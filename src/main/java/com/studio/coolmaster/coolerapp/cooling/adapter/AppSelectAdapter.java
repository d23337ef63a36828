/*
 * Binds a list of AppItem rows, each with its icon loaded from the package manager and its name.
 * When the adapter is checkable, each row also shows a check box mirroring item.checked. A row tap
 * reads the holder's current position; if checkable it flips checked and redraws that row, then it
 * calls the listener if there is one. The list is the caller's own object, so the caller sees the
 * checked flags set here.
 */
package com.studio.coolmaster.coolerapp.cooling.adapter;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.studio.coolmaster.coolerapp.cooling.R;

import java.util.List;

import app.model.AppItem;

/**
 * A list of apps with their icons and names. With check boxes, a tap ticks or unticks the app;
 * either way the listener hears which row was tapped.
 */
public class AppSelectAdapter extends RecyclerView.Adapter<AppSelectAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Held as given; changes made to it elsewhere need a notify call to show.
     */
    private final List<AppItem> apps;
    private final boolean checkable;
    private final OnItemClickListener listener;

    public AppSelectAdapter(List<AppItem> apps, boolean checkable, OnItemClickListener listener) {
        this.apps = apps;
        this.checkable = checkable;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        AppItem item = apps.get(position);
        PackageManager pm = holder.itemView.getContext().getPackageManager();
        // The icon is loaded from the package manager on every bind.
        holder.icon.setImageDrawable(item.appInfo.loadIcon(pm));
        holder.name.setText(item.getName());
        holder.check.setVisibility(checkable ? View.VISIBLE : View.GONE);
        // Set on every bind because holders are reused and would otherwise keep an earlier row's
        // tick.
        holder.check.setChecked(item.checked);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, since the bound position goes stale once rows
                // move. NO_POSITION means the row is on its way out, so the tap is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (checkable) {
                    AppItem clicked = apps.get(pos);
                    clicked.checked = !clicked.checked;
                    // Rebinding just this row shows the new tick.
                    notifyItemChanged(pos);
                }
                // The listener runs after the flip, so it already sees the new checked value.
                if (listener != null) {
                    listener.onItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Looks up its three views once, when the row is inflated; VirusAdapter's holder builds on it.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final CheckBox check;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.im_app_icon);
            name = itemView.findViewById(R.id.tv_app_name);
            check = itemView.findViewById(R.id.cb_app_select);
        }
    }
}
