/*
 * Reports a slot as disabled whenever BaseAdConfig's isValid is false. It carries the typed unit
 * set from outside; getAdUnit is null until setAdUnit is called.
 */
package unnamed;

/** A slot's remote config as the server sent it, with the typed unit last made from it. */
public class SlotConfig extends BaseAdConfig {
    private BaseAdConfig adUnit;

    public boolean isDisabled() {
        return !isValid();
    }

    public BaseAdConfig getAdUnit() {
        return adUnit;
    }

    public void setAdUnit(BaseAdConfig adUnit) {
        this.adUnit = adUnit;
    }
}
