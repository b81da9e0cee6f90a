/*
 * Declares no members, so implementing it adds only the type itself.
 */
package ir.tapsell.plus;

public interface Marker {
}
