package unnamed;

/** The sampling values of the analytics: a fixed random percent and a value that the app sets. */
public interface SamplingValues {
    int getRandomPercent();

    int getSavedValue();

    void setSavedValue(int value);

    int getStoredValue();
}
