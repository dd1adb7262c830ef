/*
 * Flips pages about their vertical axis: each page in range is held at the centre and turned by
 * 180 degrees times its position.
 */
package pagetransform;

import android.view.View;

public class FlipPageTransformer extends PageTransformerBase {
    @Override
    public void transformOutside(View view, float position) {

    }

    @Override
    public void transformBefore(View view, float position) {
        view.setTranslationX(-view.getWidth() * position);
        view.setRotationY(180 * position);
        // Past -0.5 the page has turned more than 90 degrees and would show its back, so it is
        // hidden.
        if (position > -0.5) {
                view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void transformAfter(View view, float position) {
        view.setTranslationX(-view.getWidth() * position);
        view.setRotationY(180 * position);

        // This mirrors the left side, hiding the page once it has turned more than 90 degrees.
        if (position < 0.5) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
