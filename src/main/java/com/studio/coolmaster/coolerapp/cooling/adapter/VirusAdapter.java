/*
 * Binds the apps flagged as infected, showing for each its icon, its name and the threat name that
 * VirusScanner.check returns for its package. The uninstall view reports the row's current
 * position to the listener. This adapter never changes the list itself; acting on the tap is left
 * to the listener.
 */
package com.studio.coolmaster.coolerapp.cooling.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.studio.coolmaster.coolerapp.cooling.R;

import java.util.List;

import app.model.AppItem;
import app.task.VirusScanner;

/** The infected apps, each with its icon, name, threat name and an uninstall button. */
public class VirusAdapter extends RecyclerView.Adapter<VirusAdapter.Holder> {

    public interface Listener {
        void onUninstall(int position);
    }

    private final List<AppItem> apps;
    private final Listener listener;

    public VirusAdapter(List<AppItem> apps, Listener listener) {
        this.apps = apps;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_virus, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        AppItem item = apps.get(position);
        Context context = holder.itemView.getContext();
        // The icon is loaded anew on every bind.
        holder.icon.setImageDrawable(item.appInfo.loadIcon(context.getPackageManager()));
        holder.name.setText(item.getName());
        // The scanner is asked again on each bind, so a row scrolled back into view repeats the
        // check.
        holder.virusName.setText(VirusScanner.check(context, item.appInfo.packageName));
        holder.uninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION means the row is leaving. Otherwise the position at tap time goes to
                // the listener, which must not be null.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onUninstall(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /** The app list's row (icon and name) with the threat name and the uninstall button. */
    static class Holder extends AppSelectAdapter.Holder {
        /**
         * The parent constructor has already looked up the icon and name, so item_virus needs
         * those same ids; the check box is not touched here.
         */
        final TextView virusName;
        final View uninstall;

        Holder(View itemView) {
            super(itemView);
            virusName = itemView.findViewById(R.id.tv_virus_name);
            uninstall = itemView.findViewById(R.id.tv_uninstall);
        }
    }
}
