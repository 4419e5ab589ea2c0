package unnamed;

public interface AdListener2 {

    void onAdLoaded(AdError error);

    void onAdFailed(AdData data);
}
