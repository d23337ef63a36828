/*
 * Saves the do-not-disturb start time picked in the time dialog to shared preferences and shows it
 * on the activity's start-time label.
 */
package app.dnd.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.studio.coolmaster.coolerapp.cooling.screen.notDissturb.NotDissturbActivity;

import coolerapp.util.AppUtils;

public final class DndStartTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final NotDissturbActivity activity;

    public DndStartTimeListener(NotDissturbActivity notDissturbActivity) {
        this.activity = notDissturbActivity;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Stored as HHMM
        AppUtils.preferences.edit().putInt("not dissturb start", hourOfDay * 100 + minute).apply();
        // %02d pads to two digits, so 21:30 shows as 21:30 and 6:00 as 06:00, stored as 2130 and
        // 600.
        String hourText = String.format("%02d", hourOfDay);
        String minuteText = String.format("%02d", minute);
        this.activity.tvDNDStartSecond.setText(hourText + ":" + minuteText);
    }
}
