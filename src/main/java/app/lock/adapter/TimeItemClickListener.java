/*
 * Reports a tapped time row to the adapter's listener, together with whether that row is the last
 * one in the list.
 */
package app.lock.adapter;

import android.view.View;

import com.studio.coolmaster.coolerapp.cooling.lock.model.LockAutoTime;

import app.cooler.core.main.feature.lock.widget.LockTimeSelectView;

public class TimeItemClickListener implements View.OnClickListener {
    public final LockTimeListAdapter adapter;
    public final int position;
    public final LockAutoTime time;

    public TimeItemClickListener(LockTimeListAdapter adapter, int position, LockAutoTime time) {
        this.adapter = adapter;
        this.position = position;
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        LockTimeListAdapter adapter = this.adapter;
        // With no listener set, the tap is ignored.
        if (adapter.listener != null) {
            int position = this.position;
            int size = adapter.times.size();
            boolean isLast = true;
            LockTimeListAdapter.TimeSelectListener listener;
            LockAutoTime time;
            // Both branches pick the same listener and time and only isLast differs; with 4 times,
            // for example, position 3 gives true and position 1 gives false.
            if (position == size - 1) {
                listener = this.adapter.listener;
                time = this.time;
            } else {
                listener =this.adapter.listener;
                time = this.time;
                isLast = false;
            }

            // Throws ClassCastException if the listener set on the adapter does not implement
            // LockTimeSelectListener.
            LockTimeSelectView.LockTimeSelectListener lockTimeSelectListener = (LockTimeSelectView.LockTimeSelectListener) listener;
            lockTimeSelectListener.onTimeSelect(time, isLast);
        }
    }
}
