/*
 * Checks the older cooler's battery saver, smart locker switch, locker service, boot receiver and
 * locker screen. The saver tests set system settings, radios, the ringer mode and a sticky battery
 * broadcast, then read the estimated time and the values each tile writes. The locker tests follow
 * the smartLocker preference, the service starts and stops, and the screen-on and boot paths to
 * LockerScreen.
 */
package com.studio.coolmaster.coolerapp.cooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

/** Older cooler: battery saver, smart locker switch, locker service, boot receiver, locker screen. */
public class SaverLockerJobsTest extends OldCoolerTestBase {

    private AudioManager audio() {
        return (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Charging at 40 percent must show 1 hour 30 minutes, with the level added to the battery-life
     * label.
     */
    @Test
    public void saverShowsTheChargeTime() {
        battery(40, 300, BatteryManager.BATTERY_STATUS_CHARGING);
        SaverMode s = open(SaverMode.class);
        assertEquals(app.getString(R.string.batteryLife) + " 40%", text(s, R.id.batteryLifeTxt));
        assertEquals("1", text(s, R.id.remainingHour));
        assertEquals("30", text(s, R.id.remainMinuts));
    }

    /**
     * At 20 percent charging, the minutes field is hidden. A new sticky broadcast at 21 percent
     * reaches the screen that is already open, which must then show 59 minutes with both minute
     * views visible.
     */
    @Test
    public void saverShowsTheMinutesAgainAfterAnExactHour() {
        battery(20, 300, BatteryManager.BATTERY_STATUS_CHARGING);
        SaverMode s = open(SaverMode.class);
        assertEquals(View.INVISIBLE, s.findViewById(R.id.remainMinuts).getVisibility());
        battery(21, 300, BatteryManager.BATTERY_STATUS_CHARGING);
        idle(10);
        assertEquals("59", text(s, R.id.remainMinuts));
        assertEquals(View.VISIBLE, s.findViewById(R.id.remainMinuts).getVisibility());
        assertEquals(View.VISIBLE, s.findViewById(R.id.remainMinuts2).getVisibility());
    }

    /**
     * Manual brightness, Wi-Fi disconnected, Bluetooth and GPS off and a silent ringer are the
     * inputs to the discharge estimate. At 50 percent, the screen must show 11 hours 40 minutes.
     */
    @Test
    public void saverEstimatesTheTimeLeftInHoursAndMinutes() {
        ContentResolver cr = app.getContentResolver();
        Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        audio().setRingerMode(AudioManager.RINGER_MODE_SILENT);
        battery(50, 300, BatteryManager.BATTERY_STATUS_DISCHARGING);
        SaverMode s = open(SaverMode.class);
        assertEquals("11", text(s, R.id.remainingHour));
        assertEquals("40", text(s, R.id.remainMinuts));
    }

    /**
     * Each tile click moves a setting one step. Brightness 100 becomes 255 and then automatic mode
     * 1, a 30 s timeout becomes 60 s, and the normal ringer becomes vibrate. The max-power radio
     * stores RadioChk 2 and drops brightness to 20. With isCoolingActivity set, back goes to the
     * tips.
     */
    @Test
    public void saverTilesCycleTheSettings() {
        ContentResolver cr = app.getContentResolver();
        Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS, 100);
        Settings.System.putInt(cr, Settings.System.SCREEN_OFF_TIMEOUT, 30000);
        audio().setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        SaverMode s = open(SaverMode.class);
        s.findViewById(R.id.brightnessLay).performClick();
        assertEquals(255, Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS, 0));
        s.findViewById(R.id.brightnessLay).performClick();
        assertEquals(1, Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE, 0));
        s.findViewById(R.id.timeOutLay).performClick();
        assertEquals(60000, Settings.System.getInt(cr, Settings.System.SCREEN_OFF_TIMEOUT, 0));
        s.findViewById(R.id.soundLay).performClick();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio().getRingerMode());
        s.findViewById(R.id.MaxPowerRadioBtn).performClick();
        assertEquals(2, prefs.getInt("RadioChk", 0));
        assertEquals(20, Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS, 0));
        SettingActivity.isCoolingActivity = true;
        s.findViewById(R.id.backlay).performClick();
        assertNext(CoolingTipsActivity.class);
    }

    @Test
    public void saverAsksForTheWriteSettingsPermission() {
        // MODE_ERRORED for WRITE_SETTINGS denies the app the right to change system settings. The
        // Wi-Fi tile therefore opens a dialog whose positive button starts the
        // manage-write-settings screen. The power radio still stores RadioChk 1 and starts the
        // same screen without a dialog.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        SaverMode s = open(SaverMode.class);
        s.findViewById(R.id.WifiLay).performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        s.findViewById(R.id.PowerRadioBtn).performClick();
        assertEquals(1, prefs.getInt("RadioChk", 0));
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    /**
     * Each tap flips the smartLocker preference. It starts LockScreenService when the switch turns
     * on and stops it when the switch turns off.
     */
    @Test
    public void lockerSwitchStartsAndStopsTheService() {
        LockScreenON on = open(LockScreenON.class);
        on.findViewById(R.id.smartLockerLay).performClick();
        assertTrue(prefs.getBoolean("smartLocker", false));
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        on.findViewById(R.id.smartLockerLay).performClick();
        assertFalse(prefs.getBoolean("smartLocker", true));
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /**
     * Creating the service must register for screen-on broadcasts, and the locker is started with
     * FLAG_ACTIVITY_NEW_TASK, which a start from a service context needs. After destroy, the same
     * broadcast starts nothing, so the receiver has been unregistered by then.
     */
    @Test
    public void serviceShowsTheLockerWhenTheScreenTurnsOn() {
        ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle(10);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(LockerScreen.class.getName(), shown.getComponent().getClassName());
        assertTrue((shown.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        service.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle(10);
        assertNull(next());
    }

    /**
     * With smartLocker unset, a boot starts nothing; once it is true, the receiver starts
     * LockerScreen.
     */
    @Test
    public void bootBringsTheLockerBackOnlyWhenSwitchedOn() {
        new Lock_Screen_Boot().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(next());
        prefs.edit().putBoolean("smartLocker", true).commit();
        new Lock_Screen_Boot().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNext(LockerScreen.class);
    }

    @Test
    public void lockerShowsBatteryAndClosesOnSwipe() {
        // Level 73 and 325 tenths, charging over USB, must read "73%", "32C°" (32.5 shown as 32)
        // and 41 minutes. Opening the locker also starts its service.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 73)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 325).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        LockerScreen l = open(LockerScreen.class);
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("73%", text(l, R.id.batteryPercentageTxt));
        assertEquals("32C°", text(l, R.id.tempPercentageTxt));
        assertEquals("41", text(l, R.id.remainMinuts));
        assertFalse(text(l, R.id.timeTxt).isEmpty());

        l.findViewById(R.id.settingLay).performClick();
        // The lockerOff popup item clears smartLocker and stops the service.
        popup(R.id.lockerOff);
        assertFalse(prefs.getBoolean("smartLocker", true));
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        View root = l.findViewById(R.id.mainSwipeLay);
        long t = SystemClock.uptimeMillis();
        // A left-to-right drag at y 300 from x 10 to 300 is sent as a down, three moves and an up,
        // 10 ms apart and sharing one down time. It must finish the locker.
        float[] xs = {10, 60, 160, 260, 300};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent ev = MotionEvent.obtain(t, t + i * 10, action, xs[i], 300, 0);
            root.dispatchTouchEvent(ev);
            ev.recycle();
        }
        assertTrue(l.isFinishing());
    }

    /**
     * The locker listens for call state while it is open and must drop the listener by the time it
     * is destroyed, leaving LISTEN_NONE.
     */
    @Test
    public void lockerStopsListeningForCallsWhenDestroyed() {
        ActivityController<LockerScreen> c = Robolectric.buildActivity(LockerScreen.class).setup();
        ShadowTelephonyManager tm = shadowOf((TelephonyManager) c.get().getSystemService(Context.TELEPHONY_SERVICE));
        assertEquals(PhoneStateListener.LISTEN_CALL_STATE, tm.getEventFlags());
        c.pause().stop().destroy();
        assertEquals(PhoneStateListener.LISTEN_NONE, tm.getEventFlags());
    }
}
