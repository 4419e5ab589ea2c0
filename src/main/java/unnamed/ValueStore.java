/*
 * Contract for an int value store that has an enabled flag and a flags setter.
 */
package unnamed;

public interface ValueStore {
    int getValue(int i);

    boolean isEnabled();

    void setFlags(int i);

    void setValue(int i);
}
