// Stand-in for the Unity Ads "splash" build: its ad unit configuration (obfuscated).
package com.unity3d.splash.services.core.configuration;

public interface T8Iy480 {
}
