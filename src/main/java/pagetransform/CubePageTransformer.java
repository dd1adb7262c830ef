package pagetransform;

import android.view.View;

/**
 * The pages are the sides of a turning cube: each turns about the edge it shares with the other.
 */
public class CubePageTransformer extends PageTransformerBase {
    public float maxRotation = 90.0f;

    @Override
    public void transformOutside(View view, float position) {
        view.setRotationY(0);
    }

    @Override
    public void transformBefore(View view, float position) {
        view.setPivotX(view.getWidth());
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(maxRotation * position);
    }

    @Override
    public void transformAfter(View view, float position) {
        view.setPivotX(0);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(maxRotation * position);
    }
}
