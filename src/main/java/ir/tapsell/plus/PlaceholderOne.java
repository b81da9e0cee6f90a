/*
 * Empty final class; it declares no members or behaviour.
 */
package ir.tapsell.plus;

public final class PlaceholderOne {
}
