/*
 * Tilts pages about their bottom centre by maxAngle degrees per page of offset, and sets pages out
 * of range upright.
 */
package pagetransform;

import android.view.View;

public class RotatePageTransformer extends PageTransformerBase {
    public float maxAngle = 15f;

    @Override
    public void transformOutside(View view, float position) {
        view.setPivotX(view.getMeasuredWidth()*0.5f);
        view.setPivotY(view.getMeasuredHeight());
        view.setRotation(0);
    }

    @Override
    public void transformBefore(View view, float position) {
        // At -1 the angle is -15 degrees, and at 0.5 it is 7.5 degrees.
        float angle = maxAngle * position;
        view.setPivotX(view.getMeasuredWidth()*0.5f);
        view.setPivotY(view.getMeasuredHeight());
        view.setRotation(angle);
    }

    @Override
    public void transformAfter(View view, float position) {
        // The same formula serves both sides, since the sign of the angle follows the position.
        transformBefore(view,position);
    }
}
