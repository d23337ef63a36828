/*
 * Records a tapped row as the select dialog's choice and redraws the list.
 */
package app.dialog;

import app.adapter.ItemAdapter;

/**
 * Moves the dialog's selection to the tapped row.
 */
public final class ItemSelectListener implements ItemAdapter.Listener {
    public final SelectItemDialog dialog;

    public ItemSelectListener(SelectItemDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position) {
        dialog.adapter.selected = position;
        // A full refresh rebinds every row, so the old row unchecks and the new one checks.
        dialog.adapter.notifyDataSetChanged();
    }
}
