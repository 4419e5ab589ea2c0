/*
 * Compares two chars, optionally ignoring case.
 */
package kotlin.text;

class CharComparison extends RadixCheck {
   public static final boolean equals(char c, char oc, boolean ignoreCase) {
      boolean result;
      if (c == oc) {
         result = true;
      } else {
         if (!ignoreCase) {
            return false;
         }

         // Compares both the upper-case and the lower-case mappings, because some characters only
         // match after both; for example, 'a' and 'A' already match by upper case.
         char upperA = Character.toUpperCase(c);
         char upperB = Character.toUpperCase(oc);
         result = upperA == upperB || Character.toLowerCase(upperA) == Character.toLowerCase(upperB);
      }

      return result;
   }
}
