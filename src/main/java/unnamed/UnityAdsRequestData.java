/*
 * Only holds the adapter reference; clear nulls it, so this object no longer keeps the adapter
 * reachable.
 */
package unnamed;

/** The Unity Ads adapter behind a loaded placement, until its show task lets it go. */
public class UnityAdsRequestData {
    private UnityAdsAdapter owner;

    public UnityAdsRequestData(UnityAdsAdapter owner) {
        this.owner = owner;
    }

    public void clear() {
        owner = null;
    }
}
