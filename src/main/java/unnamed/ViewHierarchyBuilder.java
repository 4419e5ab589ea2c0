/*
 * Makes two descriptions of a view for suggested events: buildPath gives a flat text, and
 * buildViewJson gives a nested JSON tree that marks the clicked view. Both recurse depth-first
 * through ViewGroup children and read text through ViewTreeScanner.getViewText, whose result must
 * not be null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Describes a clicked view for the suggested events: its text, and the view tree around it. */
final class ViewHierarchyBuilder {
    // The view's own text, or its children's texts joined.
    static String buildPath(View view) {
        String text = ViewTreeScanner.getViewText(view);
        // A view with its own text, or a leaf, ends the descent. Example: a group whose children
        // read "Buy", nothing and "Now" gives "Buy Now".
        if (!text.isEmpty() || !(view instanceof ViewGroup)) {
            return text;
        }
        List<String> texts = new ArrayList<>();
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            String child = buildPath(group.getChildAt(i));
            if (!child.isEmpty()) {
                texts.add(child);
            }
        }
        return String.join(" ", texts);
    }

    static JSONObject buildViewJson(View view, View clickedView) throws JSONException {
        JSONObject json = new JSONObject();
        // getCanonicalName is null for anonymous and local classes, and JSONObject.put with null
        // removes the key, so such views have no classname.
        json.put("classname", view.getClass().getCanonicalName());
        json.put("text", ViewTreeScanner.getViewText(view));
        // Identity check: only the exact clicked view gets is_interacted, and the others omit it.
        if (view == clickedView) {
            json.put("is_interacted", true);
        }
        JSONArray children = new JSONArray();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                children.put(buildViewJson(group.getChildAt(i), clickedView));
            }
        }
        // Always present; leaves get an empty array.
        json.put("childviews", children);
        return json;
    }
}
