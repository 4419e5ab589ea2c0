/*
 * Builds a small JSON description of the device from android.os.Build: manufacturer and model
 * joined by a semicolon, the SDK level as a string, and a fixed OS name.
 */
package unnamed;

import org.json.JSONObject;

public final class DeviceInfo
{
  public static String getOsName() { return "Android"; }

  public static String getDeviceModel() {
    return android.os.Build.MANUFACTURER + "; " + android.os.Build.MODEL;
  }

  public static String getOsVersion() {
    return Integer.toString( android.os.Build.VERSION.SDK_INT );
  }

  public static JSONObject getDeviceInfo() {
    JSONObject lDeviceInfo = new JSONObject();
    JsonUtil.put( lDeviceInfo, "deviceType", DeviceInfo.getDeviceModel() );
    JsonUtil.put( lDeviceInfo, "osVersion", DeviceInfo.getOsVersion() );
    JsonUtil.put( lDeviceInfo, "", DeviceInfo.getOsName() );
    return lDeviceInfo;
  }
}
