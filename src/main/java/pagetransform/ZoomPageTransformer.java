/*
 * Zooms pages out as they leave centre. Scale falls to minScale and alpha falls with it to
 * minAlpha, while a horizontal shift pulls the shrunken page inward. Pages out of range are
 * hidden.
 */
package pagetransform;

import android.view.View;

import helper.ViewHelper;

public class ZoomPageTransformer extends PageTransformerBase {
    public float minScale = 0.85f;
    public float minAlpha = 0.65f;

    @Override
    public void transformOutside(View view, float position) {
        ViewHelper.setViewAlpha(view, 0.0f);

    }

    @Override
    public void transformBefore(View view, float position) {
        // The scale is 1 at centre and clamped at minScale, so -0.1 gives 0.9 and anything from
        // -0.15 on gives 0.85.
        float scaleFactor = Math.max(minScale, 1 + position);
        float vMargin = view.getHeight() * (1 - scaleFactor) / 2f;
        float hMargin = view.getWidth() * (1 - scaleFactor) / 2f;
        // hMargin is the width lost on each side by scaling; subtracting half of vMargin reduces
        // the shift.
        float translationX = hMargin - vMargin / 2f;
        view.setTranslationX(translationX);
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);

        // Maps the scale linearly onto alpha, so a scale of 0.9 gives 0.65 + (0.05 / 0.15) * 0.35,
        // about 0.77.
        view.setAlpha(minAlpha + (scaleFactor - minScale)
                / (1 - minScale) * (1 - minAlpha));
    }

    @Override
    public void transformAfter(View view, float position) {
        float scaleFactor = Math.max(minScale, 1 - position);
        float vMargin = view.getHeight() * (1 - scaleFactor) / 2f;
        float hMargin = view.getWidth() * (1 - scaleFactor) / 2f;
        // The sign is mirrored so this page moves left, toward centre.
        float translationX = -hMargin + vMargin / 2f;
        view.setTranslationX(translationX);
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);

        view.setAlpha(minAlpha + (scaleFactor - minScale)
                / (1 - minScale) * (1 - minAlpha));
    }
}
