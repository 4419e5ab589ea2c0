/*
 * Lazily created singleton that keeps a JSON string in a Preferences store under one key and reads
 * one field back from it. init must run before any read or write, because storage stays null until
 * InstanceCache supplies it. saveData stores the whole string, getRawData returns it unparsed, and
 * getValue extracts the field.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import org.json.JSONException;
import org.json.JSONObject;

public class PrefsStore {
    private static volatile PrefsStore instance = null;
    private Context context;
    private String storeName = NaVqFF.Shkqas("");
    private String dataKey = NaVqFF.Shkqas("");
    private String jsonField = NaVqFF.Shkqas("");
    private Preferences storage;

    private PrefsStore() {
    }

    /**
     * Double-checked locking. The volatile field keeps a second thread from seeing a partly built
     * instance.
     */
    public static PrefsStore getInstance() {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore();
                }
            }
        }
        return instance;
    }

    public String getRawData() {
        return storage.getString(dataKey, "");
    }

    /**
     * Yields "" when nothing is stored, when the stored text is not valid JSON (the exception is
     * logged), or when the field is absent, because optString falls back to "".
     */
    public String getValue() {
        String json = getRawData();
        String result = "";
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject root = new JSONObject(json);
                if (json != null) {
                    result = root.optString(jsonField);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        Logger.debugMessage(NaVqFF.Shkqas(""), NaVqFF.Shkqas("") + result);
        return result;
    }

    public void init(Context context) {
        this.context = context;
        storage = InstanceCache.getInstance(context, storeName);
    }

    /**
     * If the write throws anything, an empty string is written in its place. A later getValue then
     * returns "".
     */
    public void saveData(String value) {
        try {
            storage.putString(dataKey, value);
        } catch (Throwable e) {
            storage.putString(dataKey,  "");
        }
    }
}
