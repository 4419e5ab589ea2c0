/*
 * Wraps a language code as a Locale plus its normalized language string. The no-arg instance,
 * including DEFAULT, has a null locale and reports isDefault as true.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.util.Locale;

public class LanguageInfo {
    public static final LanguageInfo DEFAULT = new LanguageInfo();
    
    private String language = NaVqFF.Shkqas("");
    private Locale locale;
    private boolean isDefault = true;
    
    public LanguageInfo(String languageCode) {
        // Locale normalizes the code to lower case, so "EN" gives the language "en".
        this.locale = new Locale(languageCode);
        this.language = locale.getLanguage();
        this.isDefault = false;
    }
    
    /**
     * With this constructor getLocale returns null, so callers need to check isDefault first.
     */
    public LanguageInfo() {
    }
    
    public Locale getLocale() {
        return this.locale;
    }
    
    public String getLanguage() {
        return this.language;
    }
    
    public boolean isDefault() {
        return this.isDefault;
    }
}
