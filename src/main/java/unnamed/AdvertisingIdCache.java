/*
 * Lazily created singleton that hands out the advertising id. The id is returned only when the
 * m.h().p check for "gaid" passes; it comes from memory or, failing that, from the c_2 key-value
 * store.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.c_2;
import com.bytedance.sdk.openadsdk.core.m;

import java.util.concurrent.Executors;

public class AdvertisingIdCache {
    private static volatile AdvertisingIdCache instance;
    private String gaid = "";

    private AdvertisingIdCache() {
        Executors.newSingleThreadExecutor();
    }

    public static AdvertisingIdCache getInstance() {
        if (instance == null) {
            synchronized (AdvertisingIdCache.class) {
                if (instance == null) {
                    instance = new AdvertisingIdCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns "" when the check fails. Otherwise it returns the cached value if non-empty, or else
     * reads the stored "gaid" value (default "") and caches it; an empty stored value means the
     * store is read again on the next call.
     */
    public String getGaid() {
        if (m.h().p("gaid")) {
            if (!TextUtils.isEmpty(gaid)) {
                return gaid;
            }
            gaid = c_2.a(m.a()).b("gaid", "");
            return gaid;
        } else {
            return "";
        }

    }

    /**
     * Updates only the in-memory value; saveGaid persists non-empty values and leaves this field
     * untouched.
     */
    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public static void saveGaid(String gaid) {
        if (!TextUtils.isEmpty(gaid))
            c_2.a(m.a()).a("gaid", gaid);
    }

}
