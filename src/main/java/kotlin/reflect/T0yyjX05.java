package kotlin.reflect;

import kotlin.Unit;

import unnamed.BinaryInvoker;

public interface T0yyjX05<T, V> extends KProperty1<T, V>, KMutableProperty<V> {
   T0yyjX05.SC<T, V> getSetter();

   public interface SC<T, V> extends KMutableProperty.Setter<V>, BinaryInvoker<T, V, Unit> {
   }
}
