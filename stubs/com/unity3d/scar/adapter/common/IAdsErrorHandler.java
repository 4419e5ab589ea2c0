// Stand-in for the Unity Ads bidding adapter's error handler, which its caller hands in.
package com.unity3d.scar.adapter.common;

public interface IAdsErrorHandler {
    void handleError(GMAAdsError error);
}
