/*
 * Keeps three cached integers backed by the app's SharedPreferences, where -1 means not loaded.
 * The percent is read from preferences or created once. The saved and stored values load lazily.
 * Setting a new value reports an install event when it differs from the previous one.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.util.Random;

public class SamplingPrefs implements SamplingValues {
    int percent = -1;
    AppServices prefsHolder;
    int storedValue = -1;
    int value = -1;

    public SamplingPrefs(AppServices appServices) {
        this.prefsHolder = appServices;
    }

    // Persisted random value in the range 1..100.
    @Override
    public int getRandomPercent() {
        // It first tries the cache, then preferences, and only then makes a new value.
        // nextInt(100) gives 0..99, and +1 shifts it to 1..100. A new value is written with
        // commit, so it is on disk before it is returned.
        int i = this.percent;
        if (i <= 100 && i > 0) {
            return i;
        }
        this.percent = this.prefsHolder.getPreferences().getInt(NaVqFF.Shkqas(""), -1);
        int i2 = this.percent;
        if (i2 <= 100 && i2 > 0) {
            return i2;
        }
        this.percent = new Random().nextInt(100) + 1;
        this.prefsHolder.getPreferences().edit().putInt(NaVqFF.Shkqas(""), this.percent).commit();
        return this.percent;
    }

    @Override
    public int getSavedValue() {
        // A positive cache is returned directly. Otherwise it fills the cache from preferences but
        // returns a second read with -1 as default, so a key that was never written yields -1.
        if (this.value > 0) {
            return this.value;
        }
        this.value = this.prefsHolder.getPreferences().getInt(NaVqFF.Shkqas(""), this.value);
        return this.prefsHolder.getPreferences().getInt(NaVqFF.Shkqas(""), -1);
    }

    @Override
    public void setSavedValue(int i) {
        // Reads the previous value before writing and writes with apply, which is asynchronous. It
        // updates the storedValue cache. An install event is reported only if the value changed
        // and analytics exists, so setting 5 twice reports once.
        int storedValue2 = getStoredValue();
        this.prefsHolder.getPreferences().edit().putInt(NaVqFF.Shkqas(""), i).apply();
        this.storedValue = i;
        ReportScheduler analytics = this.prefsHolder.getAnalytics();
        if (storedValue2 != i && analytics != null) {
            analytics.reportInstallEvent();
        }
    }

    @Override
    public int getStoredValue() {
        // Same lazy pattern as getSavedValue. A non-positive cache forces a read from preferences.
        if (this.storedValue > 0) {
            return this.storedValue;
        }
        this.storedValue = this.prefsHolder.getPreferences().getInt(NaVqFF.Shkqas(""), this.storedValue);
        return this.prefsHolder.getPreferences().getInt(NaVqFF.Shkqas(""), -1);
    }
}
