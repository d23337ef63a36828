package app.lock.core.util;

import app.model.ItemModel;

/**
 * Fixed choices of the lock part's settings.
 */
public class AppConstants {
    /** Launcher disguises: 0 is none, the others are activity-aliases of the lock's entry. */
    public static final String[] MASK_APPS = {
            "",
            "com.security.applock.mask.Calculator",
            "com.security.applock.mask.Weather",
            "com.security.applock.mask.Clock"};

    /** Wrong entries before an intruder selfie; entry i stands for i + 1 entries. */
    public static final ItemModel[] INCORRECT_PASSWORD_ENTRIES = {
            new ItemModel("1"), new ItemModel("2"), new ItemModel("3"), new ItemModel("4"), new ItemModel("5")};

    /** Minutes an unlocked app stays open after the user leaves it, by "relock time" index. */
    public static final int[] RELOCK_MINUTES = {0, 1, 5, 15, 30};
}
