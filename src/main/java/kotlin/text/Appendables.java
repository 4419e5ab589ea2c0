/*
 * Appends one element to an Appendable, choosing the overload from the element's type.
 */
package kotlin.text;

import java.io.IOException;

import unnamed.UnaryFunction;

class Appendables {
   // Appends the element, through the transform when there is one.
   public static <T> void appendElement(Appendable appendable, T element, UnaryFunction<? super T, ? extends CharSequence> transform) throws IOException {
      if (transform != null) {
         appendable.append(transform.invoke(element));
      } else if (element == null || element instanceof CharSequence) {
         // A null element goes through the CharSequence cast, and Appendable.append(null) writes
         // "null".
         appendable.append((CharSequence) element);
      } else if (element instanceof Character) {
         // Cast to Character so the char overload appends the character itself, not its numeric
         // value.
         appendable.append((Character) element);
      } else {
         appendable.append(String.valueOf(element));
      }
   }
}
