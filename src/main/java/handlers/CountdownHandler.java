package handlers;

import handler.ItemCallback;

/**
 * The screen handler under the name the handlers callers import; one class: {@link handler.CountdownHandler}.
 */
public class CountdownHandler extends handler.CountdownHandler {

    public CountdownHandler(ItemCallback activity) {
        super(activity);
    }
}
