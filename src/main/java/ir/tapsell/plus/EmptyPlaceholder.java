/*
 * Declares an empty final class; it holds no state and defines no methods.
 */
package ir.tapsell.plus;

public final class EmptyPlaceholder {}
