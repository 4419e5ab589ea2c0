// Stand-in for the Unity Ads "splash" build: its services listener (obfuscated), told of init errors.
package com.unity3d.splash.services;

public interface SC {
    void SC(UnityServices.UnityServicesError error, String message);
}
