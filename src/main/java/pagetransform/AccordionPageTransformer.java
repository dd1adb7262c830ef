/*
 * Squeezes pages horizontally: a page left of centre shrinks toward its right edge, a page to the
 * right toward its left edge.
 */
package pagetransform;

import android.view.View;

public class AccordionPageTransformer extends PageTransformerBase {
    @Override
    public void transformOutside(View view, float position) {

    }

    @Override
    public void transformBefore(View view, float position) {
        view.setPivotX(view.getWidth());
        // Position runs from -1 to 0 here, so -0.25 gives scale 0.75.
        view.setScaleX(1 + position);
    }

    @Override
    public void transformAfter(View view, float position) {
        view.setPivotX(0);
        view.setScaleX(1-position);
        view.setAlpha(1f);
    }
}
