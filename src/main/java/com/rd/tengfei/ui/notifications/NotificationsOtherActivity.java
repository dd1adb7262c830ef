/*
 * Lists other installed apps for notification forwarding. The presenter supplies an
 * InstalledAppLoader through initAdapter, which creates the adapter and attaches it. Each change
 * in the adapter calls saveAppList to save its items. The title bar shows a progress bar from
 * initView until onLoadComplete hides it and asks the presenter to refresh. onOtherListLoaded
 * pushes a loaded list into the adapter.
 */
package com.rd.tengfei.ui.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.InstalledAppLoader;

import app.binding.NotificationsOtherBinding;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.notification.AppNotificationOtherBean;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.view.item.TitleBarItem;

import java.util.ArrayList;

import ota.firmware.NotificationsOtherPresenter;

import notifyview.NotificationsOtherView;

import adapters.NotificationsOtherAdapter;

public class NotificationsOtherActivity extends BasePresenterActivity<NotificationsOtherPresenter, NotificationsOtherBinding> implements NotificationsOtherView {


    /**
     * Stays null until initAdapter runs, so code that runs earlier must check it first.
     */
    public NotificationsOtherAdapter adapter;


    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {
        presenter.loadData();

    }


    @Override
    public void onOtherListLoaded(ArrayList<AppNotificationOtherBean> otherAppList) {
        adapter.updateData(otherAppList);
    }

    @Override
    public NotificationsOtherBinding createBinding() {
        return NotificationsOtherBinding.inflate(LayoutInflater.from(this));
    }


    @Override
    public NotificationsOtherPresenter createPresenter() {
        return new NotificationsOtherPresenter(this);
    }


    @Override
    public void onLoadComplete() {
        binding.titleBarItem.setVisibilityRight(TitleBarItem.RightType.GONE);
        // The refresh is skipped when initAdapter has not yet created the adapter.
        if (adapter != null)
            presenter.refresh();
    }

    /**
     * Passed to the adapter as its change callback, so each toggle saves the full current item
     * list.
     */
    private void saveAppList() {
        presenter.saveAppList(adapter.getItems());
    }

    @Override
    public void initView() {
        binding.titleBarItem.setupTitleBar(this, R.string.notifications, true);
        // The progress bar marks loading and is removed in onLoadComplete.
        binding.titleBarItem.setVisibilityRight(TitleBarItem.RightType.ProgressBar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.list.setLayoutManager(layoutManager);
    }


    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void initAdapter(InstalledAppLoader appLoader) {
        adapter = new NotificationsOtherAdapter(appLoader, this::saveAppList);
        binding.list.setAdapter(adapter);
    }


}
