package ir.tapsell.plus;

/**
 * An item a MappingFunction passes through.
 */
public class TransformedItem {
}
