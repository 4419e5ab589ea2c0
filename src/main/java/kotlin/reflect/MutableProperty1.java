/*
 * A Kotlin mutable property with one receiver, whose setter can also be invoked with a receiver
 * and a value and returns Unit.
 */
package kotlin.reflect;

import kotlin.Unit;

import unnamed.BinaryInvoker;

public interface MutableProperty1<T, V> extends KProperty1<T, V>, KMutableProperty<V> {
   MutableProperty1.Setter<T, V> getSetter();

   public interface Setter<T, V> extends KMutableProperty.Setter<V>, BinaryInvoker<T, V, Unit> {
   }
}
