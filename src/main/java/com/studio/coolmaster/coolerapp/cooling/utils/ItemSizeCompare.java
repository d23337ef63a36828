/*
 * Orders RunningItem values by install size, with larger sizes first.
 */
package com.studio.coolmaster.coolerapp.cooling.utils;

import com.studio.coolmaster.coolerapp.cooling.dtos.RunningItem;

import java.util.Comparator;

/**
 * Sorts items by getInstallSize() from largest to smallest.
 */
public class ItemSizeCompare implements Comparator<RunningItem> {

    @Override
    public int compare(RunningItem size1, RunningItem size2) {

        // Example: sizes 10 and 20 give 1, so the item of size 20 sorts first.
        return size1.getInstallSize() == size2.getInstallSize() ? 0
                : (size1.getInstallSize() < size2.getInstallSize() ? 1 : -1);
    }
}
