package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdHolder {
   private AdListener adListener = new AdListener() {
   };

   public InterstitialAdHolder(InterstitialAd interstitialAd, com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper adHandler) {
   }

   public void onLoadRequested(AdCallback adCallback) {
   }

   public AdListener getAdListener() {
      return this.adListener;
   }
}
