/*
 * Keeps one instance that, after init, registers a broadcast receiver. On each broadcast, the
 * receiver reads network availability and the connection name from NetworkUtils and hands them to
 * every listener added through addListener. Each call to init registers a new receiver, so calling
 * it twice doubles every notification.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkMonitor {
    private Context context;
    /**
     * Copy-on-write, so notifyListeners iterates over a snapshot and a listener added during a
     * notification does not disturb the loop.
     */
    private List<NetworkListener> listeners = new CopyOnWriteArrayList<>();
    private static volatile NetworkMonitor instance;

    private NetworkMonitor() {

    }

    public static NetworkMonitor getInstance() {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor();
                }
            }
        }
        return instance;
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(NaVqFF.Shkqas(""));
        NetworkReceiver networkReceiver = new NetworkReceiver();
        context.registerReceiver(networkReceiver, filter);
    }

    public NetworkMonitor init(Context context) {
        this.context = context;
        registerReceiver();
        return instance;
    }

    public void addListener(NetworkListener networkListener) {
        if (listeners != null) {
            // A listener already present by equals is skipped, so each one is called once per
            // broadcast.
            if (!listeners.contains(networkListener)) {
                listeners.add(networkListener);
            }
        }
    }

    public void notifyListeners(boolean isOnline, String conType) {
        if (listeners != null) {
            if (listeners.size() > 0) {
                for (NetworkListener networkListener : listeners) {
                    networkListener.onStateChanged(isOnline, conType);
                }
            }
        }
    }

    /**
     * Static, so it holds no reference to the monitor and reaches the listeners through
     * getInstance.
     */
    private static class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isOnline = NetworkUtils.isNetworkAvailable(context);
            String conType = NetworkUtils.getConnectionName(context);
            NetworkMonitor.getInstance().notifyListeners(isOnline,conType);
        }
    }

}
