package app.model;

/**
 * One row of a SelectItemDialog.
 */
public class ItemModel {
    public final String title;

    public ItemModel(String title) {
        this.title = title;
    }
}
