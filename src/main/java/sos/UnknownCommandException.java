/*
 * Signals a malformed read or write response and carries the controller that threw it.
 */
package sos;

public class UnknownCommandException extends Exception {
    public final SosController controller1;

    public UnknownCommandException(SosController controller) {
        super();
        this.controller1 = controller;
    }
}
