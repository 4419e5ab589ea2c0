package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.lang.reflect.Field;

public class ReflectionUtils {

    static {
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
    }

    public static Object getFieldValue(Object instance, String name) throws IllegalAccessException, NoSuchFieldException {
        // instance must be non-null, since its runtime class is where the search starts.
        Field field = findField(instance.getClass(), name);
        // setAccessible lifts the access check so private fields can be read; a field found in a
        // superclass is read from this same instance.
        field.setAccessible(true);
        return field.get(instance);
    }

    // Searches the class and then its superclasses for a declared field
    public static Field findField(Class<?> cls, String name) throws NoSuchFieldException {
        // Reaching null means the search went past Object without any class declaring the field.
        if (cls == null) {
            throw new NoSuchFieldException(NaVqFF.Shkqas(""));
        } else {
            try {
                return cls.getDeclaredField(name);
            } catch (NoSuchFieldException exception) {
                return findField(cls.getSuperclass(), name);
            }
        }
    }

}
