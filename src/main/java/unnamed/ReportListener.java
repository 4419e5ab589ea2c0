/*
 * Receives a LoadRequest payload, either as a single report or a periodic one.
 */
package unnamed;

public interface ReportListener {
    void onReport(LoadRequest payload);

    void onPeriodicReport(LoadRequest payload);
}
