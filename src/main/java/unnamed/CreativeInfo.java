/*
 * Holds one parsed creative entry: a style name with its resolved Style, a string value, its
 * position index and a link to an owning AdData. fromJson builds the entry from a JSON object and
 * trims its text fields. setOwner must be called before getOwnerIndex, which reads the owner's
 * priority.
 */
package unnamed;

import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;
import com.smaato.sdk.video.vast.exceptions.cd.Style;

import org.json.JSONObject;

public class CreativeInfo {
    private AdData owner;
    private Style style;
    private String value;
    private String styleName;
    private int index = 0;


    /**
     * Returns null for a null or empty object, so callers must check the result. Keys that are
     * missing come back from optString as empty strings, which skip the trim and reach
     * Style.getAdStyle as they are.
     */
    static CreativeInfo fromJson(JSONObject jObject, int index) {
        CreativeInfo creativeInfo;
        if (jObject != null && jObject.length() > 0) {
            creativeInfo = new CreativeInfo();
        } else {
            return null;
        }
        creativeInfo.index = index;
        jObject.optInt(StringFog.decrypt(""), 0); // FIXME: nothing use now
        creativeInfo.styleName = jObject.optString(StringFog.decrypt(""));
        if (!TextUtils.isEmpty(creativeInfo.styleName)) {
            creativeInfo.styleName = creativeInfo.styleName.trim();
        }
        creativeInfo.style = Style.getAdStyle(creativeInfo.styleName);
        creativeInfo.value = jObject.optString(StringFog.decrypt(""));
        if (!TextUtils.isEmpty(creativeInfo.value)) {
            creativeInfo.value = creativeInfo.value.trim();
        }
        return creativeInfo;
    }

    /**
     * Throws NullPointerException if setOwner has not been called first.
     */
    public int getOwnerIndex() {
        return owner.getPriority();
    }

    public String getValue() {
        return value;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        return StringFog.decrypt("") + styleName
                + StringFog.decrypt("") + value
                + StringFog.decrypt("") + index
                + StringFog.decrypt("");
    }

    public Style getStyle() {
        return style;
    }

    @Deprecated
    public void setValue(String value) {
        this.value = value;
    }

    public void setOwner(AdData adData) {
        this.owner = adData;
    }
}
