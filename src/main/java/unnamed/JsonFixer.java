/*
 * Cuts a text down to the span from its first '{' to its last '}'.
 */
package unnamed;

public final class JsonFixer {
    // The JSON object inside a text that carries more around it (a byte-order mark, comments, trailing text).
    public static String fix(String text) {
        int start = text.indexOf('{');
        int end = text.lastIndexOf('}');
        // For example, x{"a":{}}y gives {"a":{}}. If there is no '{' before a '}', the text comes
        // back unchanged.
        return start >= 0 && end > start ? text.substring(start, end + 1) : text;
    }
}
