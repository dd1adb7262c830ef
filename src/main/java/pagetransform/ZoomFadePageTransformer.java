package pagetransform;

import android.view.View;

/**
 * Pages stay in place and shrink and fade out while the next one grows and fades in.
 */
public class ZoomFadePageTransformer extends PageTransformerBase {

    @Override
    public void transformOutside(View view, float position) {
    }

    @Override
    public void transformBefore(View view, float position) {
        fade(view, position, 1 + position);
    }

    @Override
    public void transformAfter(View view, float position) {
        fade(view, position, 1 - position);
    }

    private void fade(View view, float position, float scale) {
        view.setTranslationX(-view.getWidth() * position);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(scale);
    }
}
