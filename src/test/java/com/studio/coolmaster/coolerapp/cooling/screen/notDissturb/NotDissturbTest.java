/*
 * Checks the do-not-disturb screen, opened by routing MainActivity's open-function extra to
 * NotDissturbActivity. Each time chosen in the 24-hour TimePickerDialog is saved as hour * 100 +
 * minute and shown as HH:mm, and the row switch saves the enabled flag. A second instance, built
 * without extras, reads back the saved switch and end time. tap idles the main looper before each
 * click so successive clicks register; pick taps a time row, sets the dialog's time and presses
 * OK.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.notDissturb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.screen.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTimePickerDialog;

import coolerapp.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class NotDissturbTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Taps a row after ButterKnife's debounce has passed; for a time row, picks a time. */
    private void tap(NotDissturbActivity activity, int rowId) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(rowId).performClick();
    }

    /**
     * Asserts 24-hour mode before setting hour and minute, then confirms with the positive button
     * so the screen saves the time.
     */
    private void pick(NotDissturbActivity activity, int rowId, int hour, int minute) {
        tap(activity, rowId);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(((ShadowTimePickerDialog) shadowOf(dialog)).getIs24HourView());
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void startAndEndTimesAndTheSwitchAreSavedAndShown() {
        // MainActivity can start other activities first, so the loop skips to the intent naming
        // NotDissturbActivity, which is then reused to build the screen.
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("data open function", 9)).setup();
        Intent open = shadowOf(app).getNextStartedActivity();
        while (open.getComponent() == null || !open.getComponent().getClassName().equals(NotDissturbActivity.class.getName())) {
            open = shadowOf(app).getNextStartedActivity();
        }
        NotDissturbActivity activity = Robolectric.buildActivity(NotDissturbActivity.class, open).setup().get();
        // Before anything is saved, the start time shows 22:00.
        assertEquals("22:00", activity.tvDNDStartSecond.getText().toString());

        pick(activity, R.id.rl_DND_start, 23, 30);
        // 23:30 is saved as 23 * 100 + 30 = 2330. Likewise 7:05 becomes 705 below and is shown
        // zero-padded as 07:05.
        assertEquals(2330, AppUtils.preferences.getInt("not dissturb start", 0));
        assertEquals("23:30", activity.tvDNDStartSecond.getText().toString());
        pick(activity, R.id.rl_DND_stop, 7, 5);
        assertEquals(705, AppUtils.preferences.getInt("not dissturb end", 0));
        assertEquals("07:05", activity.tvDNDStopSecond.getText().toString());
        assertEquals(7, ((ShadowTimePickerDialog) shadowOf(ShadowDialog.getLatestDialog())).getHourOfDay());

        assertFalse(activity.swDND.isChecked());
        // Tapping the row turns the switch on, saves not dissturb enable and shows the on text.
        tap(activity, R.id.rlDND);
        assertTrue(AppUtils.preferences.getBoolean("not dissturb enable", false));
        assertEquals(app.getString(R.string.notif_dnd_on), activity.tvEnable.getText().toString());

        // This instance gets no launch intent, yet it still shows the saved switch state and end
        // time.
        NotDissturbActivity again = Robolectric.buildActivity(NotDissturbActivity.class).setup().get();
        assertTrue(again.swDND.isChecked());
        assertEquals("07:05", again.tvDNDStopSecond.getText().toString());
    }
}
