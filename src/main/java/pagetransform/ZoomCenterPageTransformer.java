package pagetransform;

import android.view.View;

/**
 * Pages shrink toward their centre as they leave and grow from it as they come in.
 */
public class ZoomCenterPageTransformer extends PageTransformerBase {

    @Override
    public void transformOutside(View view, float position) {
    }

    @Override
    public void transformBefore(View view, float position) {
        zoom(view, 1 + position);
    }

    @Override
    public void transformAfter(View view, float position) {
        zoom(view, 1 - position);
    }

    private void zoom(View view, float scale) {
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
