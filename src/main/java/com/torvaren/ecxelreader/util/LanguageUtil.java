package com.torvaren.ecxelreader.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

public class LanguageUtil {

    /**
     * Applies the language stored by the language screen to the context's resources and makes it
     * the default locale. Nothing is changed while no language has been chosen.
     */
    public static void setLanguage(Context context) {
        if (context == null) {
            return;
        }
        String language = SharePrefUtils.getPrefLanguage(context);
        if (TextUtils.isEmpty(language)) {
            return;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
