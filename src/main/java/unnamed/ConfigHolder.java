/*
 * Builds one ViewTreeWalker and a DelegatingViewTracker around it. Because first is declared
 * first, it already exists when second is created.
 */
package unnamed;

public class ConfigHolder {

    private final ViewTreeWalker first = new ViewTreeWalker();

    private final DelegatingViewTracker second = new DelegatingViewTracker(first);

    public ViewTracker getFirstConfig() {
        return first;
    }

    public ViewTracker getSecondConfig() {
        return second;
    }

}
