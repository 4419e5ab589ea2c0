/*
 * Flag that makes ensureNotReleased throw IllegalStateException after setReleased(true), and
 * setReleased(false) clears it again; the private constructor leaves the nested implementation
 * from create as the only subclass.
 */
package unnamed;

import androidx.annotation.NonNull;

public
abstract class ReleaseGuard {

  @NonNull public static ReleaseGuard create() {
    return new ReleaseGuardImpl();
  }

  private ReleaseGuard() {}

  public abstract void ensureNotReleased();

  abstract void setReleased (  boolean released);

  private static class ReleaseGuardImpl extends ReleaseGuard {

    /**
     * volatile so a release set on one thread is seen by checks on another.
     */
    private volatile boolean released;

    ReleaseGuardImpl(){}

    @Override public void ensureNotReleased() {
      if (released) {
        throw new IllegalStateException("Already released");
      }
    }

    @Override public void setReleased (  boolean released) {
      this.released=released;
    }
  }
}
