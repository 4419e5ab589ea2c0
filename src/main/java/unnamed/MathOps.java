/*
 * Inherits every member of IntMath and adds none; being final, it cannot be subclassed.
 */
package unnamed;

public final class MathOps extends IntMath {
}
