/*
 * Extends AlarmJob with a protected no-argument constructor that always passes null to the parent
 * constructor.
 */
package unnamed;

class DefaultHandlerBase extends AlarmJob {

    protected DefaultHandlerBase() {
        super(null);
    }

}
