/*
 * Describes a regex option by its mask and value; RegexMatching ORs the values together.
 */
package kotlin.text;

interface RegexFlag {
   int getMask();

   int getValue();
}
