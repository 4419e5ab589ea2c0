package unnamed;

import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.KoNJkl.NaVqFF;

import org.json.JSONException;
import org.json.JSONObject;

public class CachedResponse {
    private JSONObject json;
    private long timestamp = -1L;
    private String jsonString;
    private int statusCode = 0;
    private NaVqFF type = NaVqFF.NaVqFF_2;
    
    CachedResponse() {
    }
    
    CachedResponse(NaVqFF type, JSONObject json) {
        this.type = type;
        this.json = json;
        this.jsonString = json.toString();
        this.timestamp = System.currentTimeMillis();
    }
    
    public NaVqFF getType() {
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
    
    public void setType(int type) {
        this.type = NaVqFF.Shkqas(type);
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
        return type.Shkqas();
    }
    
    public String getJsonString() {
        return this.jsonString;
    }
}
