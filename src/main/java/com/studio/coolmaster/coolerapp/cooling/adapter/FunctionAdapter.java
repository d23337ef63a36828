/*
 * Shows a fixed array of ScreenFunctionType values, each row taking its icon and title from the
 * value. Rows use a horizontal or vertical layout, chosen by the orientation given at
 * construction. Tapping a row hands its value to the listener field. That field can be set at any
 * time after construction, since it is read only when the tap happens.
 */
package com.studio.coolmaster.coolerapp.cooling.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.studio.coolmaster.coolerapp.cooling.R;

import modules.cooler.app.shared.core.utils.ScreenFunction;

/** A list of functions, each with its icon and name; a tap reports the function. */
public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.Holder> {

    public interface OnFunctionClickListener {
        void onFunctionClick(ScreenFunction.ScreenFunctionType type);
    }

    /**
     * Public and possibly null; a tap with no listener set does nothing.
     */
    public OnFunctionClickListener listener;
    private final ScreenFunction.ScreenFunctionType[] functions;
    private final ScreenFunction.Orientation orientation;

    public FunctionAdapter(ScreenFunction.ScreenFunctionType[] functions, ScreenFunction.Orientation orientation) {
        this.functions = functions;
        this.orientation = orientation;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // HORIZONTAL picks the horizontal layout; any other orientation, null included, gets the
        // vertical one.
        int layout = orientation == ScreenFunction.Orientation.HORIZONTAL
                ? R.layout.item_function_horizontal : R.layout.item_function_vertical;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The value bound here, not the position, is captured for the click, so the tap reports
        // exactly what the row shows.
        final ScreenFunction.ScreenFunctionType type = functions[position];
        holder.icon.setImageResource(type.icon);
        holder.title.setText(type.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFunctionClick(type);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is the length of the array given to the constructor.
        return functions.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.im_function_icon);
            title = itemView.findViewById(R.id.tv_function_title);
        }
    }
}
