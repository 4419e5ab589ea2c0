// Stand-in for the Google Mobile Ads SDK's bidding signal. No server is asked here: generating one makes a query of
// its own for the format, on the main looper.
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

import java.util.UUID;

public class QueryInfo {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        // Always succeeds and ignores the context and request, where the real generate can call
        // onFailure.
        MAIN.post(() -> callback.onSuccess(new QueryInfo(format.name().toLowerCase() + ":" + UUID.randomUUID())));
    }
}
