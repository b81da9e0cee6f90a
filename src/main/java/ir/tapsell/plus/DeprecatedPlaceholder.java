/*
 * Empty final class marked @Deprecated; it has no fields or methods.
 */
package ir.tapsell.plus;

@Deprecated
public final class DeprecatedPlaceholder {}
