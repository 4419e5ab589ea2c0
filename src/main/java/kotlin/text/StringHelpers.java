/*
 * A public front for the package-private string helpers. Each method forwards its arguments
 * unchanged, mask and marker included, to JvmStrings, StringSearches or Appendables, and those
 * classes resolve the defaults.
 */
package kotlin.text;

import java.io.IOException;

import unnamed.UnaryFunction;

public final class StringHelpers extends g42vxui {
   /**
    * marker is passed on, but none of the helpers reads it.
    */
   public static boolean startsWith(String text, String prefix, boolean ignoreCase, int defaults, Object marker) {
      return JvmStrings.startsWith(text, prefix, ignoreCase, defaults, marker);
   }

   /**
    * Bit 2 sets startIndex to 0 and bit 4 turns ignoreCase off, as resolved in StringSearches.
    */
   public static int indexOf(CharSequence text, char c, int startIndex, boolean ignoreCase, int defaults, Object marker) {
      return StringSearches.indexOf(text, c, startIndex, ignoreCase, defaults, marker);
   }

   public static String repeat(CharSequence text, int count) {
      return JvmStrings.repeat(text, count);
   }

   /**
    * When bit 2 is set, a missing delimiter makes the whole text the result.
    */
   public static String substringBefore(String text, char delimiter, String missingDelimiterValue, int defaults, Object marker) {
      return StringSearches.substringBefore(text, delimiter, missingDelimiterValue, defaults, marker);
   }

   public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int defaults, Object marker) {
      return JvmStrings.replace(text, oldValue, newValue, ignoreCase, defaults, marker);
   }

   /**
    * An IOException from the Appendable passes straight through.
    */
   public static <T> void appendElement(Appendable appendable, T element, UnaryFunction<? super T, ? extends CharSequence> transform) throws IOException {
      Appendables.appendElement(appendable, element, transform);
   }

   public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int defaults, Object marker) {
      // Bit 2 of defaults turns ignoreCase off.
      return StringSearches.contains(text, other, ignoreCase, defaults, marker);
   }

   public static boolean endsWith(String text, String suffix, boolean ignoreCase, int defaults, Object marker) {
      return JvmStrings.endsWith(text, suffix, ignoreCase, defaults, marker);
   }

   public static CharSequence trim(CharSequence text) {
      return StringSearches.trim(text);
   }
}
