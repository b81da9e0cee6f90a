package ir.tapsell.plus;

/**
 * What a StatefulCallbackHolder extends; it adds nothing of its own.
 */
public interface StateOwner {
}
