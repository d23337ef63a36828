package com.studio.coolmaster.coolerapp.cooling.screen.listAppSelect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.cooler.phone.tools.core.BoostTesting.install;
import static app.cooler.phone.tools.core.BoostTesting.tapRow;

import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.studio.coolmaster.coolerapp.cooling.R;

import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import coolerapp.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class AppSelectActivityTest {
    @Test
    public void whiteListOffersUserAppsByNameAndSavesTicksApartFromTheIgnoreList() {
        install("com.example.zoo", "zoo", 0);
        install("com.example.app", "App", 0);
        install("com.example.system", "Alarm", ApplicationInfo.FLAG_SYSTEM);
        install("com.example.updated", "Maps", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
        AppUtils.setAppList(AppUtils.WHITE_LIST_VIRUS, Collections.singleton("com.example.zoo"));

        Intent intent = new Intent().putExtra(AppSelectActivity.EXTRA_LIST_TYPE, AppSelectActivity.Type.WHILE_LIST_VIRUS.name());
        AppSelectActivity activity = Robolectric.buildActivity(AppSelectActivity.class, intent).setup().get();

        assertEquals("App,Maps,zoo", activity.apps.get(0).getName() + "," + activity.apps.get(1).getName() + "," + activity.apps.get(2).getName());
        assertEquals(3, activity.apps.size());
        assertTrue(activity.apps.get(2).checked);
        tapRow(activity.findViewById(R.id.rcv_app), 0);
        tapRow(activity.findViewById(R.id.rcv_app), 2);
        assertEquals(new HashSet<>(Collections.singleton("com.example.app")), AppUtils.getAppList(AppUtils.WHITE_LIST_VIRUS));
        assertTrue(AppUtils.getAppList(AppUtils.IGNORE_APPS).isEmpty());

        activity.findViewById(R.id.im_back_toolbar).performClick();
        assertTrue(activity.isFinishing());
    }
}
