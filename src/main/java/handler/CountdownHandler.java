package handler;

/**
 * A screen's message handler (BaseActivity is an {@link ItemCallback}): messages posted to it
 * reach the screen's handleMessage on the main thread while the screen lives.
 */
public class CountdownHandler extends DelayHandler {

    public CountdownHandler(ItemCallback activity) {
        super(activity);
    }
}
