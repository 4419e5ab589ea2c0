/*
 * Collects ad query signals for lists of interstitial and rewarded ad units and reports them to a
 * listener as one JSON string. For each unit, requestPermissions calls enter on a dispatch group,
 * then generateQuery registers a new AdQueryToken in the shared registry and starts
 * QueryInfo.generate with a QueryInfoListener that holds both the token and the group. After every
 * unit has been queued, monitor.notify is given a SignalDispatcher. When that dispatcher runs, it
 * reads every token in the registry and builds the callback result from them.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdSignalCollector implements PermissionRequester {

    /**
     * Static, so every instance shares one registry, and each constructor call replaces it for all
     * of them.
     */
    private static EntryRegistry cache;

    public AdSignalCollector(EntryRegistry registry) {
        cache = registry;
    }

    @Override
    public void requestPermissions(Context context , String[] interstitialUnits, String[] rewardedUnits, SignalsCollectionListener callback) {
        com.unity3d.scar.adapter.common.DispatchGroup monitor = new com.unity3d.scar.adapter.common.DispatchGroup();

        for (String adUnit : interstitialUnits) {
            // The group is entered once per ad unit, before its query starts, and the listener is
            // given the same group.
            monitor.enter();
            generateQuery(context , adUnit, AdFormat.INTERSTITIAL, monitor);
        }
        for (String adUnit : rewardedUnits) {
            monitor.enter();
            generateQuery(context , adUnit, AdFormat.REWARDED, monitor);
        }

        monitor.notify(new SignalDispatcher(callback));
    }
    private void generateQuery(Context context, String adUnit, AdFormat format, com.unity3d.scar.adapter.common.DispatchGroup groupListener) {
        AdRequest request = new AdRequest.Builder().build();
        AdQueryToken queryToken = new AdQueryToken(adUnit);
        QueryInfoListener queryListener = new QueryInfoListener(queryToken, groupListener);
        // The token is stored under its ad unit before the query starts, so the dispatcher can
        // find it through getEntries.
        cache.register(adUnit, queryToken);

        QueryInfo.generate(context , format, request, queryListener);
    }

    private class SignalDispatcher implements Runnable {
        private SignalsCollectionListener callback;

        public SignalDispatcher(SignalsCollectionListener callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            Map signalData = new HashMap<>();
            String errorMessage = null;
            Map<String, AdQueryToken> entries = cache.getEntries();

            // Each entry adds a token-to-query pair to the map. If several tokens have a non-null
            // signal, the last one seen is kept as the error message.
            for (Map.Entry<String, AdQueryToken> set : entries.entrySet()) {
                AdQueryToken queryToken = set.getValue();
                signalData.put(queryToken.getToken(), queryToken.getQuery());

                if (queryToken.getSignal() != null) {
                    errorMessage = queryToken.getSignal();
                }
            }

            // Two registered ad units with different tokens give a JSON object with two keys.
            // Tokens that are equal collapse into one key.
            if (signalData.size() > 0) {
                JSONObject signalsJson = new JSONObject(signalData);
                callback.onSignalsCollected(signalsJson.toString());
            } else if (errorMessage == null) {
                callback.onSignalsCollected("");
            } else {
                callback.onSignalsCollectionFailed(errorMessage);
            }
        }
    }
}
