/*
 * Validates a radix against Character's range of 2 to 36.
 */
package kotlin.text;

class RadixCheck {
   // Checks that the radix can be used for a number conversion.
   public static int checkRadix(int radix) {
      if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
         // For example, radix 1 or 37 throws, and the message states the allowed range.
         throw new IllegalArgumentException("radix " + radix + " was not in valid range " + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
      }
      return radix;
   }
}
