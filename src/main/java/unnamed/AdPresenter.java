/*
 * Declares one operation that shows something against a given Activity.
 */
package unnamed;

import android.app.Activity;

public interface AdPresenter {
    void show(Activity activity);
}
