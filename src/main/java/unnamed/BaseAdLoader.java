package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;

public abstract class BaseAdLoader<T> implements AdPresenter {
   protected Context context;
   protected EmptyEventListener loadListener;
   protected T adObject;
   protected AdSpec adConfig;
   protected AdQueryHolder adUnit;
   protected com.unity3d.scar.adapter.common.IAdsErrorHandler errorHandler;

   public BaseAdLoader(Context context, AdSpec adConfig, AdQueryHolder adUnit, com.unity3d.scar.adapter.common.IAdsErrorHandler errorHandler) {
      this.context = context;
      this.adConfig = adConfig;
      this.adUnit = adUnit;
      this.errorHandler = errorHandler;
   }

   public void loadAd(AdCallback callback) {
      if (this.adUnit != null) {
         AdInfo adInfo = new AdInfo(this.adUnit.getQueryInfo(), this.adConfig.getFormat());
         AdRequest adRequest = new AdRequest.Builder().setAdInfo(adInfo).build();
         this.loadListener.onEvent(callback);
         this.loadAdRequest(adRequest, callback);
      } else {
         this.errorHandler.handleError(com.unity3d.scar.adapter.common.GMAAdsError.QueryNotFoundError(this.adConfig));
      }

   }

   protected abstract void loadAdRequest(AdRequest adRequest, AdCallback adCallback);
}
