/*
 * Extends AnalyticsHandler to add app and device values to analytics events, reading them through
 * the AppServices session. On ad load it stamps the current Date. On ad click it writes app
 * details, network type and a scheduler value between beginUpdate and endUpdate. When a
 * CachedResponse arrives it copies entries from the app's TypedAttributes config into the response
 * JSON. That copy goes into a nested object when either of two keys is present; otherwise the
 * entries go at the top level without overwriting keys already there.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingDataProvider extends AnalyticsHandler {

    /**
     * Source of AppInfo, the Context and the scheduler for every callback.
     */
    AppServices session;

    public TrackingDataProvider(AppServices appSession) {
        session = appSession;
    }

    /**
     * Fills a nested JSON object from config and stores it back on the event. Each put sits in its
     * own try block, so one failing key is printed and the remaining keys are still written.
     */
    private void putDeviceInfo(CachedResponse event, TypedAttributes config) {
        JSONObject info;
        try {
            // org.json's getJSONObject throws when the key is missing or not an object. The catch
            // then leaves info null, and a fresh object is used below.
            info = event.getJson().getJSONObject(NaVqFF.Shkqas(""));
        } catch (JSONException e) {
            e.printStackTrace();
            info = null;
        }
        if (info == null) {
            info = new JSONObject();
        }
        // These keys keep any value already in the nested object and take the config value only
        // when absent.
        putValueIfAbsent(info, config, NaVqFF.Shkqas(""));
        putValueIfAbsent(info, config, NaVqFF.Shkqas(""));
        putValueIfAbsent(info, config, NaVqFF.Shkqas(""));
        putValueIfAbsent(info, config, NaVqFF.Shkqas(""));
        putValueIfAbsent(info, config, NaVqFF.Shkqas(""));
        putValueIfAbsent(info, config, NaVqFF.Shkqas(""));
        putValueIfAbsent(info, config, NaVqFF.Shkqas(""));
        // Unlike putValueIfAbsent, this block overwrites an existing entry, but only when the
        // config value is a String.
        try {
            Object value = config.get(NaVqFF.Shkqas(""));
            if (value instanceof String) {
                String text = (String) value;
                info.put(NaVqFF.Shkqas(""), text);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            Object value = config.get(NaVqFF.Shkqas(""));
            if (value instanceof String) {
                String text = (String) value;
                info.put(NaVqFF.Shkqas(""), text);
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        try {
            // A missing config key reads as 0, so the flag is stored as false. Only exactly 1
            // gives true.
            int b = config.getInt(NaVqFF.Shkqas(""), 0);
            info.put(NaVqFF.Shkqas(""), b == 1);
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        try {
            Object value = config.get(NaVqFF.Shkqas(""));
            // Values that are neither String nor Number are skipped, leaving any existing entry
            // untouched.
            if (value instanceof String || value instanceof Number) {
                info.put(NaVqFF.Shkqas(""), value);
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
        try {
            Object value = config.get(NaVqFF.Shkqas(""));
            if (value instanceof String || value instanceof Number) {
                info.put(NaVqFF.Shkqas(""), value);
            }
        } catch (Exception e6) {
            e6.printStackTrace();
        }
        try {
            Object value = config.get(NaVqFF.Shkqas(""));
            if (value instanceof String || value instanceof Number) {
                info.put(NaVqFF.Shkqas(""), value);
            }
        } catch (Exception e7) {
            e7.printStackTrace();
        }
        putValueIfAbsent(info, config, NaVqFF.Shkqas(""));
        putValueIfAbsent(info, config, NaVqFF.Shkqas(""));
        putValueIfAbsent(info, config, NaVqFF.Shkqas(""));
        // Resources.getSystem() gives system-wide display metrics in pixels, and these overwrite
        // any stored width and height.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        try {
            info.put(NaVqFF.Shkqas(""), displayMetrics.widthPixels);
        } catch (Exception e8) {
            e8.printStackTrace();
        }
        try {
            info.put(NaVqFF.Shkqas(""), displayMetrics.heightPixels);
        } catch (Exception e9) {
            e9.printStackTrace();
        }
        putValueIfAbsent(info, config, NaVqFF.Shkqas(""));
        putValueIfAbsent(info, config, NaVqFF.Shkqas(""));
        putValueIfAbsent(info, config, NaVqFF.Shkqas(""));
        try {
            // Writes the filled object under a key in the event JSON, replacing what was there
            // under that key.
            event.getJson().put(NaVqFF.Shkqas(""), info);
        } catch (JSONException e10) {
            e10.printStackTrace();
        }
    }

    /**
     * Adds every config entry whose key is not yet in the event JSON, so values already on the
     * event take precedence. Dates are stored as the value returned by
     * JsonObjectHelper.dateToMillis.
     */
    private void fillMissingValues(CachedResponse event, TypedAttributes config) {
        JSONObject json = event.getJson();
        if (json == null) {
            json = new JSONObject();
        }
        final JSONObject jsonObject = json;
        config.forEach(new TypedAttributes.Visitor() {

            @Override // unnamed.TypedAttributes.Visitor
            public void visitString(String key, String value) {
                try {
                    // has() is checked before put so that an existing value is never replaced. A
                    // key holding JSONObject.NULL also counts as present.
                    if (!jsonObject.has(key)) {
                        jsonObject.put(key, value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override // unnamed.TypedAttributes.Visitor
            public void visitNumber(String key, Number value) {
                try {
                    if (!jsonObject.has(key)) {
                        jsonObject.put(key, value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override // unnamed.TypedAttributes.Visitor
            public void visitBoolean(String key, Boolean value) {
                try {
                    if (!jsonObject.has(key)) {
                        jsonObject.put(key, value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override // unnamed.TypedAttributes.Visitor
            public void visitDate(String key, Date value) {
                try {
                    if (!jsonObject.has(key)) {
                        jsonObject.put(key, JsonObjectHelper.dateToMillis(value));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies one key from config when json lacks it. Types are tried in order: String, Number,
     * Boolean, then Date, and the first match is used. A key absent from config leaves json
     * unchanged.
     */
    private void putValueIfAbsent(JSONObject json, TypedAttributes config, String key) {
        if (!json.has(key)) {
            if (config.containsString(key)) {
                try {
                    json.put(key, config.getString(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (config.containsNumber(key)) {
                try {
                    json.put(key, config.getNumber(key));
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            } else if (config.containsBoolean(key)) {
                try {
                    json.put(key, config.getBoolean(key));
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
            } else if (config.containsDate(key)) {
                try {
                    json.put(key, JsonObjectHelper.dateToMillis(config.getDate(key)));
                } catch (JSONException e4) {
                    e4.printStackTrace();
                }
            }
        }
    }

    /**
     * Stamps the event with the time the ad loaded.
     */
    @Override // unnamed.AnalyticsHandler
    public void onAdLoaded(EventBuilder event) {
        event.put(NaVqFF.Shkqas(""), new Date());
    }

    /**
     * Reads AppInfo once and writes all values inside a single beginUpdate/endUpdate pair.
     */
    @Override // unnamed.AnalyticsHandler
    public void onAdClicked(EventBuilder event) {
        AppInfo appInfo = this.session.getAppInfo();
        event.beginUpdate();
        event.put(NaVqFF.Shkqas(""), Integer.valueOf(appInfo.isUpdated() ? 1 : 0));
        event.put(NaVqFF.Shkqas(""), appInfo.getVersionName());
        event.put(NaVqFF.Shkqas(""), Integer.valueOf(appInfo.getVersionCode()));
        // The three strings are joined with no separator.
        event.put(NaVqFF.Shkqas(""), NaVqFF.Shkqas("") + NaVqFF.Shkqas("") + NaVqFF.Shkqas(""));
        event.put(NaVqFF.Shkqas(""), Integer.valueOf(NetworkUtils.getNetworkType(this.session.getContext())));
        event.put(NaVqFF.Shkqas(""), Integer.valueOf(appInfo.getDaysSinceFirstDay()));
        event.put(NaVqFF.Shkqas(""), Integer.valueOf(appInfo.getActiveDays()));
        // A stored value above -1 overrides the saved one. The result is written only when it is
        // not -1. Examples: saved 3 with stored -1 writes 3, stored 0 writes 0, and both -1 writes
        // nothing.
        int defaultValue = this.session.getScheduler().getSavedValue();
        int override = this.session.getScheduler().getStoredValue();
        if (override > -1) {
            defaultValue = override;
        }
        if (defaultValue != -1) {
            event.put(NaVqFF.Shkqas(""), Integer.valueOf(defaultValue));
        }
        event.endUpdate();
    }

    /**
     * With no config nothing is added. Otherwise either of the two keys sends the event down the
     * nested device-info path, and their absence sends it to the flat fill.
     */
    @Override // unnamed.AnalyticsHandler
    public void onEventReceived(CachedResponse event, JSONObject jsonObject) {
        TypedAttributes config = this.session.getAppInfo().getConfig();
        if (config != null) {
            if (event.getJson().has(NaVqFF.Shkqas("")) || event.getJson().has(NaVqFF.Shkqas(""))) {
                putDeviceInfo(event, config);
            } else {
                fillMissingValues(event, config);
            }
        }
    }

    /**
     * Returns true for every result code and message.
     */
    @Override // unnamed.AnalyticsHandler
    public boolean handleResult(int result, String message) {
        return true;
    }
}
