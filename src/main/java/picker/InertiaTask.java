/*
 * Timer task that scrolls a LoopView by a fixed distance, moving a tenth of what remains on each
 * run and sending MSG_SELECTED once nothing remains.
 */
package picker;

import com.rd.rdutils.view.pickerview.LoopView;

import java.util.TimerTask;

public final class InertiaTask extends TimerTask {
    public int initialDistance;
    public int remaining = 0x7fffffff; // 剩余的滚动距离，0x7fffffff 表示未初始化
    public int step = 0;               // 当前步长
    public final LoopView loopView;

    public InertiaTask(LoopView loopView, int totalDistance) {
        this.loopView = loopView;
        this.initialDistance = totalDistance;
    }

    @Override
    public final void run() {
        if (remaining == 0x7fffffff) {
            // 第一次运行时，设置剩余距离为初始距离
            remaining = initialDistance;
        }
        // 分步：剩余距离的 10%
        step = (int) (remaining * 0.1f);
        // 防止 step=0 导致死循环（剩余距离很小时）
        if (step == 0) {
            // Below 10 the tenth truncates to 0, so one unit is taken instead, keeping the sign:
            // from 100 the steps are 10, 9, 8 and so on, ending in steps of 1.
            step = (remaining < 0) ? -1 : 1;
        }
        if (Math.abs(remaining) <= 0) {
            // 剩余距离为 0，滚动结束
            this.loopView.cancelFuture();
            this.loopView.handler.sendEmptyMessage(LoopView.MSG_SELECTED);
        } else {
            // 继续滚动当前步长
            this.loopView.totalScrollY += step;
            this.loopView.handler.sendEmptyMessage(LoopView.MSG_INVALIDATE);
            remaining -= step;
        }
    }
}
