/*
 * Shows and edits the do-not-disturb window kept in AppUtils.preferences. The start and end times
 * are stored as HHMM ints, defaulting to 2200 and 700, alongside an on/off flag. click dispatches
 * on the view id. The two time rows open 24-hour pickers whose listener classes get this activity,
 * and the enable row flips the switch and saves it.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.notDissturb;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.studio.coolmaster.coolerapp.cooling.R;

import app.dnd.listeners.DndEndTimeListener;
import app.dnd.listeners.DndStartTimeListener;
import coolerapp.util.AppUtils;
import modules.cooler.app.shared.core.screen.BaseActivity;

/**
 * The do-not-disturb window: its start and end times (saved as HHMM) and whether it is on.
 */
public class NotDissturbActivity extends BaseActivity {
    public ImageView imBack;
    public TextView tvToolbar;
    public TextView tvDNDStart;
    public TextView tvDNDStartSecond;
    public TextView tvDNDStop;
    public TextView tvDNDStopSecond;
    public TextView tvEnable;
    public LinearLayout rlDNDStart;
    public LinearLayout rlDNDStop;
    public SwitchCompat swDND;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_dissturb);
        ButterKnife.bind(this);
        tvToolbar.setText(R.string.function_do_not_disturb);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvDNDStartSecond.setText(format(startTime()));
        tvDNDStopSecond.setText(format(endTime()));
        // This uses the same key as the write in click; the two must match for the shown state to
        // be the stored one.
        swDND.setChecked(AppUtils.preferences.getBoolean("not dissturb enable", false));
        tvEnable.setText(swDND.isChecked() ? R.string.notif_dnd_on : R.string.notif_dnd_off);
    }

    public void click(View view) {
        int id = view.getId();
        if (id == R.id.rl_DND_start) {
            // Hours and minutes are split from HHMM, so 2200 gives 22 and 0 and 730 gives 7 and
            // 30.
            new TimePickerDialog(this, new DndStartTimeListener(this), startTime() / 100, startTime() % 100, true).show();
        } else if (id == R.id.rl_DND_stop) {
            new TimePickerDialog(this, new DndEndTimeListener(this), endTime() / 100, endTime() % 100, true).show();
        } else if (id == R.id.rlDND) {
            // The row toggles the switch itself, then saves the new state and updates the label to
            // match.
            swDND.setChecked(!swDND.isChecked());
            AppUtils.preferences.edit().putBoolean("not dissturb enable", swDND.isChecked()).apply();
            tvEnable.setText(swDND.isChecked() ? R.string.notif_dnd_on : R.string.notif_dnd_off);
        }
    }

    private int startTime() {
        return AppUtils.preferences.getInt("not dissturb start", 2200);
    }

    private int endTime() {
        return AppUtils.preferences.getInt("not dissturb end", 700);
    }

    /**
     * Example: 700 becomes "07:00", and 2230 becomes "22:30".
     */
    private static String format(int hhmm) {
        return String.format("%02d:%02d", hhmm / 100, hhmm % 100);
    }
}
