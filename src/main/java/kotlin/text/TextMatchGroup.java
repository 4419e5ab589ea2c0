package kotlin.text;

// A captured group of a match: the element type of TextMatchGroups.
public final class TextMatchGroup {
}
