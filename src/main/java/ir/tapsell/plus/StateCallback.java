package ir.tapsell.plus;

/**
 * A callback a StatefulCallbackHolder is given; nothing calls into it.
 */
public interface StateCallback {
}
