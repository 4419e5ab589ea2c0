package unnamed;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class ComponentFactories {

    public static Component<?> createComponent(String key, String value) {
        Pair pair = Pair.of(key, value);
        return Component.SC(pair, Pair.class);
    }

    public static Component<?> createComponentWithContext(String key, Provider<Context> provider) {
        Component.Builder builder = Component.HDw(Pair.class);
        builder.add(Dependency.HDw(Context.class));
        builder.factory(component -> {
            Context context = component.SC(Context.class);
            return Pair.of(key, provider.create(context));
        });
        return builder.SC();
    }

    public interface Provider<T> {
        String create(T t);
    }
}
