/*
 * Template for presenter-driven screens. Subclasses supply a binding, its root view and a
 * presenter, and onCreate builds them in a fixed order before calling the setup hooks. One
 * WaitDialog is created by whichever loading helper runs first and is then reused, so hint,
 * progress and state calls all update the same dialog. When a subclass opts in, a launch from the
 * home-screen launcher ends the screen before anything is built.
 */
package com.rd.tengfei.ui.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.notification.PrefsManager;
import com.rd.tengfei.dialog.BaseView;
import com.rd.tengfei.dialog.WaitDialog;

import mvp.BaseModel;
import mvp.BasePresenter;

public abstract class BasePresenterActivity<P extends BasePresenter<? extends BaseModel, P>, B> extends BaseActivity {

    public P presenter;

    public B binding;

    public abstract View getLayoutView();

    public abstract B createBinding();

    /**
     * Null until a loading helper first runs; dismissLoading checks for that and for whether it is
     * showing.
     */
    public WaitDialog waitDialog;

    public PrefsManager getConfig() {
        return getAppConfig();
    }

    public void showLoading(String progressHint) {
        if (waitDialog == null) waitDialog = new WaitDialog(this);
        waitDialog.showHint(progressHint);
    }

    public void showLoadingWithListener(BaseView baseView) {
        if (waitDialog == null) waitDialog = new WaitDialog(this);
        waitDialog.showWithView(baseView);
    }

    public void setLoadingProgress(int progress) {
        if (waitDialog == null) waitDialog = new WaitDialog(this);
        waitDialog.showProgress(progress);
    }

    public void showLoadingWithDuration(int progress, long duration) {
        if (waitDialog == null) waitDialog = new WaitDialog(this);
        waitDialog.showState(progress, duration);
    }

    public void showCancelableLoading(int duration, long currTimeMillis, boolean isShow) {
        if (waitDialog == null) waitDialog = new WaitDialog(this);
        // The back-cancel flag is set before the state is shown, so it applies to this showing.
        waitDialog.setBackCancelable(isShow);
        waitDialog.showState(duration, currTimeMillis);
    }

    public void showCancelableLoadingFull(int state, long sucOrFailTime, boolean cancellable, boolean isCanceledOnTouchOutside) {
        if (waitDialog == null) waitDialog = new WaitDialog(this);
        waitDialog.setBackCancelable(cancellable);
        waitDialog.showStateWithTouchOutside(state, sucOrFailTime, isCanceledOnTouchOutside);
    }

    public void dismissLoading() {
        Dialog dialog = waitDialog;
        if (dialog != null && dialog.isShowing()) waitDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the check on, an intent carrying both the launcher category and the main action
        // ends the screen and skips all setup, so neither binding nor presenter is created.
        if (isLauncherCheckEnabled()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        // Order matters here. getLayoutView may return the binding root, initView may use the
        // presenter, and restoreState fills fields before initData reads them.
        binding = createBinding();
        setContentView(getLayoutView());
        presenter = createPresenter();
        initView();

        restoreState(savedInstanceState);
        initData();
    }

    public void restoreState(Bundle inState) {
    }

    /**
     * 是否启用启动器检查
     */
    public boolean isLauncherCheckEnabled() {
        return false;
    }

    public abstract P createPresenter();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null when onCreate returned early, hence the check.
        if (presenter != null) {
            presenter.detachView();
            presenter.release();
            presenter = null;
        }
    }

}
