/*
 * Base class whose helpers put one value into a JSONObject and catch JSONException by printing its
 * stack trace, so subclasses need no try/catch and a failed put just leaves the object unchanged.
 * Dates are stored as epoch milliseconds.
 */
package unnamed;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonObjectHelper {
    /**
     * The date must be non-null; returns milliseconds since the epoch.
     */
    public static long dateToMillis(Date date) {
        return date.getTime();
    }

    protected void putBoolean(JSONObject json, String key, Boolean value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void putNumber(JSONObject json, String key, Number number) {
        try {
            // A NaN or infinite double makes put throw JSONException, which is caught here.
            json.put(key, number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void putString(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void putDate(JSONObject json, String key, Date date) {
        try {
            // A null date fails inside dateToMillis with an exception that is not a JSONException,
            // so it is not caught here.
            json.put(key, dateToMillis(date));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
