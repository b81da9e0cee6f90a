package ir.tapsell.plus;

/**
 * A request as RequestConfigBuilder builds it: what to send where, its handler and timeouts.
 */
public class RequestConfig {
    public String label;
    public String url;
    public String body;
    public ResponseHandler handler;
    public int connectTimeout;
    public int readTimeout;
    public Object tag;
}
