/*
 * Turns a fling on the picker into a LoopView fling using only the vertical velocity; horizontal
 * velocity is ignored, and every fling is reported as consumed.
 */
package picker;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.rd.rdutils.view.pickerview.LoopView;

public final class FlingListener extends
        GestureDetector.SimpleOnGestureListener {

    public final LoopView loopView;

    public FlingListener(LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2,
                                 float velocityX, float velocityY) {
        this.loopView.fling(velocityY);
        return true;
    }
}
