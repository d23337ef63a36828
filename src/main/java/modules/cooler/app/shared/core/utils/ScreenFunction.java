/*
 * Lists the app's functions with the resources each one shows, groups them for the screens'
 * function lists, and maps an int key back to its function. ScreenFunctionType carries a key for
 * intents plus a title string, icon, color and animation file name. The four arrays fix which
 * functions each list shows and in what order, and fromValue is the way back from a key received
 * in an intent.
 */
package modules.cooler.app.shared.core.utils;

import com.studio.coolmaster.coolerapp.cooling.R;

/**
 * The functions the app offers, with what each one shows in the lists and on the result screen.
 */
public class ScreenFunction {

    /**
     * Kept in this order: PhoneBoostScanListener reads ordinal 1 as CPU_COOLER, 2 as PHONE_BOOST
     * and 4 as POWER_SAVING. The key travels in intents as an int; 0 means none.
     */
    public enum ScreenFunctionType {
        /**
         * Ordinals and keys differ by one, e.g. CPU_COOLER has ordinal 1 and key 2, so an ordinal
         * passed where a key is expected picks the previous function: 1 would give JUNK_FILES.
         */
        JUNK_FILES(1, R.string.function_junk_files, R.drawable.ic_function_junk_files, R.color.function_junk_files, "result_junk_files.json"),
        CPU_COOLER(2, R.string.function_cpu_cooler, R.drawable.ic_function_cpu_cooler, R.color.function_cpu_cooler, "result_cpu_cooler.json"),
        PHONE_BOOST(3, R.string.function_phone_boost, R.drawable.ic_function_phone_boost, R.color.function_phone_boost, "result_phone_boost.json"),
        DEEP_CLEAN(4, R.string.function_deep_clean, R.drawable.ic_function_deep_clean, R.color.function_deep_clean, "result_deep_clean.json"),
        POWER_SAVING(5, R.string.function_power_saving, R.drawable.ic_function_power_saving, R.color.function_power_saving, "result_power_saving.json"),
        ANTIVIRUS(6, R.string.function_antivirus, R.drawable.ic_function_antivirus, R.color.function_antivirus, "result_antivirus.json"),
        NOTIFICATION_CLEAN(7, R.string.function_notification_clean, R.drawable.ic_function_notification_clean, R.color.function_notification_clean, "result_notification_clean.json"),
        /**
         * The last three functions share one animation file.
         */
        APP_MANAGER(8, R.string.function_app_manager, R.drawable.ic_function_app_manager, R.color.function_app_manager, "restult_like.json"),
        DO_NOT_DISTURB(9, R.string.function_do_not_disturb, R.drawable.ic_function_do_not_disturb, R.color.function_do_not_disturb, "restult_like.json"),
        APP_LOCK(10, R.string.function_app_lock, R.drawable.ic_function_app_lock, R.color.function_app_lock, "restult_like.json");

        /**
         * Keys must stay unique, because fromValue returns the first constant whose key matches.
         */
        public final int key;
        public final int title;
        public final int icon;
        public final int colorRes;
        /**
         * The animation file for this function, e.g. result_cpu_cooler.json for CPU_COOLER.
         */
        public final String animationName;

        ScreenFunctionType(int key, int title, int icon, int colorRes, String animationName) {
            this.key = key;
            this.title = title;
            this.icon = icon;
            this.colorRes = colorRes;
            this.animationName = animationName;
        }
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /**
     * Each array gives one list's functions in display order. A function can sit in several lists,
     * as PHONE_BOOST does here and in cleanBoostFunctions. JUNK_FILES and DEEP_CLEAN are in none.
     */
    public static final ScreenFunctionType[] homeHorizontalFunctions = {
            ScreenFunctionType.PHONE_BOOST, ScreenFunctionType.CPU_COOLER, ScreenFunctionType.POWER_SAVING};

    public static final ScreenFunctionType[] homeVerticalFunctions = {
            ScreenFunctionType.ANTIVIRUS, ScreenFunctionType.NOTIFICATION_CLEAN,
            ScreenFunctionType.APP_LOCK};

    public static final ScreenFunctionType[] cleanBoostFunctions = {
            ScreenFunctionType.PHONE_BOOST, ScreenFunctionType.CPU_COOLER, ScreenFunctionType.POWER_SAVING,
            ScreenFunctionType.NOTIFICATION_CLEAN, ScreenFunctionType.APP_MANAGER,
            ScreenFunctionType.DO_NOT_DISTURB};

    public static final ScreenFunctionType[] securityFunctions = {
            ScreenFunctionType.ANTIVIRUS, ScreenFunctionType.APP_LOCK};

    /** Messaging and social apps, offered first by the notification cleaner. */
    public static final String[] networkPackages = {
            "com.facebook.katana", "com.facebook.orca", "com.whatsapp", "com.instagram.android",
            "com.twitter.android", "com.skype.raider", "com.viber.voip", "org.telegram.messenger",
            "com.snapchat.android", "jp.naver.line.android", "com.tencent.mm", "com.zing.zalo",
            "com.google.android.gm", "com.linkedin.android"};

    /** The type with this key, or null for 0 or an unknown key. */
    public static ScreenFunctionType fromValue(int key) {
        // Searches the constants in declaration order; fromValue(2) returns CPU_COOLER after two
        // comparisons.
        for (ScreenFunctionType type : ScreenFunctionType.values()) {
            if (type.key == key) {
                return type;
            }
        }
        return null;
    }
}
