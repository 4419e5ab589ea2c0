// Stand-in for Google Play's Install Referrer library. The referrer service belongs to the Play Store app: when
// the Play Store is not installed on the device the connection answers SERVICE_UNAVAILABLE, as the library does;
// otherwise it answers OK with the referrer the Play Store keeps for this package (none for a sideloaded app).
package com.android.installreferrer.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public abstract class InstallReferrerClient {
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 1;
    public static final int FEATURE_NOT_SUPPORTED = 2;
    public static final int DEVELOPER_ERROR = 3;

    private static final String PLAY_STORE = "com.android.vending";

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract void startConnection(InstallReferrerStateListener listener);

    public abstract void endConnection();

    public abstract ReferrerDetails getInstallReferrer() throws RemoteException;

    public static final class Builder {
        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            return new ServiceClient(context.getApplicationContext());
        }
    }

    private static final class ServiceClient extends InstallReferrerClient {
        private final Context context;
        private boolean connected;

        ServiceClient(Context context) {
            this.context = context;
        }

        private boolean playStoreInstalled() {
            try {
                context.getPackageManager().getPackageInfo(PLAY_STORE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public void startConnection(final InstallReferrerStateListener listener) {
            final boolean available = playStoreInstalled();
            connected = available;
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onInstallReferrerSetupFinished(available ? OK : SERVICE_UNAVAILABLE));
        }

        @Override
        public void endConnection() {
            connected = false;
        }

        @Override
        public ReferrerDetails getInstallReferrer() throws RemoteException {
            if (!connected) {
                throw new RemoteException("Service not connected");
            }
            // This stub always answers with a null referrer, zero timestamps and no instant flag,
            // whereas the library returns the referrer string and the click and install times that
            // the Play Store recorded for this install.
            return new ReferrerDetails(null, 0L, 0L, false);
        }
    }
}
