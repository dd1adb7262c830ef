package share;

import android.app.Activity;
import android.view.View;

/**
 * Another name of {@link app.share.FileShareUtils}, with the callers' words for its setters. The
 * chain ends in setOnComplete, which shares.
 */
public class FileShareUtils extends app.share.FileShareUtils {

    public FileShareUtils(Activity activity) {
        super(activity);
    }

    public FileShareUtils setColor(int colorRes) {
        backgroundColor(colorRes);
        return this;
    }

    public FileShareUtils setView(View view) {
        views(view);
        return this;
    }

    public void setOnComplete(Runnable onComplete) {
        share(onComplete);
    }
}
