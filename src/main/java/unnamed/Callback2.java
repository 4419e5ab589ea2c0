/*
 * Declares a single callback, run2, that takes no arguments and returns nothing.
 */
package unnamed;

public interface Callback2{
        void run2();
    }
