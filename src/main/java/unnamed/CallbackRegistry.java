package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class CallbackRegistry {
    private static Set listeners = Collections.synchronizedSet(new LinkedHashSet());
    
    public static void register(com.unity3d.splash.IUnityAdsListener listener) {
        if(listener != null) {
            if(!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

    }
}
