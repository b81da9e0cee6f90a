/*
 * Collects request fields and copies them into a new RequestConfig, adding connect and read
 * timeouts from the shared TimeoutConfig singleton.
 */
package ir.tapsell.plus;

public final class RequestConfigBuilder {
    public ResponseHandler handler;
    public String label;
    public String url;
    public String body;

    // region ---------------------- Public Methods ---------------------
    public final RequestConfig build () {
        final RequestConfig config = new RequestConfig();

        config.label = label;
        config.url = url;
        config.body = body;
        config.handler = handler;

        // Unset timeouts default to 20000
        final TimeoutConfig requestObtainerConfig = TimeoutConfig.INSTANCE;
        // Double-checked: the unlocked test skips the lock once a value exists, and the locked
        // retest stops two threads both writing; any non-zero timeout already stored is kept as
        // is.
        if (requestObtainerConfig.connectTimeout == 0) {
            synchronized (TimeoutConfig.class) {
                if (requestObtainerConfig.connectTimeout == 0) requestObtainerConfig.connectTimeout = 20000;
            }
        }
        config.connectTimeout = requestObtainerConfig.connectTimeout;
        if (requestObtainerConfig.readTimeout == 0) {
            synchronized (TimeoutConfig.class) {
                if (requestObtainerConfig.readTimeout == 0) requestObtainerConfig.readTimeout = 20000;
            }
        }
        config.readTimeout = requestObtainerConfig.readTimeout;
        config.tag = null;

        return config;
    }
    // endregion ---------------------- Public Methods ---------------------
}
