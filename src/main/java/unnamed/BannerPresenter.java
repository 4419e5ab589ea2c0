package unnamed;

import android.view.ViewGroup;

public
interface BannerPresenter < T   extends BannerHolder > {
  void attachTo (    ViewGroup container,    int orientation);
  void  bind ( T   holder );
  void  destroy();
  void  load();
}
