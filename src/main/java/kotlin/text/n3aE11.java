package kotlin.text;

import java.io.IOException;

import unnamed.UnaryFunction;

public final class n3aE11 extends g42vxui {
   public static boolean HDw(String text, String prefix, boolean ignoreCase, int defaults, Object marker) {
      return ul7.HDw(text, prefix, ignoreCase, defaults, marker);
   }

   public static int SC(CharSequence text, char c, int startIndex, boolean ignoreCase, int defaults, Object marker) {
      return F0ngp8.SC(text, c, startIndex, ignoreCase, defaults, marker);
   }

   public static String SC(CharSequence text, int count) {
      return ul7.SC(text, count);
   }

   public static String SC(String text, char oldValue, String newValue, int defaults, Object marker) {
      return F0ngp8.SC(text, oldValue, newValue, defaults, marker);
   }

   public static String SC(String text, String oldValue, String newValue, boolean ignoreCase, int defaults, Object marker) {
      return ul7.SC(text, oldValue, newValue, ignoreCase, defaults, marker);
   }

   public static <T> void SC(Appendable appendable, T element, UnaryFunction<? super T, ? extends CharSequence> transform) throws IOException {
      GC2.SC(appendable, element, transform);
   }

   public static boolean SC(CharSequence text, CharSequence other, boolean ignoreCase, int defaults, Object marker) {
      return F0ngp8.SC(text, other, ignoreCase, defaults, marker);
   }

   public static boolean SC(String text, String suffix, boolean ignoreCase, int defaults, Object marker) {
      return ul7.SC(text, suffix, ignoreCase, defaults, marker);
   }

   public static CharSequence bBg(CharSequence text) {
      return F0ngp8.bBg(text);
   }
}
