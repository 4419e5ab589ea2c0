/*
 * Builder.build reads the platform's http.agent property and makes an unmodifiable header map.
 * Instances compare equal and hash alike when their maps match, so two builds on one device are
 * equal.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Request headers made by its Builder: the default User-Agent of the platform. */
public final class UserAgentHeaders implements HeaderProvider {
    private final Map<String, String> headers;

    private UserAgentHeaders(Map<String, String> headers) {
        // Wrapped read-only so getHeaders can hand out the map itself.
        this.headers = Collections.unmodifiableMap(headers);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UserAgentHeaders && headers.equals(((UserAgentHeaders) o).headers);
    }

    @Override
    public int hashCode() {
        return headers.hashCode();
    }

    public static final class Builder {
        public HeaderProvider build() {
            Map<String, String> headers = new HashMap<>();
            String userAgent = System.getProperty("http.agent");
            // A missing or empty property leaves the map empty rather than holding an empty
            // header.
            if (!TextUtils.isEmpty(userAgent)) {
                headers.put("User-Agent", userAgent);
            }
            return new UserAgentHeaders(headers);
        }
    }
}
