/*
 * Forwards its activity to resource.ResourceUtil. Its static with hides the parent's, so it builds
 * this subclass.
 */
package request;

import android.app.Activity;

/**
 * Another name of {@link resource.ResourceUtil}.
 */
public class ResourceUtil extends resource.ResourceUtil {

    public ResourceUtil(Activity activity) {
        super(activity);
    }

    public static ResourceUtil with(Activity activity) {
        return new ResourceUtil(activity);
    }
}
