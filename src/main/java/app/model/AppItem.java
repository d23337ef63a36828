package app.model;

import android.content.pm.ApplicationInfo;

/** An installed app in a list, with whether the user has it ticked. */
public class AppItem {
    public ApplicationInfo appInfo;
    public String name;
    public boolean checked;

    public AppItem(ApplicationInfo appInfo, String name) {
        this.appInfo = appInfo;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
