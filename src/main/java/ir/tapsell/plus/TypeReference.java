package ir.tapsell.plus;

/**
 * A reference to a type, as DateFormats.toWrapperClass takes it (Kotlin's KClass role).
 */
public interface TypeReference {
}
