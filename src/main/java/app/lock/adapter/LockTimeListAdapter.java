/*
 * Lists auto-lock time choices, one title per row, and sends row taps to a TimeItemClickListener
 * that reports the chosen LockAutoTime to whatever object is stored in listener. The adapter keeps
 * the list reference it is given rather than a copy, and listener stays null until it is set from
 * outside.
 */
package app.lock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.lock.model.LockAutoTime;

import java.util.List;

public class LockTimeListAdapter extends RecyclerView.Adapter {

    public TimeSelectListener listener;
    public List<LockAutoTime> times;

    /**
     * Declares no methods; TimeItemClickListener casts the stored object to
     * LockTimeSelectView.LockTimeSelectListener, so anything assigned to listener must implement
     * that interface as well.
     */
    public interface TimeSelectListener {
    }

    /**
     * The context argument is neither stored nor used.
     */
    public LockTimeListAdapter(List<LockAutoTime> times, Context context) {
        this.times = times;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lock_select_time, null);
        return new TimeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TimeViewHolder timeViewHolder = (TimeViewHolder) holder;
        final LockAutoTime time = this.times.get(position);
        timeViewHolder.titleView.setText(time.getTitle());
        timeViewHolder.itemView.setOnClickListener(new TimeItemClickListener(this, position, time));
    }

    @Override
    public int getItemCount() {
        return this.times.size();
    }

    public class TimeViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public View line;

        public TimeViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.item_time);
            this.line = itemView.findViewById(R.id.line);
        }
    }
}
