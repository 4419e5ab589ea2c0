/*
 * Holding a View through this weak reference does not stop it from being garbage-collected.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewWeakReference extends WeakReference<View> {

  public ViewWeakReference(View referent) {
    super(referent);
  }
}
