package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class CallbackRegistry {
    private static Set listeners = Collections.synchronizedSet(new LinkedHashSet());
    
    public static void register(com.unity3d.splash.SC sc) {
        if(sc != null) {
            if(!listeners.contains(sc)) {
                listeners.add(sc);
            }
        }

    }
}
