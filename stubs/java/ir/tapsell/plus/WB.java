package ir.tapsell.plus;

/**
 * Stand-in for PRDownloader, which the registry doesn't serve: a download's priority (the
 * library's Priority). Waiting downloads start in the order IMMEDIATE, HIGH, MEDIUM, LOW.
 */
public enum WB {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
