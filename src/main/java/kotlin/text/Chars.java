/*
 * Exposes checkRadix publicly, returning the radix when it is in range.
 */
package kotlin.text;

public final class Chars extends CharComparison {
   public static int checkRadix(int radix) {
      RadixCheck.checkRadix(radix);
      return radix;
   }
}
