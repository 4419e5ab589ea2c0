package kotlin.text;

class T8Iy480 extends HDw {
   public static final boolean SC(char c, char oc, boolean ignoreCase) {
      boolean result;
      if (c == oc) {
         result = true;
      } else {
         if (!ignoreCase) {
            return false;
         }

         char upperA = Character.toUpperCase(c);
         char upperB = Character.toUpperCase(oc);
         result = upperA == upperB || Character.toLowerCase(upperA) == Character.toLowerCase(upperB);
      }

      return result;
   }
}
