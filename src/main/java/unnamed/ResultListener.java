/*
 * Generic callback that receives one Response carrying a value of type T.
 */
package unnamed;

public interface ResultListener<T> {
    void onResult(Response<T> response);
}
