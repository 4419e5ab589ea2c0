/*
 * Defines a source of header maps. DEFAULT is built once, when the interface is initialized, from
 * a UserAgentHeaders builder.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public interface HeaderProvider {

    HeaderProvider DEFAULT = createDefault();

    Map<String, String> getHeaders();

    static HeaderProvider createDefault() {
        // An empty provider is created here but not used.
        new HeaderProvider() {
            @Override
            public Map<String, String> getHeaders() {
                return Collections.emptyMap();
            }
        };
        return new UserAgentHeaders.Builder().build();
    }
}
