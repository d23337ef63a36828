package com.studio.coolmaster.coolerapp.cooling.screen.antivirus;

import static com.studio.coolmaster.coolerapp.cooling.screen.antivirus.AvTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.provider.Settings;

import androidx.fragment.app.FragmentManager;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.dialog.DialogAskPermission;
import com.studio.coolmaster.coolerapp.cooling.dialog.DialogSelection;
import com.studio.coolmaster.coolerapp.cooling.screen.appManager.AppManagerActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final List<String> heard = new ArrayList<>();
    private FragmentManager manager;

    @Before
    public void setUp() throws Exception {
        AvTests.enableTaps();
        manager = Robolectric.buildActivity(AppManagerActivity.class).setup().get().getSupportFragmentManager();
    }

    private DialogAskPermission ask(String action) {
        DialogAskPermission dialog = DialogAskPermission.newInstance(action, () -> heard.add("confirm " + action));
        dialog.show(manager, "any");
        idle(10);
        return dialog;
    }

    @Test
    public void permissionDialogExplainsEachActionAndConfirms() {
        String[][] texts = {
                {Settings.ACTION_MANAGE_OVERLAY_PERMISSION, "overlay_permission"},
                {Settings.ACTION_ACCESSIBILITY_SETTINGS, "accessibility_setting_permission"},
                {Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, "listen_notification_permission"},
                {Settings.ACTION_MANAGE_WRITE_SETTINGS, "write_setting_permission"},
                {Settings.ACTION_USAGE_ACCESS_SETTINGS, "grant_app_permission"},
                {Manifest.permission.READ_EXTERNAL_STORAGE, "external_storage_permission"}};
        for (String[] text : texts) {
            DialogAskPermission dialog = ask(text[0]);
            int id = dialog.getResources().getIdentifier(text[1], "string", dialog.requireContext().getPackageName());
            assertEquals(dialog.getString(id), dialog.tvContent.getText().toString());
            dialog.dismiss();
            idle(10);
        }
        DialogAskPermission dialog = ask(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // only one at a time
        DialogAskPermission second = ask(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        assertFalse(second.isAdded());
        dialog.getDialog().findViewById(R.id.tv_action_1).performClick();
        idle(10);
        assertFalse(dialog.isAdded());
        assertEquals(List.of("confirm " + Settings.ACTION_ACCESSIBILITY_SETTINGS), heard);
    }

    @Test
    public void selectionDialogShowsItsTextsAndReportsTheChosenAction() {
        for (int action : new int[]{R.id.tv_action_1, R.id.tv_action_2}) {
            DialogSelection dialog = DialogSelection.newInstance("Title", "Content", "Go", "Later",
                    (DialogSelection.OnItemSelectedListener) index -> heard.add("item " + index));
            dialog.confirmListener = () -> heard.add("confirm");
            dialog.show(manager, "");
            idle(10);
            assertEquals("Title", dialog.tvTitle.getText().toString());
            assertEquals("Content", dialog.tvContent.getText().toString());
            assertEquals("Go", dialog.tvAction1.getText().toString());
            assertEquals("Later", dialog.tvAction2.getText().toString());
            dialog.getDialog().findViewById(action).performClick();
            idle(10);
            assertFalse(dialog.isAdded());
        }
        assertEquals(List.of("confirm", "item 0", "item 1"), heard);
    }
}
