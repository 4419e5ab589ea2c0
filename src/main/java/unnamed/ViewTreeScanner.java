/*
 * Walks a view tree depth-first and returns every view whose isClickable() is true, a parent
 * before its children and children in index order. getViewText reads the text of a TextView, and
 * gives an empty string for any other view or for null text.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Finds the clickable views of a view tree and their text. */
final class ViewTreeScanner {
    static List<View> collectViews(View root) {
        List<View> clickable = new ArrayList<>();
        if (root.isClickable()) {
            clickable.add(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                clickable.addAll(collectViews(group.getChildAt(i)));
            }
        }
        return clickable;
    }

    static String getViewText(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text == null ? "" : text.toString();
        }
        return "";
    }
}
