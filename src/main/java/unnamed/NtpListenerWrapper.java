/*
 * Adapts an NtpListener to the TimeCallback interface, with equality by listener identity so a
 * wrapper made later still matches one registered earlier.
 */
package unnamed;

/** Hands the server time's arrival to the game's NTP listener; equal for the same listener, so it can be removed. */
public class NtpListenerWrapper implements TimeCallback {
    private final NtpListener listener;

    private NtpListenerWrapper(NtpListener listener) {
        this.listener = listener;
    }

    public static NtpListenerWrapper create(NtpListener listener) {
        return new NtpListenerWrapper(listener);
    }

    /**
     * Same as create; each call builds a new wrapper, which is why equals compares listeners
     * rather than wrappers.
     */
    public static NtpListenerWrapper wrap(NtpListener listener) {
        return new NtpListenerWrapper(listener);
    }

    @Override
    public void onTimeElapsed(long serverTimeMillis) {
        listener.OnNtpGet();
    }

    @Override
    public boolean equals(Object o) {
        // Reference comparison, not listener.equals; hashCode uses the identity hash so the two
        // agree.
        return o instanceof NtpListenerWrapper && ((NtpListenerWrapper) o).listener == listener;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(listener);
    }
}
