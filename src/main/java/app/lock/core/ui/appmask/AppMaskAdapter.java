/*
 * Lists the launcher disguises as radio rows and keeps the chosen index in selected, which
 * AppMaskSaveClickListener reads on save. Each row's icon and label come from the package manager:
 * the app's own for the empty entry, and the activity-alias's for any other, found even while that
 * alias is disabled.
 */
package app.lock.core.ui.appmask;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.studio.coolmaster.coolerapp.cooling.R;

import java.util.List;

/**
 * The disguises, each with the icon and name its launcher alias shows (the app's own for none);
 * a tap selects one.
 */
public class AppMaskAdapter extends RecyclerView.Adapter<AppMaskAdapter.Holder> {
    public final Context context;
    public final List<String> masks;
    /**
     * Position of the checked row; it starts at the value the caller passes and changes on each
     * tap.
     */
    public int selected;

    public AppMaskAdapter(Context context, List<String> masks, int selected) {
        this.context = context;
        this.masks = masks;
        this.selected = selected;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_app_mask, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PackageManager packageManager = context.getPackageManager();
        String mask = masks.get(position);
        try {
            if (mask.isEmpty()) {
                holder.icon.setImageDrawable(context.getApplicationInfo().loadIcon(packageManager));
                holder.name.setText(R.string.app_mask_none);
            } else {
                // MATCH_DISABLED_COMPONENTS is needed because all aliases but the active one are
                // disabled, and a disabled component would otherwise not be found.
                ActivityInfo info = packageManager.getActivityInfo(new ComponentName(context, mask), PackageManager.MATCH_DISABLED_COMPONENTS);
                holder.icon.setImageDrawable(info.loadIcon(packageManager));
                holder.name.setText(info.loadLabel(packageManager));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // When the alias is not in the package, the row falls back to its raw class name as
            // the label.
            holder.name.setText(mask);
        }
        holder.check.setChecked(position == selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at click time rather than the bound one, since rows are
                // recycled; notifyDataSetChanged then rebinds every row, so only the new one stays
                // checked.
                selected = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return masks.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final RadioButton check;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.mask_icon);
            name = itemView.findViewById(R.id.mask_name);
            check = itemView.findViewById(R.id.mask_check);
        }
    }
}
