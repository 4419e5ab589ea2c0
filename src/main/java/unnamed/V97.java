package unnamed;

/** An item of a ViewStyle. */
final class V97 {
}
