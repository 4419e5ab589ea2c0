/*
 * Holds a slot's id, its raw JSON and the object entries of its data array. parse(JSONObject)
 * fills these from raw JSON. bind takes them from a SlotConfig and then calls the typed hook
 * parse(int, JSONObject) with the first entry, so subclasses only read their fields there.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A slot's remote config: its id and its data entries. A typed unit is bound to the slot's config and reads its
 * first entry in parse(int, JSONObject).
 */
public class BaseAdConfig {
    public int slotId;
    protected JSONObject raw;
    protected ArrayList<JSONObject> dataList = new ArrayList<>();

    public void parse(JSONObject json) {
        if (json == null) {
            return;
        }
        raw = json;
        slotId = json.optInt(NaVqFF.Shkqas(""));
        // A fresh list on each parse, so entries from an earlier parse never remain; items in the
        // array that are not objects are dropped.
        dataList = new ArrayList<>();
        JSONArray data = json.optJSONArray(NaVqFF.Shkqas(""));
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject entry = data.optJSONObject(i);
                if (entry != null) {
                    dataList.add(entry);
                }
            }
        }
    }

    // The hook of a typed unit: the slot id and the slot's first data entry.
    public void parse(int slotId, JSONObject json) {
    }

    public void bind(SlotConfig config) {
        slotId = config.slotId;
        raw = config.raw;
        // The list is shared by reference with config, not copied.
        dataList = config.dataList;
        // Passes null when there are no entries, so the hook must accept null.
        parse(slotId, dataList.isEmpty() ? null : dataList.get(0));
    }

    // A slot counts when its first data entry holds something.
    public boolean isValid() {
        // length() counts the entry's keys, so a first entry of {} makes the slot invalid.
        return !dataList.isEmpty() && dataList.get(0).length() > 0;
    }

    public ArrayList<JSONObject> getDataList() {
        return dataList;
    }

    @Override
    public String toString() {
        return slotId + NaVqFF.Shkqas("") + raw;
    }
}
