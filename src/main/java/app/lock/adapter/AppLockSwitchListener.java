/*
 * Handles a tap on an app row's lock switch. By the time onClick runs, the switch already shows
 * its new state, so that state is copied into the CommLockInfo and saved through the adapter's
 * lock manager under the app's package name. Then only the row at the position captured at bind
 * time is rebound.
 */
package app.lock.adapter;

import android.view.View;

import com.studio.coolmaster.coolerapp.cooling.lock.model.CommLockInfo;

public class AppLockSwitchListener implements View.OnClickListener {
    public final AppLockListAdapter adapter;
    public final AppLockListAdapter.AppViewHolder holder;
    public final CommLockInfo appInfo;
    public final int position;

    public AppLockSwitchListener(AppLockListAdapter adapter, AppLockListAdapter.AppViewHolder holder, CommLockInfo appInfo, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.appInfo = appInfo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.switchView.isChecked()) {
            appInfo.setLocked(true);
            adapter.lockManager.updateLockStatus(appInfo.getPackageName(), true);
        } else {
            appInfo.setLocked(false);
            adapter.lockManager.updateLockStatus(appInfo.getPackageName(), false);
        }
        adapter.notifyItemRangeChanged(position, 1);
    }
}
