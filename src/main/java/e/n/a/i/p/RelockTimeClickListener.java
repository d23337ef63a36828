/*
 * Opens a list dialog of relock durations from the settings screen and saves the one picked. The
 * rows come from the relock_times string array and the saved row is preselected. The dialog's save
 * button hands the choice back through the callback, which stores it and closes the dialog.
 */
package e.n.a.i.p;

import com.security.applock.ui.setting.SetttingFragment;
import com.security.applock.util.LockPreferences;
import com.security.applock.widget.MenuFunction;
import com.studio.coolmaster.coolerapp.cooling.R;

import app.dialog.BaseDialog;
import app.dialog.DialogCallback;
import app.dialog.SelectItemDialog;
import app.model.ItemModel;

import java.util.HashMap;

/**
 * The relock-time row: how long a left app stays unlocked, saved as "relock time".
 */
public final class RelockTimeClickListener implements MenuFunction.ActionListener {
    public final SetttingFragment fragment;

    public RelockTimeClickListener(SetttingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        String[] names = fragment.getResources().getStringArray(R.array.relock_times);
        SelectItemDialog.SelectItemArgs args = new SelectItemDialog.SelectItemArgs();
        args.items = new ItemModel[names.length];
        for (int i = 0; i < names.length; i++) {
            args.items[i] = new ItemModel(names[i]);
        }
        // The saved value is a row position in relock_times, not a duration; with nothing saved
        // yet the first row is preselected.
        args.selected = LockPreferences.getInt("relock time", 0);
        args.title = fragment.getString(R.string.relock_time);
        args.positiveText = fragment.getString(R.string.save);
        args.callback = new DialogCallback() {
            @Override
            public void onResult(BaseDialog<?, ?> dialog, HashMap<String, Object> result) {
                // The dialog returns the picked row under "item save", so picking the fourth row
                // stores 3.
                LockPreferences.putInt("relock time", (Integer) result.get("item save"));
                dialog.dismiss();
            }
        };
        new SelectItemDialog(args).show(fragment.getChildFragmentManager(), SelectItemDialog.class.getName());
    }
}
