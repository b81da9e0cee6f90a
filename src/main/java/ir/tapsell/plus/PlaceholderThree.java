/*
 * Empty final class marked deprecated; it declares no members.
 */
package ir.tapsell.plus;

@Deprecated
public final class PlaceholderThree {
}
