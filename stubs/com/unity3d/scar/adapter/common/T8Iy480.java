// Stand-in for the Unity Ads bidding adapter's error handler, which its caller hands in.
package com.unity3d.scar.adapter.common;

public interface T8Iy480 {
    void handleError(HDw error);
}
