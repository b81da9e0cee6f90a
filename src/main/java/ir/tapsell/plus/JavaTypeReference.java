/*
 * Adds to TypeReference a way to get the backing Java class.
 */
package ir.tapsell.plus;

/**
 * A type reference backed by a Java class (Kotlin's ClassBasedDeclarationContainer role).
 */
public interface JavaTypeReference extends TypeReference {
    Class<?> getJavaClass();
}
