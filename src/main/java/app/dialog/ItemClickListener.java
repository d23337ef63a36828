/*
 * Records the tapped list position in LanguageDialog.selected. The language itself is applied only
 * later, when notifyCallback runs on submit.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickListener implements AdapterView.OnItemClickListener {

    public final LanguageDialog dialog;

    public ItemClickListener(LanguageDialog languageDialog) {
        this.dialog = languageDialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.dialog.selected = position;
    }
}
