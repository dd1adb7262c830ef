package http;

/**
 * Sees the result code of every server reply that is not Ok, before the caller gets the reply.
 */
public interface HttpErrorInterceptor {
    /**
     * @return true when the code was handled here
     */
    boolean handleError(int code);
}
