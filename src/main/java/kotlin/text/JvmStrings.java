/*
 * Forwards startsWith, endsWith, replace and repeat to StringsKt after resolving the
 * default-argument mask; marker is never read.
 */
package kotlin.text;

// The JVM string helpers; each takes Kotlin's default-argument mask and fills the defaults it marks.
class JvmStrings extends CKo3F3 {
   public static boolean startsWith(String text, String prefix, boolean ignoreCase, int defaults, Object marker) {
      // Bit 2 set means ignoreCase was omitted, so it becomes false; defaults 2 with ignoreCase
      // true still compares case-sensitively.
      return StringsKt.startsWith(text, prefix, (defaults & 2) == 0 && ignoreCase);
   }

   public static String repeat(CharSequence text, int count) {
      return StringsKt.repeat(text, count);
   }

   public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int defaults, Object marker) {
      // ignoreCase is the fourth parameter here, so its mask bit is 4, not 2.
      return StringsKt.replace(text, oldValue, newValue, (defaults & 4) == 0 && ignoreCase);
   }

   public static boolean endsWith(String text, String suffix, boolean ignoreCase, int defaults, Object marker) {
      return StringsKt.endsWith(text, suffix, (defaults & 2) == 0 && ignoreCase);
   }
}
