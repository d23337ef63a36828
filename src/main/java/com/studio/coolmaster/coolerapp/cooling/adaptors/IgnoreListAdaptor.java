/*
 * Binds ignore-list entries to rows of the running_item layout, reading the adapter's own list by
 * position and caching child views in a ViewHolder on each row's tag. Each row shows the label,
 * icon and checkbox state, plus the formatted size when that size is nonzero.
 */
package com.studio.coolmaster.coolerapp.cooling.adaptors;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.studio.coolmaster.coolerapp.cooling.App;
import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.dtos.RunningItem;
import com.studio.coolmaster.coolerapp.cooling.utils.Utils;

import java.util.ArrayList;

/**
 *
 * Adapter for displaying the list of apps in the ignore list
 */
public class IgnoreListAdaptor extends ArrayAdapter<RunningItem> {

	private ArrayList<RunningItem> itemList = new ArrayList<>();
	private Activity context;

	public IgnoreListAdaptor(Activity c, int textViewResourceId, ArrayList<RunningItem> objects) {
		super(c, textViewResourceId, objects);
		this.itemList = objects;
		this.context = c;
	}

	public long getItemId(int position) {
		// The id is the item's hashCode, and an out-of-range position lets the exception propagate
		// to the caller.
		return getItem(position).hashCode();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
        ViewHolder h;
		// With no recycled row, the layout is inflated and its views are cached in the tag. The
		// layout's gauge images are never looked up here, so they keep their layout defaults.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.running_item, null);
			h = new ViewHolder();
			h.title = (TextView) v.findViewById(R.id.textView5);
            h.title.setTypeface(App.RobotoRegular);
			h.app_size = (TextView) v.findViewById(R.id.appSize);
			h.icon = (ImageView) v.findViewById(R.id.imageView2);
            h.chk = (CheckBox) v.findViewById(R.id.checkBox);
			v.setTag(h);
        } else {
            h = (ViewHolder) v.getTag();
        }

        h.title.setText(itemList.get(position).getLabel());

        int size = itemList.get(position).getSize();

        // A size of 0 hides the size text instead of showing a formatted zero. It is set VISIBLE
        // again on nonzero sizes because a recycled row may have been hidden, and INVISIBLE keeps
        // the text's space.
        if (size != 0) {
            h.app_size.setText(Utils.formatSize(size));
            h.app_size.setVisibility(View.VISIBLE);
            h.app_size.setTypeface(App.RobotoRegular);
        }   else
        {
            h.app_size.setVisibility(View.INVISIBLE);
        }
        h.icon.setBackgroundDrawable(itemList.get(position).getIcon());
        // Both branches set the checkbox so that a recycled row never keeps the previous item's
        // checked state.
        if (itemList.get(position).isChk()) {
            h.chk.setChecked(true);
        }   else
        {
            h.chk.setChecked(false);
        }
		return v;
	}

    /**
     *  View holder for a list row
     */
	public static class ViewHolder {
		private TextView title;
		private TextView app_size;
		private ImageView icon;
        private CheckBox chk;
	}
}
