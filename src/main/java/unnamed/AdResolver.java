package unnamed;

public interface AdResolver {
    String getValue(String key, String defaultValue);
}
