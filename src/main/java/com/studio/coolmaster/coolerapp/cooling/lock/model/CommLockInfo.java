/*
 * Pairs an installed app's ApplicationInfo with a changeable locked flag and carries both through
 * a Parcel. The app info is fixed when the object is built; only the flag changes, through
 * setLocked.
 */
package com.studio.coolmaster.coolerapp.cooling.lock.model;

import android.content.pm.ApplicationInfo;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One app of the lock list and whether it is locked.
 */
public class CommLockInfo implements Parcelable {
    private final ApplicationInfo appInfo;
    private boolean locked;

    public CommLockInfo(ApplicationInfo appInfo, boolean locked) {
        this.appInfo = appInfo;
        this.locked = locked;
    }

    public ApplicationInfo getAppInfo() {
        return appInfo;
    }

    public String getPackageName() {
        return appInfo.packageName;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * True when the FLAG_SYSTEM bit is set in the app's flags, that is, when the app belongs to
     * the system image.
     */
    public boolean isSysApp() {
        return (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order: createFromParcel reads the ApplicationInfo
        // first and then the int, so these two methods have to change together.
        dest.writeParcelable(appInfo, flags);
        // Stored as 1 or 0; on reading, only 1 counts as locked.
        dest.writeInt(locked ? 1 : 0);
    }

    public static final Creator<CommLockInfo> CREATOR = new Creator<CommLockInfo>() {
        @Override
        public CommLockInfo createFromParcel(Parcel in) {
            return new CommLockInfo(in.readParcelable(ApplicationInfo.class.getClassLoader()), in.readInt() == 1);
        }

        @Override
        public CommLockInfo[] newArray(int size) {
            return new CommLockInfo[size];
        }
    };
}
