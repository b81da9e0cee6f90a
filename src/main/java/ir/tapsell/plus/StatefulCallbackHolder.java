/*
 * Contract for a StateOwner with an integer state and callbacks of type C.
 */
package ir.tapsell.plus;

public interface StatefulCallbackHolder<C extends StateCallback> extends StateOwner {
    int getState();

    void setState(int state);

    void addCallback(C callback);
}
