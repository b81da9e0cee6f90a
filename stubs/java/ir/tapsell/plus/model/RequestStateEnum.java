package ir.tapsell.plus.model;

/**
 * Stand-in for Tapsell Plus's zone request states.
 */
public enum RequestStateEnum {
    UNKNOWN, SEND_REQUEST, IN_REQUEST, IS_READY, DELIVERED, FINISHED
}
