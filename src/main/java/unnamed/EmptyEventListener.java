/*
 * Event listener whose onEvent ignores the callback it is given.
 */
package unnamed;

public class EmptyEventListener {
    public void onEvent(AdCallback listener) {
    }
}
