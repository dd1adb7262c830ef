/*
 * Leaves every page as a plain ViewPager shows it, because all three hooks do nothing.
 */
package pagetransform;

import android.view.View;

public class DefaultPageTransformer extends PageTransformerBase {
    public void transformOutside(View view, float position) {
    }

    public void transformBefore(View view, float position) {
    }

    public void transformAfter(View view, float position) {
    }

}
