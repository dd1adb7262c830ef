/*
 * Timer task that plays out a fling on a LoopView. Each run moves totalScrollY against the
 * velocity by a hundredth of it and slows the velocity by 20. It sends MSG_SNAP once the
 * velocity's magnitude is 20 or less.
 */
package picker;

import com.rd.rdutils.view.pickerview.LoopView;

import java.util.TimerTask;

public final class SmoothScrollTask extends TimerTask {
    public final float initialVelocity;
    public float velocity = 0x7fffffff;    // 初始为无效值
    public final LoopView loopView;

    public SmoothScrollTask(LoopView loopView, float velocity) {
        this.loopView = loopView;
        this.initialVelocity = velocity;
    }

    @Override
    public final void run() {
        if (this.velocity == 0x7fffffff) {
            // The starting velocity is capped at 2000 either way, so one run never moves more than
            // 20 units.
            if (Math.abs(this.initialVelocity) > 2000f) {
                if (this.initialVelocity > 0.0f) {
                    this.velocity = 2000f;
                } else {
                    this.velocity = -2000f;
                }
            } else {
                this.velocity = this.initialVelocity;
            }
        }
        if ((Math.abs(this.velocity) >= 0.0f && Math.abs(this.velocity) <= 20f)) {
            this.loopView.cancelFuture();
            this.loopView.handler.sendEmptyMessage(LoopView.MSG_SNAP);
            return;
        }

        // Truncation stops small velocities early: from 100 the runs move 1, 0, 0 and 0 units
        // while the velocity falls to 80, 60, 40 and 20, and then it snaps.
        int velocityAmount = (int) ((10 * this.velocity) / 1000.0f);

        this.loopView.totalScrollY -= velocityAmount;
        // Without looping, scrolling is held between the first item (-initPosition rows) and the
        // last (size-1-initPosition rows); hitting either sets a speed of 40 back, which slows to
        // 20 and snaps on the next run.
        if (!this.loopView.isLoop) {
            float itemHeight = this.loopView.lineSpacingMultiplier * this.loopView.maxTextHeight;
            if (this.loopView.totalScrollY <= (int) ((float) (-this.loopView.initPosition)
                    * itemHeight)) {
                this.velocity = 40.0f;
                this.loopView.totalScrollY = (int) ((float) (-this.loopView.initPosition)
                        * itemHeight);
            } else if (this.loopView.totalScrollY >= (int) ((float) (this.loopView.items
                    .size() - 1 - this.loopView.initPosition)
                    * itemHeight)) {
                this.loopView.totalScrollY = (int) ((float) (this.loopView.items.size() - 1 - this.loopView.initPosition) * itemHeight);
                this.velocity = -40.0f;
            }
        }
        if (this.velocity < 0.0f) {
            this.velocity = 20.0f + this.velocity;//减速
        } else {
            this.velocity = this.velocity - 20.0f;//减速
        }

        this.loopView.handler.sendEmptyMessage(LoopView.MSG_INVALIDATE);

    }
}
