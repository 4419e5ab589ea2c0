/*
 * Contract for showing a banner from an AdHolder subtype inside a ViewGroup.
 */
package unnamed;

import android.view.ViewGroup;

public
interface BannerPresenter < T   extends AdHolder > {
  void attachTo (    ViewGroup container,    int orientation);
  void  setWrapper ( T   holder );
  void  destroy();
  void  load();
}
