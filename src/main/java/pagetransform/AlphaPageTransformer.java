/*
 * Fades pages as they leave centre, down to minAlpha at one page away, and hides pages beyond
 * that.
 */
package pagetransform;

import android.view.View;

import helper.ViewHelper;

public class AlphaPageTransformer extends PageTransformerBase {
    public float minAlpha = 0.4f;

    @Override
    public void transformOutside(View view, float position) {
        // This page is way off-screen to the left/right.
        ViewHelper.setViewAlpha(view, 0.0f);
    }

    @Override
    public void transformBefore(View view, float position) {
        // Alpha rises linearly from minAlpha at -1 to 1 at 0, so -0.5 gives 0.4 + 0.6 * 0.5 = 0.7.
        view.setAlpha(minAlpha + (1 - minAlpha) * (1 + position));
    }

    @Override
    public void transformAfter(View view, float position) {
        view.setAlpha(minAlpha + (1 - minAlpha) * (1 - position));
    }
}
