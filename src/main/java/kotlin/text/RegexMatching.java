/*
 * Turns java.util.regex results into TextMatch objects and ranges. findNext searches from an
 * index, matchEntire requires the whole input to match, and range gives the span of a match or a
 * group. Each public method delegates to a private one. toInt folds regex flags into a single int.
 */
package kotlin.text;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;

import unnamed.MathOps;
import kotlin.ranges.IntRange;

public final class RegexMatching {
   private static final TextMatch findNextMatch(Matcher matcher, int start, CharSequence input) {
      // Matcher.find(int) resets the matcher before searching, so earlier state on a reused
      // matcher does not matter.
      return !matcher.find(start) ? null : new RegexMatch(matcher, input);
   }

   public static final TextMatch findNext(Matcher matcher, int start, CharSequence input) {
      return findNextMatch(matcher, start, input);
   }

   private static final TextMatch entireMatch(Matcher matcher, CharSequence input) {
      return !matcher.matches() ? null : new RegexMatch(matcher, input);
   }

   public static final TextMatch matchEntire(Matcher matcher, CharSequence input) {
      return entireMatch(matcher, input);
   }

   private static final IntRange rangeOfMatch(MatchResult result) {
      // MatchResult.end is one past the last matched char; for example, start 2 and end 5 cover
      // indexes 2 to 4.
      return MathOps.openRange(result.start(), result.end());
   }

   public static final IntRange range(MatchResult result) {
      return rangeOfMatch(result);
   }

   private static final IntRange rangeOfGroup(MatchResult result, int groupIndex) {
      // A group that did not take part in the match reports -1 for both start and end.
      return MathOps.openRange(result.start(groupIndex), result.end(groupIndex));
   }

   public static final IntRange range(MatchResult result, int groupIndex) {
      return rangeOfGroup(result, groupIndex);
   }

   // ORs together the values of all given flags.
   private static final int orFlags(Iterable<? extends RegexFlag> flags) {
      int acc = 0;

      for (RegexFlag flag : flags) {
         // For example, values 2 and 8 give 10, and an empty iterable gives 0.
         acc |= flag.getValue();
      }

      return acc;
   }

   public static final int toInt(Iterable flags) {
      return orFlags(flags);
   }
}
