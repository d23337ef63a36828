/*
 * Calls the PinView's complete listener whenever a text change leaves exactly as many characters
 * as the view has cells; the before and after callbacks do nothing.
 */
package app.lock.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.security.applock.widget.PinView;

public class PinTextWatcher implements TextWatcher {
    public final PinView pinView;

    public PinTextWatcher(PinView pinView) {
        this.pinView = pinView;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // With 4 cells, typing the fourth digit calls onComplete with the whole PIN, for example
        // "1234"; completeListener must be set by then.
        if (pinView.getItemCount() == pinView.getText().length()) {
            pinView.completeListener.onComplete(pinView.getText().toString());
        }
    }
}
