/*
 * Shrinks page height as a page leaves centre, to no less than 80 percent.
 */
package pagetransform;

import android.view.View;

public class ScalePageTransformer extends PageTransformerBase {
    @Override
    public void transformOutside(View view, float position) {
        float scale = 0.8f;
        view.setScaleY(scale);

    }

    @Override
    public void transformBefore(View view, float position) {

        // At -0.1 the scale is 0.9, and from 0.2 away onward the floor of 0.8 applies.
        float scale = Math.max(0.8f, 1 - Math.abs(position));
        view.setScaleY(scale);

    }

    @Override
    public void transformAfter(View view, float position) {
        float scale = Math.max(0.8f, 1 - Math.abs(position));
        view.setScaleY(scale);
    }
}
