/*
 * Static helpers that read the device's network state: whether a proxy is set, the active
 * connection as a type code 0 to 5 and its name, whether a named interface counted as a VPN is up,
 * and whether a network is available, connected or on Wi-Fi. Each ConnectivityManager check needs
 * a non-null context and a permission confirmed by PermissionUtil; without them it returns false,
 * or 0 for the type code.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

public class NetworkUtils {
    /**
     * These are the names getConnectionName returns for type codes 0 to 5, in the order declared.
     */
    public static final String connectionUnknown = NaVqFF.Shkqas("");
    public static final String connectionWifi = NaVqFF.Shkqas("");
    public static final String connection2g = NaVqFF.Shkqas("");
    public static final String connection3g = NaVqFF.Shkqas("");
    public static final String connection4g = NaVqFF.Shkqas("");
    public static final String connectionMobile = NaVqFF.Shkqas("");

    public NetworkUtils() {
    }

    public static boolean hasProxy(Context context) {
        String proxyAddress;
        int proxyPort;
        // From API 14 on, the address and port come from Java system properties; older releases
        // ask android.net.Proxy, using the context.
        if (Build.VERSION.SDK_INT >= 14) {
            proxyAddress = System.getProperty(NaVqFF.Shkqas(""));
            String portStr = System.getProperty(NaVqFF.Shkqas(""));
            if (portStr == null) {
                // When no port property is set, a fixed default string is parsed instead.
                portStr = NaVqFF.Shkqas("");
            }

            proxyPort = Integer.parseInt(portStr);
        } else {
            proxyAddress = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }

        // Both a non-empty address and a port other than -1 are needed; an address with port 8080
        // gives true, and an empty address gives false whatever the port.
        return !TextUtils.isEmpty(proxyAddress) && proxyPort != -1;
    }

    public static int getNetworkType(Context context) {
        int nettype = 0;
        // Without a context or the permission the result stays 0, the same code as an unrecognized
        // network.
        if (context != null && PermissionUtil.hasPermission(context, NaVqFF.Shkqas(""))) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(NaVqFF.Shkqas(""));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                // Type 0 is ConnectivityManager's mobile type and type 1 its Wi-Fi type.
                switch (networkInfo.getType()) {
                    case 0:
                        // Mobile subtypes fall into three groups: 1, 2, 4 and 7 give 2; 3, 5, 6, 8
                        // to 12, 14 and 15 give 3; 13 (LTE) gives 4. Any other subtype leaves the
                        // code at 0.
                        switch (networkInfo.getSubtype()) {
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                                nettype = 2;
                                break;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 14:
                            case 15:
                                nettype = 3;
                                break;
                            case 13:
                                nettype = 4;
                        }
                    // No break follows the inner switch, so the mobile case falls into this
                    // default and stops without changing nettype.
                    default:
                        break;
                    case 1:
                        nettype = 1;
                        break;
                    // Network types 2 through 9 all give 5; any type above 9 or below 0 reaches
                    // default and stays 0.
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        nettype = 5;
                }
            }
        }

        return nettype;
    }

    public static String getConnectionName(Context context) {
        // A code outside 0 to 5 keeps the unknown name; getNetworkType returns only 0 to 5.
        String connectionName = connectionUnknown;
        int type = getNetworkType(context);
        if (type == 0) {
            connectionName = connectionUnknown;
        } else if (type == 1) {
            connectionName = connectionWifi;
        } else if (type == 2) {
            connectionName = connection2g;
        } else if (type == 3) {
            connectionName = connection3g;
        } else if (type == 4) {
            connectionName = connection4g;
        } else if (type == 5) {
            connectionName = connectionMobile;
        }

        return connectionName;
    }

    public static boolean isVpnActive() {
        if (Build.VERSION.SDK_INT >= 9) {
            try {
                Enumeration networks = NetworkInterface.getNetworkInterfaces();
                if (networks != null) {
                    Iterator iterator = Collections.list(networks).iterator();

                    while (iterator.hasNext()) {
                        NetworkInterface netif = (NetworkInterface) iterator.next();
                        // An interface matches only if it is up, has at least one address, and
                        // carries one of two fixed names; the first match returns true.
                        if (netif.isUp() && netif.getInterfaceAddresses().size() != 0 && (NaVqFF.Shkqas("").equals(netif.getName()) || NaVqFF.Shkqas("").equals(netif.getName()))) {
                            return true;
                        }
                    }
                }
            } catch (Throwable e) {
                // Any Throwable, such as an error while listing interfaces, is printed and the
                // method reports false.
                e.printStackTrace();
            }
        }

        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean networkAvailable = false;
        if (context != null && PermissionUtil.hasPermission(context, NaVqFF.Shkqas(""))) {
            if (context != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(NaVqFF.Shkqas(""));
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // isAvailable is used rather than isConnected, so a network that can be
                    // brought up counts even when it is not yet connected.
                    if (networkInfo != null && networkInfo.isAvailable()) {
                        networkAvailable = true;
                    } else {
                        networkAvailable = false;
                    }
                }
            }

            return networkAvailable;
        } else {
            return false;
        }
    }

    public static boolean isWifiConnected(Context context) {
        if (context != null && PermissionUtil.hasPermission(context, NaVqFF.Shkqas(""))) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(NaVqFF.Shkqas(""));
            NetworkInfo netInfo = null;
            if (connectivityManager != null) {
                netInfo = connectivityManager.getActiveNetworkInfo();
                // True only for a connected network of type 1; a connected mobile network gives
                // false.
                return netInfo != null && netInfo.isConnected() && netInfo.getType() == 1;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean isConnected(Context context) {
        boolean connected = false;

        if (context != null && PermissionUtil.hasPermission(context, NaVqFF.Shkqas(""))) {
            try {
                ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(NaVqFF.Shkqas(""));
                if (connManager != null) {
                    NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                    connected = networkInfo != null && networkInfo.isConnected();
                }
            } catch (NoSuchFieldError err) {
                err.printStackTrace();
            }
        }

        return connected;
    }
}
