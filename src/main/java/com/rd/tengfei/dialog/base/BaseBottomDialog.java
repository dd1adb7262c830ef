/*
 * A full-width dialog anchored to the bottom of the screen, with a transparent window background
 * and the bomToTopDialogAnim window animation. While it is shown, ImmersionBar hides the
 * navigation bar. The bar helper is created in the constructor and released in onStop.
 */
package com.rd.tengfei.dialog.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.gyf.barlibrary.BarHide;
import com.rd.kingstar.fit.R;

import com.gyf.barlibrary.ImmersionBar;

public class BaseBottomDialog extends AlertDialog {
    public ImmersionBar immersionBar;

    public BaseBottomDialog(Context context) {
        super(context);
        setUpWindow(context);
    }

    /**
     * The context is cast to Activity for ImmersionBar, so it must be an Activity or construction
     * fails with a ClassCastException.
     */
    private void setUpWindow(Context context) {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.bomToTopDialogAnim);
        // Zero decor padding lets the MATCH_PARENT width reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        (this.immersionBar = ImmersionBar.with((Activity) context, this)).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
    }

    @Override // androidx.appcompat.app.AlertDialog, android.app.Dialog
    public void onStop() {
        super.onStop();
        ImmersionBar immersionBar = this.immersionBar;
        if (immersionBar != null) {
            immersionBar.destroy();
            // Cleared after destroy() so a later onStop does not call it a second time.
            this.immersionBar = null;
        }
    }
}
