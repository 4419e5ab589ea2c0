/*
 * Ad config that keeps one raw string from its JSON and splits it into an array on request. parse
 * reads two other fields without storing them, and a null JSON object leaves rawValue as it was.
 */
package unnamed;

import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import org.json.JSONObject;

public class RawValueAdConfig extends BaseAdConfig {
    String rawValue;

    @Override
    public void parse(int index, JSONObject json) {
        if (json != null) {
            json.optInt(StringFog.decrypt(""), 2);
            json.optString(StringFog.decrypt(""));
            rawValue = json.optString(StringFog.decrypt(""));
        }
    }

    /**
     * Returns null for a null or empty raw value; otherwise it returns the raw value split by the
     * separator, which String.split treats as a regular expression and from which it drops
     * trailing empty entries.
     */
    public String[] toStringArray() {
        if (TextUtils.isEmpty(rawValue)) {
            return null;
        } else {
            String[] array = new String[0];
            if (!TextUtils.isEmpty(rawValue)) {
                String rawPlacement[] = rawValue.split(StringFog.decrypt(""));
                return rawPlacement;
            }
            return array;
        }
    }
}
