package app.dial;

/**
 * The dial sender under the name the device tab imports; one sender: {@link dial.DialSender}.
 */
public class DialSender extends dial.DialSender {
    protected DialSender() {
    }
}
