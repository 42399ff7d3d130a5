package pl.prilatro.obvolor.portal.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

import pl.prilatro.obvolor.portal.BuildConfig;
import pl.prilatro.obvolor.portal.managers.OfflineCacheStorage_;

/**
 * Applies the app language (the one OfflineCache keeps) to contexts and resources.
 */
public final class LanguageHelper {

    private LanguageHelper() {
    }

    /**
     * Sets the stored language, or the system one when none is stored, as the default locale and
     * on the context's resources, and returns a context configured with it.
     */
    public static Context updateLocale(Context context) {
        String lang = new OfflineCacheStorage_(context).language().get();
        if (TextUtils.isEmpty(lang)) {
            lang = getSystemLanguageOrFlavor(context.getResources().getConfiguration());
        }
        final Locale locale = Locale.forLanguageTag(lang.toLowerCase(Locale.ROOT));
        Locale.setDefault(locale);

        final Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }

    /**
     * The language of the system locale, or the flavour's default language when it has none.
     */
    public static String getSystemLanguageOrFlavor(Configuration configuration) {
        final String language = getSystemLocale(configuration).getLanguage();
        return TextUtils.isEmpty(language) ? BuildConfig.DEFAULT_LANGUAGE : language.toUpperCase(Locale.ROOT);
    }

    public static Locale getSystemLocale(Configuration configuration) {
        return configuration.getLocales().get(0);
    }

    /**
     * The language's name in the current locale, e.g. "EN" gives "English".
     */
    public static String getLanguageFullName(String languageCode) {
        if (TextUtils.isEmpty(languageCode)) {
            return "";
        }
        final String name = Locale.forLanguageTag(languageCode.toLowerCase(Locale.ROOT)).getDisplayLanguage();
        return name.isEmpty() ? name : name.substring(0, 1).toUpperCase() + name.substring(1);
    }
}
