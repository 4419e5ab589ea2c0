package unnamed;

public interface ValueSource {

    int getInt(String key, int defaultValue);

    String getName();
    boolean isEnabled();
    String getString(String key, String defaultValue);
}
