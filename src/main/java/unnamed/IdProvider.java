package unnamed;

import androidx.annotation.Nullable;

/**
 * A simple interface that returns a String id, or null.
 *
 */
public interface IdProvider {
  @Nullable
  String getId();
}
