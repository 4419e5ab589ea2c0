// Stand-in for an AdColony reward (see AdColony).
package com.adcolony.sdk;

/**
 * Carries only the zone id; the real reward also reports success, reward name and amount.
 */
public class AdColonyReward {
    private final String zoneId;

    AdColonyReward(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneID() {
        return zoneId;
    }
}
