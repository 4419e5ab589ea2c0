/*
 * Declares a package-private base whose subclasses supply their work through run().
 */
package unnamed;

abstract class AbstractTask {
    abstract void run();
}
