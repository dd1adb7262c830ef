/*
 * Presenter-and-binding template on the fragment-hosting base, with the same onCreate order as the
 * plain presenter base: binding, content view, presenter, initView, restoreState, initData.
 */
package com.rd.tengfei.ui.base;

import android.os.Bundle;
import android.view.View;

import mvp.BaseModel;
import mvp.BasePresenter;

/**
 * 此baseActivity是带presenter的
 */
public abstract class BasePreFragActivity<P extends BasePresenter<? extends BaseModel, P>, B> extends BaseFragmentActivity {

    public P presenter;

    public B binding;

    public abstract View getLayoutView();

    public abstract B createBinding();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = createBinding();
        setContentView(getLayoutView());
        presenter = createPresenter();
        initView();
        restoreState(savedInstanceState);
        initData();
    }


    public void restoreState(Bundle inState) {
    }

    public abstract P createPresenter();


    public abstract void initView();

    public abstract void initData();

    /**
     * Detaches, releases and clears the presenter, then drops the binding, so neither is kept
     * after the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter.release();
            presenter = null;
        }

        if (binding != null) {
            binding = null;
        }
        System.gc();
    }

}
