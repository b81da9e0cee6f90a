/*
 * Mutable holder for one HTTP call's outcome: success and cancel flags, any exception, response
 * headers and body.
 */
package ir.tapsell.plus;

import java.util.List;
import java.util.Map;

public final class HttpResult {
    public boolean cancelled;
    public Exception error;
    public Map<String, List<String>> headers;
    public String responseBody;
    public boolean succeeded;
}
