/*
 * Filters events by four stored string values kept in SharedPreferences. The constructor loads the
 * last saved values. test passes events that lack the checked key. An event that has the key
 * passes only when persistIfChanged finds that its attribute, or one of three config values,
 * differs from the stored copy, and the new values are then saved. Repeated events carrying
 * unchanged values are therefore rejected.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

public class PreferenceStateStore implements EventFilter {
    private SharedPreferences prefs;
    private AppServices container;
    private String storedFirst;
    private String storedSecond;
    private String storedThird;
    private String storedFourth;

    public PreferenceStateStore(AppServices container) {
        this.prefs = container.getPreferences();
        this.container = container;

        // A value that was never saved reads as an empty string, so the fields are never null.
        this.storedFirst = prefs.getString(NaVqFF.Shkqas(""), "");
        this.storedSecond = prefs.getString(NaVqFF.Shkqas(""), "");
        this.storedThird = prefs.getString(NaVqFF.Shkqas(""), "");
        this.storedFourth = prefs.getString(NaVqFF.Shkqas(""), "");
    }

    boolean persistIfChanged(EventBuilder eventBuilder) {
        String newFirst = eventBuilder.getAttributes().getString(NaVqFF.Shkqas(""));
        TypedAttributes timeAttrs = container.getAppInfo().getConfig();
        String newSecond = timeAttrs.getString(NaVqFF.Shkqas(""));
        String newThird = timeAttrs.getString(NaVqFF.Shkqas(""));
        String newFourth = timeAttrs.getString(NaVqFF.Shkqas(""));

        // Null or empty inputs are mapped to an empty string, so equals below never receives null,
        // and a missing value matches a missing stored value. Example: with nothing stored and all
        // four inputs null, every comparison matches, and the method returns false without
        // writing.
        if (TextUtils.isEmpty(newFirst)) {
            newFirst = "";
        }

        if (TextUtils.isEmpty(newSecond)) {
            newSecond = "";
        }

        if (TextUtils.isEmpty(newThird)) {
            newThird = "";
        }

        if (TextUtils.isEmpty(newFourth)) {
            newFourth = "";
        }

        // A change in any one value rewrites all four.
        if (storedFirst.equals(newFirst) &&
                storedSecond.equals(newSecond) &&
                storedThird.equals(newThird) &&
                storedFourth.equals(newFourth)) {
            return false;
        } else {
            // The fields are updated before the write, so the next call compares against the new
            // values even if apply has not reached disk yet.
            storedFirst = newFirst;
            storedSecond = newSecond;
            storedThird = newThird;
            storedFourth = newFourth;

            SharedPreferences.Editor editor = prefs.edit().putString(NaVqFF.Shkqas(""), newFirst)
                    .putString(NaVqFF.Shkqas(""), newSecond)
                    .putString(NaVqFF.Shkqas(""), newThird)
                    .putString(NaVqFF.Shkqas(""), newFourth);
            // apply writes asynchronously; commit, used before API 9 (GINGERBREAD), writes
            // synchronously.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD)
                editor.apply();
            else
                editor.commit();
            return true;
        }
    }

    @Override
    public boolean test(EventBuilder eventBuilder) {
        if (eventBuilder.has(NaVqFF.Shkqas(""))) {
            return persistIfChanged(eventBuilder);
        }
        // Events without the checked key are not compared and always pass.
        return true;
    }
}
