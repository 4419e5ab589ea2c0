// Stand-in for the IAB Open Measurement SDK's session state publisher: it keeps what it would publish to the
// measurement script (app state, device volume, the last state event).
package com.iab.omid.library.pubnativenet.publisher;

public class AdSessionStatePublisher {
    private boolean foreground;
    private float deviceVolume;
    private String lastState;
    private long lastStateTimestamp;

    public void a(boolean foreground) {
        this.foreground = foreground;
    }

    public void a(float deviceVolume) {
        this.deviceVolume = deviceVolume;
    }

    public void a(String state, long timestamp) {
        this.lastState = state;
        this.lastStateTimestamp = timestamp;
    }

    public boolean isForeground() {
        return foreground;
    }

    public float getDeviceVolume() {
        return deviceVolume;
    }

    public String getLastState() {
        return lastState;
    }

    public long getLastStateTimestamp() {
        return lastStateTimestamp;
    }
}
