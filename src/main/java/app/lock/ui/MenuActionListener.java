/*
 * Forwards a click to the MenuFunction's action listener, read at click time, so a listener set
 * after this object is built still gets it; a null listener is ignored.
 */
package app.lock.ui;

import android.view.View;

import com.security.applock.widget.MenuFunction;

public final class MenuActionListener implements View.OnClickListener {
    public final MenuFunction menuFunction;

    public MenuActionListener(MenuFunction function) {
        this.menuFunction = function;
    }

    @Override
    public final void onClick(View view) {
        MenuFunction.ActionListener actionListener = menuFunction.actionListener;
        if (actionListener != null) {
            actionListener.onAction();
        }
    }
}
