package mvp;

import android.content.Context;

/**
 * Marker type of every presenter's view. Screens implement it with no methods of their own
 * (MoreStepPartActivity), so every member here has a default.
 */
public interface BaseModel {

    /**
     * An activity is its own context; fragments answer through Fragment.getContext().
     */
    default Context getContext() {
        return this instanceof Context ? (Context) this : null;
    }
}
