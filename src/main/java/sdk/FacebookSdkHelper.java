/*
 * Subclass of statusbar.FacebookSdkHelper that adds nothing except a with factory returning this
 * subtype.
 */
package sdk;

import android.app.Activity;

/**
 * Another name of {@link statusbar.FacebookSdkHelper}.
 */
public class FacebookSdkHelper extends statusbar.FacebookSdkHelper {

    public FacebookSdkHelper(Activity activity) {
        super(activity);
    }

    public static FacebookSdkHelper with(Activity activity) {
        return new FacebookSdkHelper(activity);
    }
}
