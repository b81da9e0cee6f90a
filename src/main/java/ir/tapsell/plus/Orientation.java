/*
 * Three orientation choices: horizontal, vertical, or both together.
 */
package ir.tapsell.plus;

public enum Orientation {
  HORIZONTAL,
  VERTICAL,
  HORIZONTAL_AND_VERTICAL
}
