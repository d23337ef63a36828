/*
 * Lists the args' items in a RecyclerView through ItemAdapter, with args.selected marked at the
 * start, and reports the adapter's selection when the positive button is tapped. bindText builds
 * the adapter. bindListeners then hooks an ItemSelectListener into it and links the close icon to
 * dismissal, so the adapter must exist before bindListeners runs.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.studio.coolmaster.coolerapp.cooling.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import app.adapter.ItemAdapter;
import app.databinding.SelectItemBinding;
import app.model.ItemModel;

public class SelectItemDialog extends BaseDialog<SelectItemBinding, SelectItemDialog.SelectItemArgs> {
    public final SelectItemArgs args;
    /**
     * Created in bindText. onCreateDialog runs that before bindListeners, so the adapter exists when its
     * listener is attached.
     */
    public ItemAdapter adapter;

    public static class SelectItemArgs extends DialogArgs {
        /**
         * Wrapped with Arrays.asList, which views this array rather than copying it; the array
         * must be non-null.
         */
        public ItemModel[] items;
        /**
         * Index of the initially selected item, copied into the adapter by bindText.
         */
        public int selected;
    }

    @Override
    public TextView getTitleView() {
        return this.binding.tvTitle;
    }

    @Override
    public TextView getPositiveButton() {
        return this.binding.tvPositive;
    }

    @Override
    public SelectItemBinding createBinding() {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_select_item, null, false);
        // Views are checked in the order im_close, rcv_data, tv_positive, tv_title, and the
        // exception names the first one not found.
        int id = R.id.im_close;
        AppCompatImageView imClose = (AppCompatImageView) view.findViewById(R.id.im_close);
        if (imClose != null) {
            id = R.id.rcv_data;
            RecyclerView rcvData = (RecyclerView) view.findViewById(R.id.rcv_data);
            if (rcvData != null) {
                id = R.id.tv_positive;
                AppCompatTextView tvPositive = (AppCompatTextView) view.findViewById(R.id.tv_positive);
                if (tvPositive != null) {
                    id = R.id.tv_title;
                    AppCompatTextView tvTitle = (AppCompatTextView) view.findViewById(R.id.tv_title);
                    if (tvTitle != null) {
                        return new SelectItemBinding((LinearLayout) view, imClose, rcvData, tvPositive, tvTitle);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void notifyCallback(HashMap<String, Object> result) {
        // Stored under "item save" as an Integer before the callback runs, so the receiver reads
        // the adapter's current selection from the map.
        result.put("item save", Integer.valueOf(this.adapter.selected));
        DialogCallback callback = this.arguments.callback;
        if (callback != null) {
            callback.onResult(this, result);
        }
    }

    @Override
    public void bindListeners() {
        this.adapter.listener = new ItemSelectListener(this);
        // The close icon only dismisses; unlike the positive button, it sends no result.
        this.binding.imClose.setOnClickListener(new DismissClickListener(this));
    }

    @Override
    public void bindText() {
        super.bindText();
        this.adapter = new ItemAdapter(requireContext(), Arrays.asList(this.args.items));
        // Seeds the adapter with the starting index; notifyCallback later reads back the same
        // field.
        this.adapter.selected = this.args.selected;
        this.binding.rcvData.setAdapter(this.adapter);
    }

    public SelectItemDialog(SelectItemArgs args) {
        super(args);
        this.args = args;
    }

    @Override
    public void onDestroy() {
        Objects.requireNonNull(this.args);
        super.onDestroy();
    }
}
