package ir.tapsell.plus;

/**
 * The owner of a MappingFunction; the function reads none of its members.
 */
public class ItemTransformer {
}
