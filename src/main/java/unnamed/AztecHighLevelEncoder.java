package unnamed;

import com.google.zxing.common.BitArray;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Finds the shortest encoding of a byte text over the modes UPPER, LOWER, DIGIT, MIXED and PUNCT.
 */
public final class AztecHighLevelEncoder {

    static final String[] modeNames = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};

    // The latch codes from [mode][mode]: bit count in the high 16 bits, code in the low 16 bits.
    static final int[][] latchTable = {
        {0, (5 << 16) + 28, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
        {(10 << 16) + (30 << 5) + 14, 0, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
        {(4 << 16) + 14, (9 << 16) + (14 << 5) + 28, 0, (9 << 16) + (14 << 5) + 29,
            (14 << 16) + (14 << 10) + (29 << 5) + 30},
        {(5 << 16) + 29, (5 << 16) + 28, (10 << 16) + (29 << 5) + 30, 0, (5 << 16) + 30},
        {(5 << 16) + 31, (10 << 16) + (31 << 5) + 28, (10 << 16) + (31 << 5) + 30, (10 << 16) + (31 << 5) + 29, 0},
    };

    // A reverse mapping from [mode][char] to the encoding for that character
    // in that mode.  An entry of 0 indicates no mapping exists.
    private static final int[][] charModes = new int[5][256];

    static {
        charModes[0][' '] = 1;
        for (int c = 'A'; c <= 'Z'; c++) {
            charModes[0][c] = c - 'A' + 2;
        }
        charModes[1][' '] = 1;
        for (int c = 'a'; c <= 'z'; c++) {
            charModes[1][c] = c - 'a' + 2;
        }
        charModes[2][' '] = 1;
        for (int c = '0'; c <= '9'; c++) {
            charModes[2][c] = c - '0' + 2;
        }
        charModes[2][','] = 12;
        charModes[2]['.'] = 13;
        int[] mixedTable = {
            '\0', ' ', 1, 2, 3, 4, 5, 6, 7, '\b', '\t', '\n', 11, '\f', '\r',
            27, 28, 29, 30, 31, '@', '\\', '^', '_', '`', '|', '~', 127};
        for (int i = 0; i < 28; i++) {
            charModes[3][mixedTable[i]] = i;
        }
        int[] punctTable = {
            '\0', '\r', '\0', '\0', '\0', '\0', '!', '"', '#', '$', '%', '&', '\'', '(', ')',
            '*', '+', ',', '-', '.', '/', ':', ';', '<', '=', '>', '?', '[', ']', '{', '}'};
        for (int i = 0; i < 31; i++) {
            if (punctTable[i] > 0) {
                charModes[4][punctTable[i]] = i;
            }
        }
    }

    // A map showing the available shift codes; -1 means no shift.
    static final int[][] modeTransitions = new int[6][6];

    static {
        for (int i = 0; i < modeTransitions.length; i++) {
            Arrays.fill(modeTransitions[i], -1);
        }
        modeTransitions[0][4] = 0;
        modeTransitions[1][4] = 0;
        modeTransitions[1][0] = 28;
        modeTransitions[3][4] = 0;
        modeTransitions[2][4] = 0;
        modeTransitions[2][0] = 15;
    }

    // Saves the text we're encoding in an array of bytes
    private final byte[] text;

    public AztecHighLevelEncoder(byte[] text) {
        this.text = text;
    }

    /**
     * @return the bits of the shortest encoding found for the text
     */
    public BitArray encode() {
        Collection<State> states = Collections.singletonList(State.INITIAL);
        for (int index = 0; index < text.length; index++) {

            byte nextChar = index + 1 < text.length ? text[index + 1] : 0;
            int pairCode;
            switch (text[index]) {
                case '\r':
                    pairCode = nextChar == '\n' ? 2 : 0;
                    break;
                case '.':
                    pairCode = nextChar == ' ' ? 3 : 0;
                    break;
                case ',':
                    pairCode = nextChar == ' ' ? 4 : 0;
                    break;
                case ':':
                    pairCode = nextChar == ' ' ? 5 : 0;
                    break;
                default:
                    pairCode = 0;
          }
          if (pairCode > 0) {
            //We have one of the four special PUNCT pairs.  Treat them specially.
            //Get a new set of states for the two new characters.
            states = advanceShift(states, index, pairCode);
              index += 1; // Skip the second character of the pair
          } else {
                //Get a new set of states for the new character.
                states = advance(states, index);
            }
        }

        // We are left with a set of states.  Find the shortest one.
        State minState = Collections.min(states, new Comparator<State>() {
            @Override
            public int compare(State a, State b) {
                return a.bitCount() - b.bitCount();
            }
        });

        //Convert it to a bit array, and return.
        return minState.toBitArray(text);
    }

  // We add a new character to the set of states.  Each new state is derived from a previous state by adding
  // the character.  This may produce multiple new states from a single previous state.
  // @param states       the set of states before the new character
  // @param index        the index of the new character
  // @return             the set of states which can be derived by adding a new character to previous states
  private Collection<State> advance(Iterable<State> states, final int index) {
    Collection<State> result = new LinkedList<>();
        for (State state : states) {
            addCharStates(state, index, result);
        }
    return pruneStates(result);
  }

    private void addCharStates(State state, int index, Collection<State> result) {
    final char ch = (char) (text[index] & 0xFF);
    // Whether the character can be encoded in the state's current mode
        boolean isAnyModeValid = charModes[state.mode()][ch] > 0;
        State edge = null;
    for (int mode = 0; mode <= 4; mode++) {
      final int charInMode = charModes[mode][ch];
      if (charInMode > 0) {
                if (edge == null) {
                    edge = state.endShift(index);
        }
        // Latch into the mode unless the current mode already encodes the character
        if (!isAnyModeValid || mode == state.mode() || mode == 2) {
                    result.add(edge.latchAndAppend(mode, charInMode));
        }
        // Shift into the mode where the table allows it
        if (!isAnyModeValid && modeTransitions[state.mode()][mode] >= 0) {
                    result.add(edge.shiftAndAppend(mode, charInMode));
        }
      }
    }
    if (state.shiftLength() > 0 || charModes[state.mode()][ch] == 0) {
            result.add(state.endBinaryShift(index));
        }
    }

    // We add a special pair of characters to the set of states.  The only difference from the above is that we must
    // advance by the length of the special pair.
    // @param states       the set of states before the new characters
    // @param index        the index of the first character of the pair
    // @param pairCode     the special code for this pair of characters
    // @return             the set of states which can be derived by adding the pair to previous states
    private static Collection<State> advanceShift(Iterable<State> states, final int index,
                                                  final int pairCode) {
        Collection<State> result = new LinkedList<>();
        for (State state : states) {
            addShiftStates(state, index, pairCode, result);
        }
    return pruneStates(result);
  }

    // Adds the states derived from one previous state by adding a special pair.
    // @param state        the state before the pair
    // @param index        the index of the first character of the pair
    // @param pairCode     the special code for this pair of characters
    // @param result       receives the new states
    private static void addShiftStates(State state, int index, int pairCode, Collection<State> result) {
    State edge = state.endShift(index);
    result.add(edge.latchAndAppend(4, pairCode));
        if (state.mode() != 4) {
            result.add(edge.shiftAndAppend(4, pairCode));
        }
      //We also allow the case of treating it as two characters.
    if (pairCode == 3 || pairCode == 4) {
      result.add(edge.latchAndAppend(2, 16 - pairCode)
                      .latchAndAppend(2, 1));
    }

    //Or we can treat it as Binary.
        if (state.shiftLength() > 0) {
            result.add(state.endBinaryShift(index).endBinaryShift(index + 1));
        }
    }

    // We must remove any state for which there is a better choice.
    // @param states       the set of states before a new character
    // @return             a set of states where neither is better than any other
    private static Collection<State> pruneStates(Iterable<State> states) {
    List<State> changed = new LinkedList<>();
        for (State newState : states) {
            boolean add = true;
            Iterator<State> iterator = changed.iterator();
            while (iterator.hasNext()) {
                State oldState = iterator.next();
                if (oldState.betterThan(newState)) {
                    add = false;
                    break;
                }
                if (newState.betterThan(oldState)) {
                    iterator.remove();
                }
            }
            if (add) {
                changed.add(newState);
            }
        }
        return changed;
    }

}
