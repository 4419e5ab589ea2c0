/*
 * Contract for a rewarded-video ad unit that is given a placement and a listener, then loaded,
 * polled for readiness and destroyed.
 */
package unnamed;

public interface AdController {

    void setPlacement(String placement);
    void setListener(RewardedVideoListener listener);
    boolean isReady();
    void destroy();
    void loadAd();
}
