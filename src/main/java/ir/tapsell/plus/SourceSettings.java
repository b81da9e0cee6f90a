package ir.tapsell.plus;

/**
 * The settings a SourceHolder keeps; nothing reads a member of them.
 */
public class SourceSettings {
}
