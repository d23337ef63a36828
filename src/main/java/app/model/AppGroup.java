package app.model;

import android.content.pm.ApplicationInfo;

import java.util.List;

/** A titled group of installed apps in the app manager: user apps (type 0) or system apps (type 1). */
public class AppGroup {
    public String title;
    public int type;
    public List<ApplicationInfo> apps;
    public int count;
}
