/*
 * Mutable holder of one untyped value, null until setValue is called.
 */
package unnamed;

/** The payload of an ad event, such as a reward. */
public class Box {
    private Object value;

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
