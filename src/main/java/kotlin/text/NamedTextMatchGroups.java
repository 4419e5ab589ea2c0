/*
 * Adds nothing to TextMatchGroups.
 */
package kotlin.text;

public interface NamedTextMatchGroups extends TextMatchGroups {
}
