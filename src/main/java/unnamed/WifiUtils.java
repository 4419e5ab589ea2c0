/*
 * Reads the SSID of the current Wi-Fi connection through WifiManager, taken from the application
 * context. The SSID is logged, and "" is returned when there is no connection info or when the
 * SSID contains a fixed substring. A null SSID is returned as null.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

public class WifiUtils {
    public static final String logTag = NaVqFF.Shkqas("");

    public static String getWifiSsid(Context context) {
        String wifiSis = "";
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(NaVqFF.Shkqas(""));
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            wifiSis = wifiInfo.getSSID();
            Logger.error(logTag, NaVqFF.Shkqas("") + wifiSis);
        }
        if (wifiSis != null && wifiSis.contains(NaVqFF.Shkqas(""))) {
            wifiSis = "";
        }
        return wifiSis;
    }
}
