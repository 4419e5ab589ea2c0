package unnamed;

/** The listener that a bidding ad's load is made for; the bidding adapter hands it on with the load. */
public interface AdCallback {
}
