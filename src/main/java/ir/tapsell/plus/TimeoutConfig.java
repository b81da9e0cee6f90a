package ir.tapsell.plus;

/**
 * The process-wide request timeouts (ms) RequestConfigBuilder fills in (0 until first set).
 */
public final class TimeoutConfig {
    public static final TimeoutConfig INSTANCE = new TimeoutConfig();

    public int connectTimeout;
    public int readTimeout;

    private TimeoutConfig() {
    }
}
