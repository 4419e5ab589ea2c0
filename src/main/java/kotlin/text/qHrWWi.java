package kotlin.text;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;

import unnamed.MathOps;
import kotlin.ranges.IntRange;

public final class qHrWWi {
   private static final T0yyjX05 HDw(Matcher matcher, int start, CharSequence input) {
      return !matcher.find(start) ? null : new RegexMatch(matcher, input);
   }

   public static final T0yyjX05 SC(Matcher matcher, int start, CharSequence input) {
      return HDw(matcher, start, input);
   }

   private static final T0yyjX05 HDw(Matcher matcher, CharSequence input) {
      return !matcher.matches() ? null : new RegexMatch(matcher, input);
   }

   public static final T0yyjX05 SC(Matcher matcher, CharSequence input) {
      return HDw(matcher, input);
   }

   private static final IntRange HDw(MatchResult result) {
      return MathOps.openRange(result.start(), result.end());
   }

   public static final IntRange SC(MatchResult result) {
      return HDw(result);
   }

   private static final IntRange HDw(MatchResult result, int groupIndex) {
      return MathOps.openRange(result.start(groupIndex), result.end(groupIndex));
   }

   public static final IntRange SC(MatchResult result, int groupIndex) {
      return HDw(result, groupIndex);
   }

   // ORs together the values of all given flags.
   private static final int HDw(Iterable<? extends bBg> flags) {
      int acc = 0;

      for (bBg flag : flags) {
         acc |= flag.getValue();
      }

      return acc;
   }

   public static final int SC(Iterable flags) {
      return HDw(flags);
   }
}
