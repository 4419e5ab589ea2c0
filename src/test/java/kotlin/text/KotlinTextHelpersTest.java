/*
 * Checks the text helpers against worked inputs. The string helpers take a trailing mask and
 * marker, and a set mask bit makes a helper use its default for one parameter instead of the
 * argument passed. The char helpers compare with or without case and bound a radix. The regex
 * helpers step from one match to the next.
 */
package kotlin.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.regex.Pattern;

import org.junit.Test;

public class KotlinTextHelpersTest {

    @Test
    public void stringHelpersHonourIgnoreCaseAndTheDefaultMask() {
        assertTrue(StringHelpers.startsWith("Hello", "he", true, 0, null));
        assertFalse(StringHelpers.startsWith("Hello", "he", true, 2, null)); // ignoreCase left to its default, false
        assertTrue(StringHelpers.endsWith("Report.JSON", ".json", true, 0, null));
        assertFalse(StringHelpers.endsWith("Report.JSON", ".json", false, 0, null));
        assertEquals("a-b-c", StringHelpers.replace("aXbxc", "x", "-", true, 0, null));
        // Mask 4 drops the true that was passed, so only the lower-case x at index 3 becomes a
        // dash and the upper-case X stays.
        assertEquals("aXb-c", StringHelpers.replace("aXbxc", "x", "-", true, 4, null));
        // Ignoring case from index 1 skips the a at 0 and finds the A at 3. Case-sensitive from
        // index 0 also gives 3.
        assertEquals(3, StringHelpers.indexOf("abcABC", 'A', 1, true, 0, null));
        assertEquals(0, StringHelpers.indexOf("abcABC", 'A', 1, true, 2, null)); // start index left to its default, 0
        assertEquals(3, StringHelpers.indexOf("abcABC", 'A', 0, false, 0, null));
        assertTrue(StringHelpers.contains("Unity Ads", "ADS", true, 0, null));
        assertFalse(StringHelpers.contains("Unity Ads", "ADS", true, 2, null));
        assertEquals("key", StringHelpers.substringBefore("key=value", '=', "none", 0, null));
        assertEquals("none", StringHelpers.substringBefore("key", '=', "none", 0, null));
        // Mask 2 drops the none fallback, so a missing delimiter gives back the whole input.
        assertEquals("key", StringHelpers.substringBefore("key", '=', "none", 2, null));
        assertEquals("ababab", StringHelpers.repeat("ab", 3));
        assertEquals("x", StringHelpers.trim("  x \n").toString());
    }

    @Test
    public void charsAndRadix() {
        assertTrue(Chars.equals('q', 'Q', true));
        assertFalse(Chars.equals('q', 'Q', false));
        // Radix 16 comes back unchanged, while 1 and 37 fall outside the accepted range and throw.
        assertEquals(16, Chars.checkRadix(16));
        assertThrows(IllegalArgumentException.class, () -> Chars.checkRadix(1));
        assertThrows(IllegalArgumentException.class, () -> Chars.checkRadix(37));
    }

    @Test
    public void regexFindWalksTheMatchesAndMatchEntireNeedsTheWhole() {
        String input = "id=12, id=345";
        TextMatch first = RegexMatching.findNext(Pattern.compile("\\d+").matcher(input), 0, input);
        // The first digit run, 12, spans indices 3 to 4 of the input, because the range's last
        // index is inclusive.
        assertEquals(3, first.getRange().getFirst());
        assertEquals(4, first.getRange().getLast());
        TextMatch second = first.next();
        assertEquals(10, second.getRange().getFirst());
        assertNull(second.next());

        assertNull(RegexMatching.matchEntire(Pattern.compile("\\d+").matcher(input), input));
        // matchEntire needs the pattern to cover every character. Digits alone fail, while id=.*
        // covers all 13 characters and ends at index 12.
        assertEquals(12, RegexMatching.matchEntire(Pattern.compile("id=.*").matcher(input), input).getRange().getLast());
        // an empty match moves one step on
        TextMatch empty = RegexMatching.findNext(Pattern.compile("x*").matcher("ab"), 0, "ab");
        assertEquals(1, empty.next().getRange().getFirst());
    }
}
