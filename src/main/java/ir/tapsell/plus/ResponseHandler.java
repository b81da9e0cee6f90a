package ir.tapsell.plus;

/**
 * The handler a RequestConfig is answered through; nothing calls into it here.
 */
public interface ResponseHandler {
}
