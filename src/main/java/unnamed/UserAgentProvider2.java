package unnamed;

public interface UserAgentProvider2 {
    String getUserAgent();
}
