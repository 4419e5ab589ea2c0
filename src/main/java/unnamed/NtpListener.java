/*
 * Single-method callback interface; OnNtpGet takes no arguments and returns nothing.
 */
package unnamed;

public interface NtpListener {
    void OnNtpGet();
}
