// Stand-in for the Google Mobile Ads SDK's full-screen callback; the app overrides none of its events.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
}
