/*
 * Forwards indexOf, substringBefore, contains and trim to StringsKt after applying the
 * default-argument mask; marker is never read.
 */
package kotlin.text;

// The string helpers; each takes Kotlin's default-argument mask and fills the defaults it marks.
class StringSearches extends JvmStrings {
   public static int indexOf(CharSequence text, char c, int startIndex, boolean ignoreCase, int defaults, Object marker) {
      // For example, defaults 6 searches from index 0 case-sensitively, whatever startIndex and
      // ignoreCase were passed.
      return StringsKt.indexOf(text, c, (defaults & 2) == 0 ? startIndex : 0, (defaults & 4) == 0 && ignoreCase);
   }

   public static String substringBefore(String text, char delimiter, String missingDelimiterValue, int defaults, Object marker) {
      // For example, substringBefore("abc", ':') with bit 2 set returns "abc", because the default
      // for a missing delimiter is the text itself.
      return StringsKt.substringBefore(text, delimiter, (defaults & 2) == 0 ? missingDelimiterValue : text);
   }

   public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int defaults, Object marker) {
      return StringsKt.contains(text, other, (defaults & 2) == 0 && ignoreCase);
   }

   public static CharSequence trim(CharSequence text) {
      return StringsKt.trim(text);
   }
}
