/*
 * Renders ItemModel titles as single-choice rows whose check mark follows selected; taps are only
 * reported, so a listener must update selected and refresh the adapter itself.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.ItemModel;

/**
 * A single-choice list: the row at selected is checked, and a tap hands its position to the
 * listener.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
    public final Context context;
    public final List<ItemModel> items;
    /**
     * Index of the checked row; an int field starts at 0, so the first row is checked until a
     * caller sets another.
     */
    public int selected;
    public Listener listener;

    public interface Listener {
        void onItemSelected(int position);
    }

    public ItemAdapter(Context context, List<ItemModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.text.setText(items.get(position).title);
        // Each bind sets the check state explicitly, because a recycled row would otherwise keep
        // the previous row's state.
        holder.text.setChecked(position == selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // stays right after items shift.
                    listener.onItemSelected(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final CheckedTextView text;

        public Holder(View itemView) {
            super(itemView);
            text = (CheckedTextView) itemView;
        }
    }
}
