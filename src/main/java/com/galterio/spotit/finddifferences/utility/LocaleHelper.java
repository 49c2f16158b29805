package com.galterio.spotit.finddifferences.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Keeps the language chosen in the settings and gives contexts whose resources are in it. The
 * language lives where SettingActivity.saveLocale writes it: preferences "CommonPrefs", key
 * "Language".
 */
public class LocaleHelper {

    private static final String PREFS_NAME = "CommonPrefs";
    private static final String KEY_LANGUAGE = "Language";

    /**
     * Called from each screen's attachBaseContext, so that screen's resources use the saved
     * language.
     */
    public static Context onAttach(Context context) {
        return inLanguage(context, getLanguage(context));
    }

    /**
     * Returns the saved language, English when none is saved.
     */
    public static String getLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(KEY_LANGUAGE, "en");
    }

    /**
     * Saves the language and returns a context whose resources are in it.
     */
    public static Context setLocale(Context context, String language) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_LANGUAGE, language);
        // apply writes to disk later, but the in-memory preferences hold the new value at once for
        // getLanguage.
        editor.apply();
        return inLanguage(context, language);
    }

    private static Context inLanguage(Context context, String language) {
        // A copy, so the configuration of the context passed in is not changed.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // The saved string is taken as the language alone, for example "en". No country is set.
        configuration.setLocale(new Locale(language));
        // The context passed in keeps its old language, so callers must use the one returned.
        return context.createConfigurationContext(configuration);
    }
}
