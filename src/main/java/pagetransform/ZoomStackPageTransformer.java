package pagetransform;

import android.view.View;

/**
 * The current page slides away while the next one waits under it, shrunk, and grows to full size.
 */
public class ZoomStackPageTransformer extends PageTransformerBase {
    public float minScale = 0.8f;

    @Override
    public void transformOutside(View view, float position) {
    }

    @Override
    public void transformBefore(View view, float position) {
        view.setTranslationX(0);
        view.setScaleX(1);
        view.setScaleY(1);
    }

    @Override
    public void transformAfter(View view, float position) {
        float scale = minScale + (1 - minScale) * (1 - position);
        view.setTranslationX(-view.getWidth() * position);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
