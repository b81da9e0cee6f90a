package ir.tapsell.plus;

/**
 * The javax.inject provider the bundled Dagger factories implement.
 */
public interface Provider extends javax.inject.Provider<Object> {
}
