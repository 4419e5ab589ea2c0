/*
 * A TaskQueue that also answers requestFusion, taking a mode value sm and returning an int.
 */
package unnamed;

public interface FusionTarget<T> extends TaskQueue<T> {
    int requestFusion(int sm);

}
