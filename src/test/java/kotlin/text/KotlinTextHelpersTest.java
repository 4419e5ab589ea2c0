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
        assertTrue(n3aE11.HDw("Hello", "he", true, 0, null));
        assertFalse(n3aE11.HDw("Hello", "he", true, 2, null)); // ignoreCase left to its default, false
        assertTrue(n3aE11.SC("Report.JSON", ".json", true, 0, null));
        assertFalse(n3aE11.SC("Report.JSON", ".json", false, 0, null));
        assertEquals("a-b-c", n3aE11.SC("aXbxc", "x", "-", true, 0, null));
        assertEquals("aXb-c", n3aE11.SC("aXbxc", "x", "-", true, 4, null));
        assertEquals(3, n3aE11.SC("abcABC", 'A', 1, true, 0, null));
        assertEquals(0, n3aE11.SC("abcABC", 'A', 1, true, 2, null)); // start index left to its default, 0
        assertEquals(3, n3aE11.SC("abcABC", 'A', 0, false, 0, null));
        assertTrue(n3aE11.SC("Unity Ads", "ADS", true, 0, null));
        assertFalse(n3aE11.SC("Unity Ads", "ADS", true, 2, null));
        assertEquals("key", n3aE11.SC("key=value", '=', "none", 0, null));
        assertEquals("none", n3aE11.SC("key", '=', "none", 0, null));
        assertEquals("key", n3aE11.SC("key", '=', "none", 2, null));
        assertEquals("ababab", n3aE11.SC("ab", 3));
        assertEquals("x", n3aE11.bBg("  x \n").toString());
    }

    @Test
    public void charsAndRadix() {
        assertTrue(SC.SC('q', 'Q', true));
        assertFalse(SC.SC('q', 'Q', false));
        assertEquals(16, SC.SC(16));
        assertThrows(IllegalArgumentException.class, () -> SC.SC(1));
        assertThrows(IllegalArgumentException.class, () -> SC.SC(37));
    }

    @Test
    public void regexFindWalksTheMatchesAndMatchEntireNeedsTheWhole() {
        String input = "id=12, id=345";
        T0yyjX05 first = qHrWWi.SC(Pattern.compile("\\d+").matcher(input), 0, input);
        assertEquals(3, first.SC().getFirst());
        assertEquals(4, first.SC().getLast());
        T0yyjX05 second = first.next();
        assertEquals(10, second.SC().getFirst());
        assertNull(second.next());

        assertNull(qHrWWi.SC(Pattern.compile("\\d+").matcher(input), input));
        assertEquals(12, qHrWWi.SC(Pattern.compile("id=.*").matcher(input), input).SC().getLast());
        // an empty match moves one step on
        T0yyjX05 empty = qHrWWi.SC(Pattern.compile("x*").matcher("ab"), 0, "ab");
        assertEquals(1, empty.next().SC().getFirst());
    }
}
