package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

public interface AdSpec2 {

    boolean ready = checkReady();

    static boolean checkReady() {
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        return true;
    }

    String getAdUnitId();

    int getPriority();

    int getAdType();

    boolean isEnabled();

    TypedAttributes getConfig();

    int getTimeoutMs();
}
