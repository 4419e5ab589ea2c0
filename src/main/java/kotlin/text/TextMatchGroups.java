/*
 * A collection of TextMatchGroup entries, with no added members.
 */
package kotlin.text;

import java.util.Collection;

public interface TextMatchGroups extends Collection<TextMatchGroup> {
}
