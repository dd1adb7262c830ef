/*
 * Unchecked exception taking either no message or one text message.
 */
package app.error;

public final class AppException extends RuntimeException {

    private static final long serialVersionUID = 8517344746016032542L;

    public AppException() {
        super();
    }


    public AppException(String msg) {
        super(msg);
    }
}
