package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The languages offered by LanguageDialog: codes and their names, aligned by index.
 */
public class Languages {
    public static final String[] codes = {"en", "fr"};
    public static final String[] names = {"English", "Français"};

    /** Stores the code under "KEY_LANGUAGE" and applies its locale to the app's resources. */
    public static void setLanguage(Context context, String code) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putString("KEY_LANGUAGE", code).apply();
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        for (Resources resources : new Resources[]{context.getResources(), context.getApplicationContext().getResources()}) {
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
