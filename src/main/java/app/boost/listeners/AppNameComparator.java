/*
 * Orders app items by name ignoring case, through one shared stateless instance; a null name
 * throws NullPointerException.
 */
package app.boost.listeners;

import app.model.AppItem;

import java.util.Comparator;

public final class AppNameComparator implements Comparator {
    public static final AppNameComparator INSTANCE = new AppNameComparator();

    @Override
    public final int compare(Object first, Object second) {
        return ((AppItem) first).getName().compareToIgnoreCase(((AppItem) second).getName());
    }
}
