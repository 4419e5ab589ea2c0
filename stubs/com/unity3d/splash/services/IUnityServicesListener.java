// Stand-in for the Unity Ads "splash" build: its services listener, told of init errors.
package com.unity3d.splash.services;

public interface IUnityServicesListener {
    void onUnityServicesError(UnityServices.UnityServicesError error, String message);
}
