package kotlin.text;

import java.util.regex.Matcher;

import kotlin.ranges.IntRange;

// A match of a regex in its input, and the way to the next one.
final class RegexMatch implements T0yyjX05 {
   private final Matcher matcher;
   private final CharSequence input;

   RegexMatch(Matcher matcher, CharSequence input) {
      this.matcher = matcher;
      this.input = input;
   }

   @Override
   public IntRange SC() {
      return qHrWWi.SC(matcher);
   }

   @Override
   public T0yyjX05 next() {
      int nextIndex = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
      return nextIndex <= input.length() ? qHrWWi.SC(matcher.pattern().matcher(input), nextIndex, input) : null;
   }
}
