/*
 * Builds Firebase components that each contribute one KeyValuePair into the set of KeyValuePair.
 * The value is either fixed up front or computed from the Context when the container resolves the
 * component, through a Provider.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class ComponentFactories {

    public static Component<?> createComponent(String key, String value) {
        KeyValuePair pair = KeyValuePair.of(key, value);
        return Component.intoSet(pair, KeyValuePair.class);
    }

    public static Component<?> createComponentWithContext(String key, Provider<Context> provider) {
        Component.Builder<KeyValuePair> builder = Component.intoSetBuilder(KeyValuePair.class);
        builder.add(Dependency.required(Context.class));
        // The factory runs at resolution time, and it can fetch the Context because it was
        // declared as a required dependency just above.
        builder.factory(component -> {
            Context context = component.get(Context.class);
            return KeyValuePair.of(key, provider.create(context));
        });
        return builder.build();
    }

    /**
     * Turns a resolved dependency into the string value of the pair.
     */
    public interface Provider<T> {
        String create(T t);
    }
}
