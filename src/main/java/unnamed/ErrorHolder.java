/*
 * Abstract base whose subclasses supply a Throwable through getThrowable.
 */
package unnamed;

public abstract class ErrorHolder {
    protected ErrorHolder() {
    }

    protected abstract Throwable getThrowable();
}
