/*
 * Reports the toggle's checked state, read when the click is handled, to the MenuFunction's
 * checked listener; nothing happens while no listener is set.
 */
package app.lock.ui;

import android.view.View;

import com.security.applock.widget.MenuFunction;

public final class MenuCheckedListener implements View.OnClickListener {
    public final MenuFunction menuFunction;

    public MenuCheckedListener(MenuFunction menuFunction) {
        this.menuFunction = menuFunction;
    }

    @Override
    public final void onClick(View view) {
        MenuFunction.CheckedListener checkedListener = menuFunction.checkedListener;
        if (checkedListener != null) {
            checkedListener.onCheckedChanged(menuFunction.binding.toggle.isChecked());
        }
    }
}
