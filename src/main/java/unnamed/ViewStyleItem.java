package unnamed;

/** An item of a ViewStyle. */
final class ViewStyleItem {
}
