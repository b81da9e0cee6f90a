package ir.tapsell.plus;

/**
 * Stand-in for Tapsell Plus's report levels.
 */
public enum LogLevel {
    INFO, WARNING, ERROR
}
