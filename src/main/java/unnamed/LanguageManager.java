/*
 * Keeps one app language in SharedPreferences and applies its locale to contexts. getInstance
 * builds the singleton from the context that AdLifecycleManager provides and runs init, which
 * opens the preferences, settles the stored language and applies it. Until init has run,
 * getSavedLanguage, wrapContext and both setLanguage methods only log and then fall back or do
 * nothing. An absent or empty stored value means the default language, and saving the default
 * removes the key instead of writing it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.util.Locale;

public class LanguageManager {
    public static final String KEY_LANGUAGE_PREF = NaVqFF.Shkqas("");
    private static final String PREFS_NAME = NaVqFF.Shkqas("");
    private static final String KEY_SAVED_LANGUAGE = NaVqFF.Shkqas("");
    private static LanguageManager instance;
    private boolean initialized;
    private SharedPreferences prefs;

    private LanguageManager() {
    }

    /**
     * Reads the language from the context's current configuration. A null context, or any
     * exception while reading it, falls back to the device locale.
     */
    public static String getLanguageCode(Context context) {
        if (context != null) {
            try {
                return context.getResources().getConfiguration().locale.getLanguage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return getDeviceLocale().getLanguage();
    }

    /**
     * On API 24 and up this takes the first entry of the default LocaleList; older versions use
     * Locale.getDefault.
     */
    public static Locale getDeviceLocale() {
        if (Build.VERSION.SDK_INT >= 24) {
            return LocaleList.getDefault().get(0);
        }
        return Locale.getDefault();
    }

    /**
     * Runs once per object. initialized is set before getSavedLanguage is called, because that
     * method returns the default without reading prefs while the flag is false.
     */
    private void init(Context context, LanguageInfo language) {
        if (this.initialized) {
            return;
        }
        this.prefs = context.getSharedPreferences(PREFS_NAME, 0);
        this.initialized = true;
        LanguageInfo saved = getSavedLanguage();
        StringBuilder sb = new StringBuilder();
        sb.append(NaVqFF.Shkqas(""));
        sb.append(saved == null ? NaVqFF.Shkqas("") : saved.getLanguage());
        sb.append(NaVqFF.Shkqas(""));
        sb.append(language == null ? NaVqFF.Shkqas("") : language.getLanguage());
        logDebug(sb.toString());
        // A stored non-default choice wins over the passed language. Only when nothing non-default
        // is stored is the passed language saved, or DEFAULT if it is null. Example: with nothing
        // stored and a null language, DEFAULT is saved, which removes the key.
        if (saved == null || saved.isDefault()) {
            logDebug(NaVqFF.Shkqas(""));
            if (language == null) {
                language = LanguageInfo.DEFAULT;
                logDebug(NaVqFF.Shkqas(""));
            }
            saveLanguage(language);
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(NaVqFF.Shkqas(""));
            sb2.append(saved == null ? NaVqFF.Shkqas("") : saved.getLanguage());
            logDebug(sb2.toString());
            saveLanguage(saved);
        }
        // The returned context is dropped, but updateLocale still updates the resources of the
        // given context and of its application context in place.
        wrapContext(context);
    }

    /**
     * Three outcomes: null only logs, the default removes the stored key, and any other language
     * is written as its language string.
     */
    private void saveLanguage(LanguageInfo language) {
        String logMsg;
        if (language == null) {
            logMsg = NaVqFF.Shkqas("");
        } else if (language.isDefault()) {
            SharedPreferences sharedPreferences = this.prefs;
            sharedPreferences.edit().remove(KEY_SAVED_LANGUAGE).apply();
            logMsg = NaVqFF.Shkqas("");
        } else {
            if (language.isDefault()) {
                StringBuilder sb = new StringBuilder();
                sb.append(NaVqFF.Shkqas(""));
                sb.append(language == null ? NaVqFF.Shkqas("") : language.getLanguage());
                logMsg = sb.append(NaVqFF.Shkqas("")).toString();
            } else {
                this.prefs.edit().putString(KEY_SAVED_LANGUAGE, language.getLanguage()).apply();
                StringBuilder sb2 = new StringBuilder();
                sb2.append(NaVqFF.Shkqas(""));
                sb2.append(language == null ? NaVqFF.Shkqas("") : language.getLanguage());
                logMsg = sb2.append(NaVqFF.Shkqas("")).toString();
            }
        }
        logDebug(NaVqFF.Shkqas("") + logMsg);
    }

    /**
     * A new configuration context is returned only on API 24 and up; below that the passed context
     * comes back and the change lives in its resources. Every branch ends by writing the edited
     * configuration into the original resources.
     */
    private Context updateLocale(Context context, Locale locale) {
        if (locale == null) {
            return context;
        }
        Resources resources = context.getResources();
        Configuration cfg = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= 24) {
            cfg.setLocale(locale);
            context = context.createConfigurationContext(cfg);
        } else if (Build.VERSION.SDK_INT >= 17) {
            cfg.setLocale(locale);
        } else {
            cfg.locale = locale;
        }
        resources.updateConfiguration(cfg, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Writes under the tag KEY_LANGUAGE_PREF, and only when Logger.isEnabled() is true.
     */
    private void logDebug(String message) {
        if (Logger.isEnabled()) {
            Logger.debugMessage(KEY_LANGUAGE_PREF, message);
        }
    }

    /**
     * Carries the application context of the supplied context. language is not assigned anywhere
     * here, so initFromHolder passes null and init falls back to the stored or default language.
     */
    public static class ContextHolder {
        private LanguageInfo language;
        private Context context;

        public ContextHolder(Context _context) {
            this.context = _context.getApplicationContext();
        }
    }

    /**
     * Publishes the new object to instance before init runs, replacing any object already assigned
     * there.
     */
    private static void createInstance(Context context, LanguageInfo language) {
        LanguageManager languageManager = new LanguageManager();
        instance = languageManager;
        languageManager.init(context, language);
    }

    private static void initFromHolder(ContextHolder holder) {
        createInstance(holder.context, holder.language);
    }

    /**
     * The object first assigned here is replaced by the one createInstance builds and initializes,
     * so callers get the initialized object.
     */
    public static LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
            ContextHolder holder = new ContextHolder(AdLifecycleManager.getInstance().getContext());
            initFromHolder(holder);
        }
        return instance;
    }

    /**
     * Before init this returns DEFAULT without touching prefs. A missing or empty stored string
     * also maps to DEFAULT; any other string is wrapped in a new LanguageInfo.
     */
    public LanguageInfo getSavedLanguage() {
        if (!this.initialized) {
            logDebug(NaVqFF.Shkqas(""));
            return LanguageInfo.DEFAULT;
        }
        String language = this.prefs.getString(KEY_SAVED_LANGUAGE, null);
        LanguageInfo savedLanguage = TextUtils.isEmpty(language) ? LanguageInfo.DEFAULT : new LanguageInfo(language);
        if (savedLanguage == null) {
            savedLanguage = LanguageInfo.DEFAULT;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(NaVqFF.Shkqas(""));
        sb.append(language);
        sb.append(NaVqFF.Shkqas(""));
        sb.append(savedLanguage == null ? NaVqFF.Shkqas("") : savedLanguage.getLanguage());
        logDebug(sb.toString());
        return savedLanguage;
    }

    /**
     * The context is left as it is before init, or when the default language is stored. Otherwise
     * the locale is applied to the given context and, if it has one, to its application context
     * too. The context from the first update is returned.
     */
    public Context wrapContext(Context context) {
        if (!this.initialized) {
            logDebug(NaVqFF.Shkqas(""));
            return context;
        }
        LanguageInfo savedLanguage = getSavedLanguage();
        if (savedLanguage.isDefault()) {
            return context;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(NaVqFF.Shkqas(""));
        sb.append(savedLanguage == null ? NaVqFF.Shkqas("") : savedLanguage.getLanguage());
        logDebug(sb.toString());
        Context wrapped = updateLocale(context, savedLanguage.getLocale());
        if (context.getApplicationContext() != null) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(NaVqFF.Shkqas(""));
            sb2.append(savedLanguage == null ? NaVqFF.Shkqas("") : savedLanguage.getLanguage());
            logDebug(sb2.toString());
            updateLocale(context.getApplicationContext(), savedLanguage.getLocale());
        }
        return wrapped;
    }

    /**
     * Saves first, then applies the language to the context if one is given. Any exception while
     * applying is printed and swallowed, so the saved choice stays even when wrapping fails.
     */
    public void setLanguage(Context context, LanguageInfo language) {
        if (!this.initialized) {
            logDebug(NaVqFF.Shkqas(""));
            return;
        }
        saveLanguage(language);
        if (context != null) {
            try {
                wrapContext(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null or empty string is ignored without logging. Any other string is wrapped in a
     * LanguageInfo and passed to the other overload.
     */
    public void setLanguage(Context context, String language) {
        if (!this.initialized) {
            logDebug(NaVqFF.Shkqas(""));
        } else if (TextUtils.isEmpty(language)) {
        } else {
            setLanguage(context, new LanguageInfo(language));
        }
    }
}
