/*
 * Callback that receives an int event code together with a boolean result.
 */
package unnamed;

public interface BooleanResultCallback {

    void onResult(int event, boolean result);

}
