/*
 * Keeps the difference between the server's clock and the device clock, so getServerTime gives
 * server time without asking again. init reloads a saved offset, and onServerTime replaces and
 * saves it. Listeners added before the first value are called once with it and then dropped.
 */
package unnamed;

import android.content.Context;


import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The server time: the offset of the server's clock, from the timestamp of the last config answer (kept across
 * starts). NTP listeners hear once when it is known.
 */
public enum SdkInfo {
    INSTANCE;

    private static final String STORE = "sdk_info";
    private static final String OFFSET = "server_time_offset";

    private final CopyOnWriteArrayList<NtpListenerWrapper> listeners = new CopyOnWriteArrayList<>();
    private Preferences store;
    private volatile boolean ready;
    private volatile long offset;

    public synchronized void init(Context context) {
        store = InstanceCache.getInstance(context, STORE);
        // Long.MIN_VALUE marks that no offset was ever saved.
        long saved = store.getLong(OFFSET, Long.MIN_VALUE);
        if (saved != Long.MIN_VALUE) {
            // Device time plus the saved offset makes onServerTime compute that same offset again;
            // store is set first so the offset is written back.
            onServerTime(System.currentTimeMillis() + saved);
        }
    }

    // The server's time now, in milliseconds.
    synchronized void onServerTime(long serverTimeMillis) {
        // Example: server 1,000,500 ms against device 1,000,000 ms gives offset 500, so
        // getServerTime adds 500; before any value it adds 0.
        offset = serverTimeMillis - System.currentTimeMillis();
        ready = true;
        if (store != null) {
            store.putLong(OFFSET, offset);
        }
        for (NtpListenerWrapper listener : listeners) {
            listener.onTimeElapsed(serverTimeMillis);
        }
        listeners.clear();
    }

    public long getServerTime() {
        return System.currentTimeMillis() + offset;
    }

    public boolean isReady() {
        return ready;
    }

    public synchronized void addNtpListener(NtpListenerWrapper listener) {
        // Sharing the lock with onServerTime means a listener cannot slip in between the calls and
        // the clear and be missed.
        if (ready) {
            listener.onTimeElapsed(getServerTime());
        } else {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeNtpListener(NtpListenerWrapper listener) {
        listeners.remove(listener);
    }
}
