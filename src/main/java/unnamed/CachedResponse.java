/*
 * Holds one cached JSON response together with its kind, status code and timestamp. The JSON is
 * kept both as a parsed object and as its string form. The string can be set on its own, and
 * getJson parses it lazily and keeps the result.
 */
package unnamed;

import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.AnalyticsRows.Kind;

import org.json.JSONException;
import org.json.JSONObject;

public class CachedResponse {
    private JSONObject json;
    /**
     * -1 marks a timestamp that was never set. The no-arg constructor leaves it that way, while
     * the JSON constructor stamps the current time.
     */
    private long timestamp = -1L;
    private String jsonString;
    private int statusCode = 0;
    private Kind type = Kind.NaVqFF_2;
    
    CachedResponse() {
    }
    
    CachedResponse(Kind type, JSONObject json) {
        this.type = type;
        this.json = json;
        // json must be non-null here. Its string form is captured at construction so getJsonString
        // works without reparsing.
        this.jsonString = json.toString();
        this.timestamp = System.currentTimeMillis();
    }
    
    public Kind getType() {
        return type;
    }
    
    long getTimestamp() {
        return this.timestamp;
    }
    
    void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
    
    void setTimeout(long timeout) {
    }
    
    /**
     * A cached object wins, so once json is set a later setJsonString does not change what this
     * returns. An empty string or a parse failure yields a fresh empty JSONObject that is not
     * cached, so the next call tries parsing again.
     */
    public JSONObject getJson() {
        if (json != null) {
            return json;
        }
        
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                json = new JSONObject(jsonString);
                return json;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        return new JSONObject();
    }
    
    /**
     * The raw code is mapped through Kind.fromCode, and getTypeCode maps it back with code().
     */
    public void setType(int type) {
        this.type = Kind.fromCode(type);
    }
    
    void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    
    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }
    
    int getStatusCode() {
        return statusCode;
    }
    
    int getTypeCode() {
        return type.code();
    }
    
    public String getJsonString() {
        return this.jsonString;
    }
}
