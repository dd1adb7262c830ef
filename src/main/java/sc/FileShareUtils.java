package sc;

import android.app.Activity;

/**
 * Another name of {@link app.share.FileShareUtils}.
 */
public class FileShareUtils extends app.share.FileShareUtils {

    public FileShareUtils(Activity activity) {
        super(activity);
    }
}
