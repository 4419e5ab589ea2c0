/*
 * Builds a user-agent string of space-separated key/value tokens. Entries injected at construction
 * are formatted once into baseAgent, and entries from ProviderRegistry are formatted afresh on
 * every getUserAgent call and appended. createComponent registers the class as a Firebase
 * component that supplies UserAgentPublisher from the container's set of KeyValuePair.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public class UserAgentProvider implements UserAgentPublisher {
  private final String baseAgent;
  private final ProviderRegistry infoProvider;

  UserAgentProvider(Set<KeyValuePair> agents, ProviderRegistry provider) {
    baseAgent = formatAgents(agents);
    infoProvider = provider;
  }

  /**
   * Token order follows the set's iteration order. Two pairs a→1 and b→2 give "a/1 b/2", and an
   * empty set gives "".
   */
  private static String formatAgents(Set<KeyValuePair> agents) {
    StringBuilder resultAgent = new StringBuilder();
    for (final Iterator<KeyValuePair> iter = agents.iterator(); iter.hasNext(); ) {
      final KeyValuePair usrAgent = iter.next();
      resultAgent.append(usrAgent.key()).append('/').append(usrAgent.value());
      if (iter.hasNext()) {
        resultAgent.append(' ');
      }
    }

    return resultAgent.toString();
  }

  @Override
  public String getUserAgent() {
    // With an empty registry the base is returned unchanged. If baseAgent is "" and the registry
    // holds x→y, the result is " x/y".
    if (infoProvider.getAgents().isEmpty()) {
      return baseAgent;
    }
    return baseAgent + " " + formatAgents(infoProvider.getAgents());
  }

  /**
   * Declares a dependency on every KeyValuePair in the container. The factory receives that set
   * together with the shared ProviderRegistry instance.
   */
  public static com.google.firebase.components.Component<UserAgentPublisher> createComponent() {

    final com.google.firebase.components.Component.Builder<UserAgentPublisher> builder = com.google.firebase.components.Component
                                                                   .builder(UserAgentPublisher.class);

    builder.add(com.google.firebase.components.Dependency.setOf(KeyValuePair.class));

    builder.factory(
        container -> new UserAgentProvider(container.setOf(KeyValuePair.class), ProviderRegistry.getInstance()));

    return builder.build();
  }
}
