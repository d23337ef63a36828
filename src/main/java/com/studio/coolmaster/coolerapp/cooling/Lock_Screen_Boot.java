/*
 * Broadcast receiver that opens LockerScreen in a new task with no history or recents entry. On
 * boot completion, it returns early unless the "smartLocker" preference is true. For any other
 * broadcast it receives, it starts the locker unconditionally.
 */
package com.studio.coolmaster.coolerapp.cooling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

public class Lock_Screen_Boot extends BroadcastReceiver
{
    public static boolean wasScreenOn = true;

    public void onReceive(Context context,Intent intent)
    {
        // At boot the locker comes back only if it was switched on.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                && !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("smartLocker", false)) return;
        {
            Intent myIntent = new Intent(context, LockerScreen.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // A receiver's context is not an activity, so NEW_TASK is required to start one.
            // Combined with CLEAR_TASK, any existing task is cleared before LockerScreen starts.
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            context.startActivity(myIntent);

        }

    }
}
