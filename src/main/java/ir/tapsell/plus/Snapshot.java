/*
 * Declares an empty serializable class with no fields or methods.
 */
package ir.tapsell.plus;

import java.io.Serializable;

public final class Snapshot implements Serializable {

}
