package kotlin.text;

// A captured group of a match: the element type of uqgH6e.
public final class ESh {
}
