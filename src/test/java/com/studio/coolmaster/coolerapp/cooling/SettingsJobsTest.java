/*
 * Checks the older cooler's settings, help, device info, ignore list, auto-cool alarm and
 * temperature notification. Tests click rows or dialog choices, then read preferences, scheduled
 * alarms, started screens or posted notifications. The ignore list test also writes an
 * IgnorList_DataBase directly and fills the HomeScreen static lists that the add screen draws
 * from.
 */
package com.studio.coolmaster.coolerapp.cooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.widget.ListView;
import android.widget.TextView;

import com.studio.coolmaster.coolerapp.cooling.database.IgnorList_DataBase;
import com.studio.coolmaster.coolerapp.cooling.dtos.RunningItem;
import com.studio.coolmaster.coolerapp.cooling.screen.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Older cooler: settings, help, device info, ignore list, auto-cool alarm and notification. */
public class SettingsJobsTest extends OldCoolerTestBase {

    private AlarmManager alarms() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * The 38 °C choice stores 38 and autoDetectChk true, shows the value, and schedules an alarm
     * whose PendingIntent targets AlarmNotificationReceiver. The none choice stores 1, clears
     * autoDetectChk and leaves no alarm scheduled.
     */
    @Test
    public void autoCoolChoiceSetsAlarmAndNoneCancelsIt() {
        SettingActivity s = open(SettingActivity.class);
        s.findViewById(R.id.notificationLay).performClick();
        dialog().findViewById(R.id.temp38CLay).performClick();
        assertEquals(38, prefs.getInt("autoCoolTempVal", 0));
        assertTrue(prefs.getBoolean("autoDetectChk", false));
        assertEquals("38°C", text(s, R.id.tempValTxt));
        Intent fired = shadowOf(shadowOf(alarms()).peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(AlarmNotificationReceiver.class.getName(), fired.getComponent().getClassName());

        s.findViewById(R.id.notificationLay).performClick();
        dialog().findViewById(R.id.tempNonCLay).performClick();
        assertEquals(1, prefs.getInt("autoCoolTempVal", 0));
        assertFalse(prefs.getBoolean("autoDetectChk", true));
        assertTrue(shadowOf(alarms()).getScheduledAlarms().isEmpty());
    }

    /**
     * After two runs of the receiver, no battery receiver may remain registered, so each sample
     * must unregister what it registered.
     */
    @Test
    public void alarmLetsGoOfTheBatteryAfterEachSample() {
        battery(50, 300, BatteryManager.BATTERY_STATUS_DISCHARGING);
        new AlarmNotificationReceiver().onReceive(app, new Intent());
        new AlarmNotificationReceiver().onReceive(app, new Intent());
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)));
    }

    /**
     * Opening settings stores Celsius as tempunit 1; one tap switches it to 2 and sets
     * tempUnitState to 0. With Fahrenheit on, the notification dialog's label reads 95°F, which is
     * 35 °C converted.
     */
    @Test
    public void unitAndSoundToggleAndFahrenheitLabels() {
        SettingActivity s = open(SettingActivity.class);
        assertEquals(1, prefs.getInt("tempunit", 0));
        s.findViewById(R.id.temUnitlay).performClick();
        assertEquals(2, prefs.getInt("tempunit", 0));
        assertEquals(0, SettingActivity.tempUnitState);
        s.findViewById(R.id.soundLay).performClick();
        assertFalse(prefs.getBoolean("soundchk", true));
        s.findViewById(R.id.notificationLay).performClick();
        assertEquals("95°F", ((TextView) dialog().findViewById(R.id.textView25)).getText().toString());
    }

    /**
     * The help, device info and ignore list rows each start their screen, and help records
     * isSettingActivity. Feedback sends a mail whose subject ends with the model and release in
     * brackets. Back follows the flags; isRunningAppActivity is still set when GraphActivity is
     * expected.
     */
    @Test
    public void rowsOpenTheirScreensAndBackFollowsTheFlags() {
        SettingActivity s = open(SettingActivity.class);
        s.findViewById(R.id.helpLay).performClick();
        assertNext(HelpActivity.class);
        assertTrue(HelpActivity.isSettingActivity);
        open(SettingActivity.class).findViewById(R.id.deviceinfolay).performClick();
        assertNext(DeviceInfoActivity.class);
        open(SettingActivity.class).findViewById(R.id.ignoreListLay).performClick();
        assertNext(IgnoreListActivity.class);
        open(SettingActivity.class).findViewById(R.id.feedbackLay).performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("[" + Build.MODEL + "-" + Build.VERSION.RELEASE + "]"));

        SettingActivity.isRunningAppActivity = true;
        open(SettingActivity.class).findViewById(R.id.backlay).performClick();
        assertNext(RunningAppsActivity.class);
        SettingActivity.isGraphActivity = true;
        open(SettingActivity.class).findViewById(R.id.backlay).performClick();
        assertNext(GraphActivity.class);
    }

    /**
     * When settings are reached from MainActivity's personal tab, back only finishes and starts no
     * screen, even though isGraphActivity is set.
     */
    @Test
    public void settingsFromThePersonalTabGoBackThereAfterTheDashboard() {
        SettingActivity.isGraphActivity = true;
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.navigation_persional).performClick();
        m.findViewById(R.id.ll_settings).performClick();
        assertNext(SettingActivity.class);
        SettingActivity s = open(SettingActivity.class);
        s.findViewById(R.id.backlay).performClick();
        assertNull(next());
        assertTrue(s.isFinishing());
    }

    @Test
    public void aboutDialogClosesOnOk() {
        open(SettingActivity.class).findViewById(R.id.aboutuslay).performClick();
        Dialog about = dialog();
        about.findViewById(R.id.dialogButton).performClick();
        assertFalse(about.isShowing());
    }

    /**
     * With neither flag set, back only finishes. isCoolingActivity leads to the tips, and once
     * isSettingActivity is also set, the back row leads to settings.
     */
    @Test
    public void helpBackFollowsItsFlagsAndClosesWithNone() {
        HelpActivity h = open(HelpActivity.class);
        h.onBackPressed();
        assertTrue(h.isFinishing());
        assertNull(next());
        HelpActivity.isCoolingActivity = true;
        open(HelpActivity.class).onBackPressed();
        assertNext(CoolingTipsActivity.class);
        HelpActivity.isSettingActivity = true;
        open(HelpActivity.class).findViewById(R.id.Helpbacklay).performClick();
        assertNext(SettingActivity.class);
    }

    @Test
    public void deviceInfoShowsTheDevice() {
        // 312 tenths shows with one decimal as 31.2, after the 57 percent level.
        battery(57, 312, BatteryManager.BATTERY_STATUS_DISCHARGING);
        DeviceInfoActivity d = open(DeviceInfoActivity.class);
        assertEquals(Build.MODEL, text(d, R.id.modelTxt));
        assertEquals("57%, 31.2°C", text(d, R.id.batteryTxt));
        d.onBackPressed();
        assertNext(SettingActivity.class);
    }

    /**
     * Two stored packages, only one of them installed, both appear as rows; selecting row 1 and
     * removing it leaves only com.example.game. Of the two scanned entries, the one already
     * ignored is not offered, and add stays disabled until a row is picked. Clearing
     * originalArrayList afterwards leaves runningList at 2, so the two are separate lists.
     */
    @Test
    public void ignoreListRemovesAndAddsApps() {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        shadowOf(app.getPackageManager()).installPackage(game);
        IgnorList_DataBase db = new IgnorList_DataBase(app);
        db.insertPak("com.example.game");
        db.insertPak("com.example.gone");

        IgnoreListActivity list = open(IgnoreListActivity.class);
        ListView rows = list.findViewById(R.id.ignoreList);
        assertEquals(2, rows.getAdapter().getCount());
        rows.performItemClick(null, 1, 1);
        list.findViewById(R.id.removeBtn).performClick();
        assertEquals(1, db.getPakgListpkg().size());
        assertEquals("com.example.game", db.getPakgListpkg().get(0));

        RunningItem scanned = new RunningItem();
        scanned.setPak("com.example.hot");
        HomeScreen.originalArrayList.add(scanned);
        HomeScreen.originalArrayList.add(IgnoreListActivity.ignoreList.get(0));
        list.findViewById(R.id.addBtn).performClick();
        assertNext(AddIgnoreListActivity.class);
        AddIgnoreListActivity add = open(AddIgnoreListActivity.class);
        idle(200);
        ListView offered = add.findViewById(R.id.addIgnoreList);
        assertEquals(1, offered.getAdapter().getCount());
        assertFalse(add.findViewById(R.id.addBtn).isEnabled());
        offered.performItemClick(null, 0, 0);
        add.findViewById(R.id.addBtn).performClick();
        assertTrue(db.getPakgListpkg().contains("com.example.hot"));
        assertNext(IgnoreListActivity.class);
        HomeScreen.originalArrayList.clear();
        assertEquals(2, HomeScreen.runningList.size());
    }

    /**
     * With the threshold at 38, a reading of 37.0 posts nothing, and a reading of 40.0 posts
     * notification 1; its tap opens SplashActivity, and the time is saved in SaveCurrentTime.
     * After cancelAll, a third run at once must post nothing while that saved time is recent.
     */
    @Test
    public void alarmNotifiesAboveTheChosenTemperatureOnly() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        prefs.edit().putInt("autoCoolTempVal", 38).putBoolean("autoDetectChk", true).putInt("tempunit", 2).commit();
        battery(50, 370, BatteryManager.BATTERY_STATUS_DISCHARGING);
        new AlarmNotificationReceiver().onReceive(app, new Intent());
        assertNull(shadowOf(nm).getNotification(1));

        battery(50, 400, BatteryManager.BATTERY_STATUS_DISCHARGING);
        new AlarmNotificationReceiver().onReceive(app, new Intent());
        Notification n = shadowOf(nm).getNotification(1);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(prefs.getLong("SaveCurrentTime", 0) > 0);

        nm.cancelAll();
        new AlarmNotificationReceiver().onReceive(app, new Intent());
        assertNull("at most one in 30 minutes", shadowOf(nm).getNotification(1));
    }
}
