/*
 * Passes the LoopView's selected item index to its selection listener, which is called without a
 * null check and so must be set first.
 */
package picker;

import com.rd.rdutils.view.pickerview.LoopView;

public final class SelectRunnable implements
        java.lang.Runnable {
    public final LoopView loopView;

    public SelectRunnable(LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final void run() {
        this.loopView.onItemSelectedListener.onItemSelected(this.loopView
                .getSelectedItem());
    }

}
