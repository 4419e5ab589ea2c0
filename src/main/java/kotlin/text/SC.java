package kotlin.text;

public final class SC extends T8Iy480 {
   public static int SC(int radix) {
      HDw.SC(radix);
      return radix;
   }
}
