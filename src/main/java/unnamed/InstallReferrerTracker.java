/*
 * Connects to the install referrer service, reads the referrer string, parses it into ordered
 * key-value pairs and, when certain keys are present, passes their values to the inherited
 * applySettings. init calls super.init before starting the first connection, because
 * startConnection builds its client from the context field. The setup callback either reads the
 * referrer or ends the connection and schedules a retry. Disconnects and failed setups share one
 * retry counter, so retries stop after a fixed number of attempts.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class InstallReferrerTracker extends PrivacyConfigurator {
    /**
     * Created eagerly; the private constructor makes getInstance the only way to reach it.
     */
    private static final InstallReferrerTracker instance = new InstallReferrerTracker();
    /**
     * Counts retries over the life of the singleton and is never reset.
     */
    private short retryCount;
    /**
     * Replaced on every startConnection; readReferrer and the callbacks use whichever client was
     * set last.
     */
    private InstallReferrerClient referrerClient;

    private InstallReferrerTracker() {
    }

    static InstallReferrerTracker getInstance() {
        return instance;
    }

    /**
     * Splits the input into pairs, then each pair into key and value, keeping insertion order.
     * Both separators are chosen by testing the whole input string, not each pair. An empty or
     * null input gives an empty map. String.split treats separators as regular expressions. For a
     * duplicate key the later value wins but keeps the first key's position.
     */
    static LinkedHashMap<String, String> parseReferrer(String str) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(str)) {
            String pairSeparator = NaVqFF.Shkqas("");
            if (str.contains(NaVqFF.Shkqas(""))) {
                pairSeparator = NaVqFF.Shkqas("");
            } else if (str.contains(NaVqFF.Shkqas(""))) {
                pairSeparator = NaVqFF.Shkqas("");
            }
            for (String pair : str.split(pairSeparator)) {
                String keyValueSeparator = NaVqFF.Shkqas("");
                if (str.contains(NaVqFF.Shkqas(""))) {
                    keyValueSeparator = NaVqFF.Shkqas("");
                } else if (str.contains(NaVqFF.Shkqas(""))) {
                    keyValueSeparator = NaVqFF.Shkqas("");
                }
                String[] parts = pair.split(keyValueSeparator);
                // A pair without the separator becomes a key with an empty value; a pair ending in
                // the separator also yields one part, because split drops trailing empty strings.
                if (parts.length == 1) {
                    linkedHashMap.put(parts[0], "");
                } else if (parts.length == 2) {
                    linkedHashMap.put(parts[0], parts[1]);
                } else if (parts.length > 2) {
                    // Everything after the key is joined back into the value
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < parts.length; i++) {
                        if (i > 0) {
                            if (i > 1) {
                                sb.append(keyValueSeparator);
                            }
                            sb.append(parts[i]);
                        }
                    }
                    linkedHashMap.put(parts[0], sb.toString());
                }
            }
        }
        return linkedHashMap;
    }

    /**
     * Entry point for delayed retries; each call opens a fresh connection.
     */
    private void connect() {
        startConnection();
    }

    private void readReferrer() {
        // Runs only after setup reports success. The three timestamp and instant getters are
        // called but their results are discarded. A RemoteException is printed, and nothing is
        // applied.
        try {
            ReferrerDetails installReferrer = referrerClient.getInstallReferrer();
            String referrer = installReferrer.getInstallReferrer();
            if (!TextUtils.isEmpty(referrer)) {
                Logger.debugMessage(NaVqFF.Shkqas(""), NaVqFF.Shkqas("") + referrer);
            }
            installReferrer.getReferrerClickTimestampSeconds();
            installReferrer.getInstallBeginTimestampSeconds();
            installReferrer.getGooglePlayInstantParam();
            HashMap parseReferrer = parseReferrer(referrer);
            // Either of two keys is enough to proceed. The two optional values become "" when
            // missing or empty, but extraValue can still be null.
            if (parseReferrer.containsKey(NaVqFF.Shkqas("")) || parseReferrer.containsKey(NaVqFF.Shkqas(""))) {
                Logger.debugMessage(NaVqFF.Shkqas(""), NaVqFF.Shkqas(""));
                String mainValue = (String) parseReferrer.get(NaVqFF.Shkqas(""));
                String extraValue = (String) parseReferrer.get(NaVqFF.Shkqas(""));
                String firstOptional = (String) parseReferrer.get(NaVqFF.Shkqas(""));
                String secondOptional = (String) parseReferrer.get(NaVqFF.Shkqas(""));
                String firstOptionalOrEmpty = TextUtils.isEmpty(firstOptional) ? "" : firstOptional;
                String secondOptionalOrEmpty = TextUtils.isEmpty(secondOptional) ? "" : secondOptional;
                // applySettings is called only when the main value is present and non-empty; only
                // the seventh boolean flag passed is true.
                if (!TextUtils.isEmpty(mainValue)) {
                    applySettings(false, false, false, false, false, false, true, false, extraValue, mainValue, "", "", secondOptionalOrEmpty, "", firstOptionalOrEmpty, "", "", "");
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void retryConnection() {
        // The counter is incremented before the check, so the call that raises it from 4 to 5 and
        // every later call schedule nothing. At most four delayed reconnects are made.
        int i = this.retryCount + 1;
        this.retryCount = (short) i;
        if (i < 5) {
            Logger.debugMessage(NaVqFF.Shkqas(""), NaVqFF.Shkqas(""));
            // Runs on the main thread after 5000 ms.
            MainThreadUtils.runOnMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            }, 5000L);
        }
    }

    private void startConnection() {
        Logger.debugMessage(NaVqFF.Shkqas(""), NaVqFF.Shkqas(""));
        // A new client is built on every attempt, replacing the previous one.
        InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        this.referrerClient = client;
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerServiceDisconnected() {
                Logger.debugMessage(NaVqFF.Shkqas(""), NaVqFF.Shkqas(""));
                retryConnection();
            }

            @Override
            public void onInstallReferrerSetupFinished(int i) {
                // In the Install Referrer library, -1 is SERVICE_DISCONNECTED, 0 OK, 1
                // SERVICE_UNAVAILABLE, 2 FEATURE_NOT_SUPPORTED and 3 DEVELOPER_ERROR. Codes -1, 1
                // and 3 retry; 0, 2 and unknown codes do not.
                boolean retry = true;
                String res;
                if (i == -1) {
                    res = NaVqFF.Shkqas("");
                } else if (i == 0) {
                    res = NaVqFF.Shkqas("");
                    readReferrer();
                    retry = false;
                } else if (i == 1) {
                    res = NaVqFF.Shkqas("");
                } else if (i == 2) {
                    res = NaVqFF.Shkqas("");
                    retry = false;
                } else if (i == 3) {
                    res = NaVqFF.Shkqas("");
                } else {
                    res = "";
                    retry = false;
                }
                Logger.debugMessage(NaVqFF.Shkqas(""), NaVqFF.Shkqas("") + res);
                // Ended in every case, even after success, since readReferrer has already finished
                // synchronously.
                referrerClient.endConnection();
                if (retry) {
                    retryConnection();
                }
            }
        });
    }

    @Override
    public void init(Context context) {
        super.init(context);
        startConnection();
    }
}
