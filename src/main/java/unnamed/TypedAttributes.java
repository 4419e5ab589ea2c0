/*
 * Attribute bag that keeps string, number, boolean and date values in four concurrent maps. Each
 * typed put first calls removeAny on the name, so a key put only through these methods ends up in
 * at most one map. put sends an untyped value to the matching typed put, and get finds the key by
 * checking the maps in a fixed order. toJson uses forEach to copy every entry through the
 * inherited JsonObjectHelper put methods.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class TypedAttributes extends JsonObjectHelper {
    /**
     * There is one map per value type. The puts drop null values before storing, and
     * ConcurrentHashMap could not hold a null value anyway.
     */
    private ConcurrentHashMap<String, String> stringValues = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Number> numberValues = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Boolean> booleanValues = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Date> dateValues = new ConcurrentHashMap<>();

    public interface Visitor {
        void visitBoolean(String key, Boolean value);

        void visitDate(String key, Date value);

        void visitNumber(String key, Number value);

        void visitString(String key, String value);
    }

    /**
     * This replaces any earlier value of any type under the name. With a null value the name ends
     * up cleared and nothing is stored.
     */
    public TypedAttributes putString(String name, String value) {
        removeAny(name);
        if (!TextUtils.isEmpty(name) && value != null) {
            this.stringValues.put(name, value);
        }
        return this;
    }

    public String getString(String name) {
        return this.stringValues.get(name);
    }

    public String removeString(String name) {
        // An empty or null name, or an absent key, returns null without touching the map. The
        // other remove methods follow the same rule.
        return (TextUtils.isEmpty(name) || !this.stringValues.containsKey(name)) ? null : this.stringValues.remove(name);
    }

    public boolean containsString(String name) {
        return this.stringValues.containsKey(name);
    }

    public TypedAttributes putNumber(String name, Number value) {
        removeAny(name);
        if (!TextUtils.isEmpty(name) && value != null) {
            this.numberValues.put(name, value);
        }
        return this;
    }

    public Number getNumber(String name) {
        return this.numberValues.get(name);
    }

    public Number removeNumber(String name) {
        return (TextUtils.isEmpty(name) || !this.numberValues.containsKey(name)) ? null : this.numberValues.remove(name);
    }

    public boolean containsNumber(String name) {
        return this.numberValues.containsKey(name);
    }

    /**
     * Only an Integer counts here. A Long or Double stored under the name, such as 5L, yields
     * defaultValue.
     */
    public int getInt(String name, int defaultValue) {
        Number number = getNumber(name);
        return (number == null || !(number instanceof Integer)) ? defaultValue : ((Integer) number).intValue();
    }

    public TypedAttributes putBoolean(String name, Boolean value) {
        removeAny(name);
        if (!TextUtils.isEmpty(name) && value != null) {
            this.booleanValues.put(name, value);
        }
        return this;
    }

    public Boolean getBoolean(String name) {
        return this.booleanValues.get(name);
    }

    public Boolean removeBoolean(String name) {
        return (TextUtils.isEmpty(name) || !this.booleanValues.containsKey(name)) ? null : this.booleanValues.remove(name);
    }

    public boolean containsBoolean(String name) {
        return this.booleanValues.containsKey(name);
    }

    public TypedAttributes putDate(String name, Date value) {
        removeAny(name);
        if (!TextUtils.isEmpty(name) && value != null) {
            this.dateValues.put(name, value);
        }
        return this;
    }

    public Date getDate(String name) {
        return this.dateValues.get(name);
    }

    public Date removeDate(String name) {
        return (TextUtils.isEmpty(name) || !this.dateValues.containsKey(name)) ? null : this.dateValues.remove(name);
    }

    public boolean containsDate(String name) {
        return this.dateValues.containsKey(name);
    }

    /**
     * A null value clears the key from all four maps. A value of any other type, such as a List,
     * is ignored and leaves an existing value in place.
     */
    public void put(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (value == null) {
            removeString(key);
            removeBoolean(key);
            removeNumber(key);
            removeDate(key);
        } else if (value instanceof String) {
            putString(key, (String) value);
        } else if (value instanceof Number) {
            putNumber(key, (Number) value);
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Date) {
            putDate(key, (Date) value);
        }
    }

    /**
     * Returns the value from the first map that holds the key, checked in the order string,
     * number, boolean, date. If no map holds it, the result is null.
     */
    public Object get(String key) {
        ConcurrentHashMap<String, ?> map;
        if (this.stringValues.containsKey(key)) {
            map = this.stringValues;
        } else if (this.numberValues.containsKey(key)) {
            map = this.numberValues;
        } else if (this.booleanValues.containsKey(key)) {
            map = this.booleanValues;
        } else if (!this.dateValues.containsKey(key)) {
            return null;
        } else {
            map = this.dateValues;
        }
        return map.get(key);
    }

    /**
     * Stops at the first map that held the key, in the order string, boolean, number, date. That
     * is enough because the typed puts keep each key in one map. Returns the removed value, or
     * null if no map held the key.
     */
    public Object removeAny(String key) {
        Object value = removeString(key);
        if (value != null) {
            return value;
        }
        Object value2 = removeBoolean(key);
        if (value2 != null) {
            return value2;
        }
        Object value3 = removeNumber(key);
        if (value3 != null) {
            return value3;
        }
        Object value4 = removeDate(key);
        if (value4 != null) {
            return value4;
        }
        return null;
    }

    /**
     * Visits all strings, then booleans, then numbers, then dates. Order within a type follows the
     * map's own iteration, and a null visitor does nothing.
     */
    public void forEach(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // Each value is read again by key, so it can come back null if another thread removes the
        // key during the walk. This is why the toJson visitor checks each value for null.
        for (String key : this.stringValues.keySet()) {
            visitor.visitString(key, this.stringValues.get(key));
        }
        for (String key2 : this.booleanValues.keySet()) {
            visitor.visitBoolean(key2, this.booleanValues.get(key2));
        }
        for (String key3 : this.numberValues.keySet()) {
            visitor.visitNumber(key3, this.numberValues.get(key3));
        }
        for (String key4 : this.dateValues.keySet()) {
            visitor.visitDate(key4, this.dateValues.get(key4));
        }
    }

    /**
     * Builds a new JSONObject on each call. How each type is written, dates included, is left to
     * the inherited JsonObjectHelper put methods.
     */
    public JSONObject toJson() {
        final JSONObject json = new JSONObject();
        forEach(new Visitor() {
            @Override
            public void visitString(String key, String value) {
                if (value != null) {
                    TypedAttributes.this.putString(json, key, value);
                }
            }

            @Override
            public void visitBoolean(String key, Boolean value) {
                if (value != null) {
                    TypedAttributes.this.putBoolean(json, key, value);
                }
            }

            @Override
            public void visitNumber(String key, Number value) {
                if (value != null) {
                    TypedAttributes.this.putNumber(json, key, value);
                }
            }

            @Override
            public void visitDate(String key, Date value) {
                if (value != null) {
                    TypedAttributes.this.putDate(json, key, value);
                }
            }
        });
        return json;
    }
}
