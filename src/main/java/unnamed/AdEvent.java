/*
 * Holds one revenue event as public fields set by the caller; toString joins them with spaces,
 * puts value before currency, and prints null for any string left unset.
 */
package unnamed;

/** An ad's revenue event. */
public class AdEvent {
    public String placementId;
    public String adType;
    public String channel;
    public String eventName;
    public String adSource;
    public String adId;
    public String currency;
    public double value;

    @Override
    public String toString() {
        return placementId + " " + adType + " " + channel + " " + eventName + " " + adSource + " " + adId + " "
                + value + " " + currency;
    }
}
