/*
 * Turns a JSON ad response into a list of CreativeInfo objects with a priority and a timestamp,
 * and keeps the source JSON object as rawJson. parseWithCode unwraps a nested result object,
 * stamps a code, the current time and a trace id into it, and hands it to parse. isStale, isRecent
 * and hasNoAds judge freshness from that timestamp and the creative list. setTimestamp writes the
 * new time back into rawJson, so the stored JSON and the field stay in step.
 */
package unnamed;

import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdData {
    private List<CreativeInfo> primaryAds;
    private List<CreativeInfo> ads;
    private long timestamp;
    private JSONObject rawJson;
    private int priority;

    private AdData() {
    }

    /**
     * Returns null for a null or empty input, when the outer key is absent, or when the nested
     * object is not a JSON object. The stamped time comes from System.currentTimeMillis(), so
     * parse starts the object's age at this call.
     */
    static AdData parseWithCode(int code, JSONObject laData) {
        if (laData != null && laData.length() > 0 && laData.has(StringFog.decrypt(""))) {
            try {
                String traceId = laData.optString(StringFog.decrypt(""));
                JSONObject adResult = laData.getJSONObject(StringFog.decrypt(""));
                adResult.put(StringFog.decrypt(""), code);
                adResult.put(StringFog.decrypt(""), System.currentTimeMillis());
                if (!TextUtils.isEmpty(adResult.toString())) {
                    adResult.put(StringFog.decrypt(""), traceId);
                }
                return parse(adResult);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    boolean isStale() {
        // 900000 ms is 15 minutes. An object parsed without a timestamp key gets 0, so it counts
        // as stale at once.
        return hasNoAds() || System.currentTimeMillis() - this.timestamp >= 900000;
    }

    public JSONObject getRawJson() {
        return this.rawJson;
    }

    public boolean hasNoAds() {
        return this.ads == null || this.ads.size() == 0;
    }

    public int getPriority() {
        return this.priority;
    }

    /**
     * Returns a new list on each call, so callers can change it without touching this object.
     * primaryAds is used when it is non-null, and ads only as a fallback.
     */
    public List<CreativeInfo> getAllAds() {
        List<CreativeInfo> list = new ArrayList<>();
        if (this.primaryAds != null) {
            list.addAll(this.primaryAds);
        } else if (this.ads != null) {
            list.addAll(this.ads);
        }
        return list;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (CreativeInfo creative : getAllAds()) {
            sb.append(creative.toString()).append(StringFog.decrypt(""));
        }
        return sb.toString();
    }

    @Deprecated
    public List<CreativeInfo> getAds() {
        return this.ads;
    }

    /**
     * priority and timestamp default to 0 when their keys are missing. The ads list is created
     * only when the array key is present. A JSONException partway through keeps the creatives
     * already added. Entries that are null or that CreativeInfo.fromJson rejects are skipped, but
     * their array index still goes to fromJson, so positions match the JSON array.
     */
    static AdData parse(JSONObject jsonObject) {
        if (jsonObject != null && jsonObject.length() > 0) {
            AdLogger.logDebug(new String[]{StringFog.decrypt("") + jsonObject.toString()});
            AdData ad = new AdData();
            ad.priority = jsonObject.optInt(StringFog.decrypt(""), 0);
            ad.timestamp = jsonObject.optLong(StringFog.decrypt(""), 0);
            if (jsonObject.has(StringFog.decrypt(""))) {
                try {
                    JSONArray adArr = jsonObject.getJSONArray(StringFog.decrypt(""));
                    ad.ads = new ArrayList<>();
                    for (int i = 0; i < adArr.length(); i++) {
                        JSONObject c = adArr.getJSONObject(i);
                        if (c != null) {
                            CreativeInfo creative = CreativeInfo.fromJson(c, i);
                            if (creative != null) {
                                creative.setOwner(ad);
                                ad.ads.add(creative);
                            }
                        }
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
            // The input object itself is kept, not a copy, so setTimestamp later writes into the
            // caller's JSONObject.
            ad.rawJson = jsonObject;
            return ad;
        }
        return null;
    }

    boolean isRecent(int staleTimeInMillis) {
        // Math.abs makes a timestamp in the future count too. With staleTimeInMillis 60000 and a
        // timestamp 30 s ahead, the difference is 30000, so it is recent.
        return !hasNoAds() && Math.abs(System.currentTimeMillis() - this.timestamp) < staleTimeInMillis;
    }

    void setFlag(boolean flag) {
    }

    /**
     * If rawJson is null the put throws, the second catch logs it, and only the field is updated.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        try {
            this.rawJson.put(StringFog.decrypt(""), this.timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public String getRawString() {
        return this.rawJson != null ? this.rawJson.optString(StringFog.decrypt("")) : "";
    }
}
