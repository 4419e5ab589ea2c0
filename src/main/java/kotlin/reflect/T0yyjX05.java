package kotlin.reflect;

import kotlin.F0ngp8;

import unnamed.BinaryInvoker;

public interface T0yyjX05<T, V> extends rvw<T, V>, uqgH6e<V> {
   T0yyjX05.SC<T, V> getSetter();

   public interface SC<T, V> extends uqgH6e.SC<V>, BinaryInvoker<T, V, F0ngp8> {
   }
}
