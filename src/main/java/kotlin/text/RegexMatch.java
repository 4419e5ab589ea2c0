/*
 * Wraps a Matcher that has just found a match, and walks on to the following match.
 */
package kotlin.text;

import java.util.regex.Matcher;

import kotlin.ranges.IntRange;

// A match of a regex in its input, and the way to the next one.
final class RegexMatch implements TextMatch {
   private final Matcher matcher;
   private final CharSequence input;

   RegexMatch(Matcher matcher, CharSequence input) {
      this.matcher = matcher;
      this.input = input;
   }

   @Override
   public IntRange getRange() {
      return RegexMatching.range(matcher);
   }

   @Override
   public TextMatch next() {
      // An empty match would be found again at the same place, so the search moves one past it; an
      // empty match at 3 resumes at 4, while a match from 3 to 5 resumes at 5.
      int nextIndex = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
      // Past the end of the input no match remains, so this returns null; a fresh matcher leaves
      // this match's matcher untouched.
      return nextIndex <= input.length() ? RegexMatching.findNext(matcher.pattern().matcher(input), nextIndex, input) : null;
   }
}
