/*
 * Binds running-app entries to rows of the running_item layout, and reuses recycled rows through a
 * ViewHolder stored in each row's tag. Row content is read by position from the static
 * HomeScreen.runningList, not from the list given to the constructor. Each row shows the label,
 * the formatted size, the icon, the checkbox state and a five-bar gauge. The number of filled bars
 * depends on the app's size as a percentage of total RAM, which getTotalMemory reads from
 * /proc/meminfo on every bind. Any exception while binding is logged, and the row is returned as
 * far as it was filled.
 */
package com.studio.coolmaster.coolerapp.cooling.adaptors;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.studio.coolmaster.coolerapp.cooling.App;
import com.studio.coolmaster.coolerapp.cooling.HomeScreen;
import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.dtos.RunningItem;
import com.studio.coolmaster.coolerapp.cooling.utils.Utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 *
 * Adapter for the running apps
 */
public class AppsItemAdapter extends ArrayAdapter<RunningItem> {

	private ArrayList<RunningItem> itemList = new ArrayList<RunningItem>();
	private Activity context;

	public AppsItemAdapter(Activity c, int textViewResourceId, ArrayList<RunningItem> objects) {
		super(c, textViewResourceId, objects);
		this.itemList = objects;
		this.context = c;
	}

	/**
	 * Uses the item's hashCode as its id. If the lookup throws, the exception is logged and 0 is
	 * returned.
	 */
	public long getItemId(int position) {
        long val = 0;
        try
        {
            val = getItem(position).hashCode();
        }   catch (IndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }   catch (Exception e)
        {
            e.printStackTrace();
        }
		return val;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
        ViewHolder h;
        try
        {
            // A null convertView means there is no row to recycle, so one is inflated and its
            // child views are looked up once and kept in a ViewHolder tag; later binds then skip
            // findViewById.
            if (v == null)
            {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.running_item, null);
                h = new ViewHolder();
                h.title = (TextView) v.findViewById(R.id.textView5);
                h.title.setTypeface(App.RobotoRegular);
                h.app_size = (TextView) v.findViewById(R.id.appSize);
                h.app_size.setTypeface(App.RobotoRegular);
                h.icon = (ImageView) v.findViewById(R.id.imageView2);
                h.prog1 = (ImageView) v.findViewById(R.id.prog1);
                h.prog2 = (ImageView) v.findViewById(R.id.prog2);
                h.prog3 = (ImageView) v.findViewById(R.id.prog3);
                h.prog4 = (ImageView) v.findViewById(R.id.prog4);
                h.prog5 = (ImageView) v.findViewById(R.id.prog5);
                h.chk = (CheckBox) v.findViewById(R.id.checkBox);
                v.setTag(h);
            }   else
            {
                h = (ViewHolder) v.getTag();
            }

            h.title.setText(HomeScreen.runningList.get(position).getLabel());
            h.app_size.setText(Utils.formatSize(HomeScreen.runningList.get(position).getSize()));
            h.icon.setBackgroundDrawable(HomeScreen.runningList.get(position).getIcon());

            // totSiz / 1024 is integer division, truncated before it becomes a float: 51200 gives
            // 50, and any size under 1024 gives 0.
            int totSiz = HomeScreen.runningList.get(position).getSize();
            long totalRam = getTotalMemory();
            float p = totSiz / 1024;
            // share of total RAM in percent
            p = 100.0F * p / totalRam;
            // Maps the percentage to one to five visible bars, with thresholds at 0.2, 0.5, 1 and
            // 5 percent and all five bars above that. For example, 50 against a total of 2048
            // gives about 2.44 percent, so four bars. A total of -1 from a failed read makes p
            // zero or negative, which shows one bar.
            if (p <= 0.2)
            {
                h.prog1.setVisibility(View.VISIBLE);
                h.prog2.setVisibility(View.INVISIBLE);
                h.prog3.setVisibility(View.INVISIBLE);
                h.prog4.setVisibility(View.INVISIBLE);
                h.prog5.setVisibility(View.INVISIBLE);
            }   else if (p <= 0.5)
            {
                h.prog1.setVisibility(View.VISIBLE);
                h.prog2.setVisibility(View.VISIBLE);
                h.prog3.setVisibility(View.INVISIBLE);
                h.prog4.setVisibility(View.INVISIBLE);
                h.prog5.setVisibility(View.INVISIBLE);
            }   else if(p <= 1){
                h.prog1.setVisibility(View.VISIBLE);
                h.prog2.setVisibility(View.VISIBLE);
                h.prog3.setVisibility(View.VISIBLE);
                h.prog4.setVisibility(View.INVISIBLE);
                h.prog5.setVisibility(View.INVISIBLE);
            }   else if(p <= 5){
                h.prog1.setVisibility(View.VISIBLE);
                h.prog2.setVisibility(View.VISIBLE);
                h.prog3.setVisibility(View.VISIBLE);
                h.prog4.setVisibility(View.VISIBLE);
                h.prog5.setVisibility(View.INVISIBLE);
            }   else    {
                h.prog1.setVisibility(View.VISIBLE);
                h.prog2.setVisibility(View.VISIBLE);
                h.prog3.setVisibility(View.VISIBLE);
                h.prog4.setVisibility(View.VISIBLE);
                h.prog5.setVisibility(View.VISIBLE);
            }

            // The checkbox is set in both branches because a recycled row still carries the
            // previous item's state.
            if (HomeScreen.runningList.get(position).isChk())
            {
                h.chk.setChecked(true);
            }   else    {
                h.chk.setChecked(false);
            }

            // Each bind ends with the light typeface, which replaces the regular one set when the
            // row was inflated.
            h.title.setTypeface(App.RobotoLight);
            h.app_size.setTypeface(App.RobotoLight);
        }   catch (Exception e)
        {
            e.printStackTrace();
        }
		return v;
	}

    /**
     * Reads only the first line of /proc/meminfo, which on Linux is the MemTotal line in kB. It
     * splits the line on whitespace and divides the second token by 1024 to get megabytes, so
     * "MemTotal: 3980000 kB" gives 3886. An I/O error returns -1.
     */
    public long getTotalMemory() {
        String str1 = "/proc/meminfo";
        String str2;
        String[] arrayOfString;

        try {
            FileReader localFileReader = new FileReader(str1);
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
            str2 = localBufferedReader.readLine();
            arrayOfString = str2.split("\\s+");
            for (String num : arrayOfString) {
            }
            int total_memory = Integer.valueOf(arrayOfString[1]).intValue()/1024;
            localBufferedReader.close();
            return (total_memory);
        } catch (IOException e) {
            return -1;
        }
    }

    /* Get the ram easily */
    public long available()
    {

        // Asks ActivityManager for the available memory in bytes and divides by 1048576 for whole
        // megabytes, so 3221225472 bytes gives 3072.
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(Context.ACTIVITY_SERVICE));
        activityManager.getMemoryInfo(mi);
        long availableMegs = mi.availMem / 1048576L;

        return availableMegs;
    }

    /**
     *  View holder for a list row
     */
	public static class ViewHolder {
		private TextView title;
		private TextView app_size;
		private ImageView icon;
        /**
         * prog1 to prog5 form the gauge, and getView shows the first n of them in order.
         */
        private ImageView prog1;
        private ImageView prog2;
        private ImageView prog3;
        private ImageView prog4;
        private ImageView prog5;
        private CheckBox chk;
	}
}
