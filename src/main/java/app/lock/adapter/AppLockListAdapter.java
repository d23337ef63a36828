/*
 * Shows a scrollable list of installed apps, each row with its label, icon and a lock switch, and
 * saves switch changes through an AppLockManager that the adapter owns. Callers pass a list to
 * replaceItems, which copies its entries into appInfos and redraws everything. onBindViewHolder
 * then reads each entry, looks up the label and icon from PackageManager, and attaches an
 * AppLockSwitchListener that updates both the entry and the manager when the switch is tapped.
 */
package app.lock.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.lock.model.CommLockInfo;

import app.cooler.core.main.feature.lock.data.AppLockManager;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class AppLockListAdapter extends RecyclerView.Adapter {

    /**
     * Backing list for the rows; replaceItems refills it in place, so a caller's list is never
     * kept as the adapter's own storage.
     */
    public List<CommLockInfo> appInfos;

    public PackageManager packageManager;

    public AppLockManager lockManager;

    public AppLockListAdapter(Context context) {
        appInfos = new ArrayList<>();
        this.packageManager = context.getPackageManager();
        // One manager per adapter; AppLockSwitchListener reaches it through this field to save
        // each toggle.
        lockManager = new AppLockManager(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still gives the row layout params from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lock_main_list, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates AppViewHolder.
        final AppViewHolder viewHolder = (AppViewHolder) holder;
        final CommLockInfo appInfo = appInfos.get(position);
        viewHolder.appName.setText(packageManager.getApplicationLabel(appInfo.getAppInfo()));
        viewHolder.switchView.setChecked(appInfo.isLocked());
        viewHolder.appIcon.setImageDrawable(packageManager.getApplicationIcon(appInfo.getAppInfo()));
        // A new listener is attached on every bind, so a recycled holder never keeps the entry and
        // position of the row it showed before.
        viewHolder.switchView.setOnClickListener(new AppLockSwitchListener(this, viewHolder, appInfo, position));
    }

    @Override
    public int getItemCount() {
        return appInfos.size();
    }

    public void replaceItems(List<CommLockInfo> list) {
        appInfos.clear();
        appInfos.addAll(list);
        notifyDataSetChanged();
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {

        public ImageView appIcon;

        public TextView appName;

        public SwitchCompat switchView;

        public AppViewHolder(View itemView) {
            super(itemView);
            appIcon = (ImageView) itemView.findViewById(R.id.app_icon);
            appName = (TextView) itemView.findViewById(R.id.app_name);
            switchView = (SwitchCompat) itemView.findViewById(R.id.switch_compat);
        }
    }
}
