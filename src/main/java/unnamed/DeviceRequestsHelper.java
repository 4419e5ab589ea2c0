/*
 * Supports device login requests. It decides from the app settings whether smart login is on,
 * describes the device as JSON, draws a QR code for given text, and advertises the app on the
 * local network through network service discovery. startService registers a _fb._tcp. service only
 * when smart login is on, and stopService withdraws it; registeredServices links each app name to
 * its listener between those calls. Every public method first asks CrashGuard whether this class
 * is disabled and reports any throwable to it, so callers get false, null or nothing rather than
 * an exception.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;

import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.SmartLoginOption;
import com.facebook.internal.Utility;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceRequestsHelper {
    private static final String TAG = "";
    /**
     * Holds one listener per app name. registerService adds it and unregisterService removes it,
     * so a present key means a registration was requested and not yet withdrawn.
     */
    private static HashMap<String, NsdManager.RegistrationListener> registeredServices =
            new HashMap<String, NsdManager.RegistrationListener>();

    public static boolean isSmartLoginEnabled() {
        if (CrashGuard.isDisabled(DeviceRequestsHelper.class)) {
            return false;
        }

        try {
            // Null settings, an API level below Jelly Bean, or options without Enabled each give
            // false. The settings are looked up by the SDK's application id.
            FetchedAppSettings settings = FetchedAppSettingsManager.getAppSettingsWithoutQuery(com.facebook.FacebookSdk.getApplicationId());
            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                    settings != null &&
                    settings.getSmartLoginOptions().contains(SmartLoginOption.Enabled));
        } catch (Throwable th) {
            CrashGuard.report(th, DeviceRequestsHelper.class);
            return false;
        }
    }

    public static String getDeviceInfo() {
        if (CrashGuard.isDisabled(DeviceRequestsHelper.class)) {
            return null;
        }

        try {
            JSONObject deviceInfo = new JSONObject();
            // A failed put leaves only what was added before it, and that partial JSON is still
            // returned, for example with the device field alone.
            try {
                deviceInfo.put("device", Build.DEVICE);
                deviceInfo.put("model", Build.MODEL);
            } catch (JSONException e) {
                // ignore
            }
            return deviceInfo.toString();
        } catch (Throwable th) {
            CrashGuard.report(th, DeviceRequestsHelper.class);
            return null;
        }
    }

    public static Bitmap createQrCode(String data) {
        if (CrashGuard.isDisabled(DeviceRequestsHelper.class)) {
            return null;
        }

        try {
            Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            // Leaves a margin of 2 modules around the symbol.
            hints.put(EncodeHintType.MARGIN, 2);

            try {
                com.google.zxing.common.BitMatrix matrix = new com.google.zxing.MultiFormatWriter()
                        .encode(data, BarcodeFormat.QR_CODE, 200, 200, hints);
                // The size is read from the matrix rather than assumed to be 200, because the
                // writer may return a larger matrix when the code needs more room.
                int height = matrix.getHeight();
                int width = matrix.getWidth();
                int[] pixels = new int[height * width];
                // Fills in row-major order: pixel (x, y) goes to y * width + x, so with width 200
                // the pixel at x 3, y 1 lands at index 203. Set bits become black and clear bits
                // white.
                for (int y = 0; y < height; y++) {
                    int offset = y * width;
                    for (int x = 0; x < width; x++) {
                        pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                    }
                }

                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                return bitmap;
            } catch (WriterException e) {
                // Text the writer cannot encode, such as data too long for a QR code, gives null
                // without a CrashGuard report.
                return null;
            }
        } catch (Throwable th) {
            CrashGuard.report(th, DeviceRequestsHelper.class);
            return null;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static boolean registerService(String appName) {
        if (CrashGuard.isDisabled(DeviceRequestsHelper.class)) {
            return false;
        }

        try {
            // A repeated call for the same app name returns true and does nothing else, so one
            // name is never registered twice.
            if (registeredServices.containsKey(appName)) {
                return true;
            }

            // serviceName is final so that the listener can compare the name the system registered
            // against exactly this string.
            final String serviceName = String.format("", "",
                    String.format("", "android",
                            com.facebook.FacebookSdk.getSdkVersion().replace('.', '|')), appName);

            NsdServiceInfo serviceInfo = new NsdServiceInfo();
            serviceInfo.setServiceType("_fb._tcp.");
            serviceInfo.setServiceName(serviceName);
            serviceInfo.setPort(80);

            NsdManager nsdManager = (NsdManager)
                    com.facebook.FacebookSdk.getApplicationContext().getSystemService("servicediscovery");
            NsdManager.RegistrationListener listener = new NsdManager.RegistrationListener() {
                @Override
                public void onServiceRegistered(NsdServiceInfo info) {
                    // If the system registered the service under a name other than the one
                    // requested, the registration is withdrawn.
                    if (!serviceName.equals(info.getServiceName())) {
                        DeviceRequestsHelper.stopService(appName);
                    }
                }

                @Override
                public void onRegistrationFailed(NsdServiceInfo info, int errorCode) {
                    // Removing a failed registration through stopService clears the map entry, so
                    // a later startService can try again.
                    DeviceRequestsHelper.stopService(appName);
                }

                @Override
                public void onServiceUnregistered(NsdServiceInfo info) {
                }

                @Override
                public void onUnregistrationFailed(NsdServiceInfo info, int errorCode) {
                }
            };

            // The listener is put into the map before the system call, so the callbacks above,
            // which reach it through stopService, can find and remove it.
            registeredServices.put(appName, listener);
            nsdManager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, listener);
            return true;
        } catch (Throwable th) {
            CrashGuard.report(th, DeviceRequestsHelper.class);
            return false;
        }
    }

    public static boolean startService(String appName) {
        if (CrashGuard.isDisabled(DeviceRequestsHelper.class)) {
            return false;
        }

        try {
            // Registers only when isSmartLoginEnabled is true; otherwise it returns false and
            // leaves the map untouched.
            if (isSmartLoginEnabled()) {
                return registerService(appName);
            }
            return false;
        } catch (Throwable th) {
            CrashGuard.report(th, DeviceRequestsHelper.class);
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void unregisterService(String appName) {
        if (CrashGuard.isDisabled(DeviceRequestsHelper.class)) {
            return;
        }

        try {
            NsdManager.RegistrationListener listener = registeredServices.get(appName);
            if (listener != null) {
                NsdManager nsdManager = (NsdManager)
                        com.facebook.FacebookSdk.getApplicationContext().getSystemService("servicediscovery");

                try {
                    // NsdManager throws IllegalArgumentException for a listener it does not hold,
                    // as after a failed registration. That case is only logged, so the map entry
                    // is still cleared.
                    nsdManager.unregisterService(listener);
                } catch (IllegalArgumentException e) {
                    Utility.logd(TAG, e);
                }
                registeredServices.remove(appName);
            }
        } catch (Throwable th) {
            CrashGuard.report(th, DeviceRequestsHelper.class);
        }
    }

    public static void stopService(String appName) {
        if (CrashGuard.isDisabled(DeviceRequestsHelper.class)) {
            return;
        }

        try {
            unregisterService(appName);
        } catch (Throwable th) {
            CrashGuard.report(th, DeviceRequestsHelper.class);
        }
    }
}
