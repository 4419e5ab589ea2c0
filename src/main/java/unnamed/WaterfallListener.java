/*
 * Receives the outcome of a waterfall request: a failure with its error, or the answer's ad data.
 */
package unnamed;

public interface WaterfallListener {

    void onRequestFailed(AdError error);

    void onAnswer(AdData data);
}
