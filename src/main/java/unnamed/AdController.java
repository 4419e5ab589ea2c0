package unnamed;

public interface AdController {

    void setPlacement(String placement);
    void setListener(AdListener listener);
    boolean isReady();
    void destroy();
    void loadAd();
}
