/*
 * Gives a depth effect: a page at or left of centre is drawn normally, while one to its right
 * stays in place, fades and shrinks.
 */
package pagetransform;

import android.view.View;

import helper.ViewHelper;

public class DepthPageTransformer extends PageTransformerBase {
    public float minScale = 0.8f;

    @Override
    public void transformOutside(View view, float position) {
        ViewHelper.setViewAlpha(view, 0.0f);
    }

    @Override
    public void transformBefore(View view, float position){
        // Resets the values that transformAfter set while the page was right of centre.
        view.setAlpha(1.0f);
        view.setTranslationX(0);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
    }

    @Override
    public void transformAfter(View view, float position) {
        view.setAlpha(1 - position);
        // Translating by -width * position cancels the scroll, so the page holds its place.
        view.setTranslationX(-view.getWidth() * position);
        // At 0.5 the scale is 0.8 + 0.2 * 0.5 = 0.9.
        float scaleFactor = minScale + (1 - minScale) * (1 - position);
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
    }
}
