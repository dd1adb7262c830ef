/*
 * Shows the apps whose notifications can be forwarded, with a master switch that checks or
 * unchecks them all. The presenter loads the list and returns it through onNotificationListLoaded
 * into the adapter, which reports taps back by position. Two specific packages need a confirmation
 * before they can be enabled, while other apps toggle at once. After each change,
 * refreshSelectAllState brings the master switch in line with the items and saves both the watch
 * bean flag and the app list. The adapter and watchBean are set in initView and are used by every
 * click handler.
 */
package com.rd.tengfei.ui.notifications;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ConfirmCallback;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.WatchBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationListBean;
import com.rd.rdbluetooth.main.AppNotificationListenerService;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.setting.BackgroundGuiderActivity;

import app.binding.NotificationsBinding;

import app.sync.BandConnector;

import app.config.AppFilterConfig;

import java.util.ArrayList;

import ota.firmware.NotificationsPresenter;

import notifyview.NotificationsView;

import adapters.NotificationsAdapter;

public class NotificationsActivity extends BasePresenterActivity<NotificationsPresenter, NotificationsBinding> implements NotificationsView {

    /**
     * Holds the persisted "check all apps" flag, which is kept equal to the master switch and
     * saved whenever the switch changes.
     */
    public WatchBean watchBean;
    public NotificationsAdapter adapter;

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {
        presenter.loadData();
    }

    @Override
    public void onNotificationListLoaded(AppNotificationListBean notificationListBean) {
        adapter.updateData(notificationListBean);
    }

    @Override
    public NotificationsBinding createBinding() {
        return NotificationsBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public NotificationsPresenter createPresenter() {
        return new NotificationsPresenter(this);
    }

    @Override
    public void initView() {
        watchBean = getAppConfig().getWatchBean();
        // The master switch starts from the saved flag, not from the item states, so the two can
        // differ until the first refresh.
        binding.miAll.setCheck(watchBean.isCheckApp());
        binding.titleBarItem.setupTitleBar(this, R.string.notifications, true);

        binding.miBattery.setOnClickListener(this::openBackgroundGuider);
        binding.miAll.setOnClickListener(this::onSwitchClick);

        // The adapter calls back with a position; one position past the last app stands for the
        // extra "other apps" row (see onAppItemClick).
        adapter = new NotificationsAdapter(this::onAppItemClick);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        setupPermissionTip();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so returning from system settings re-checks the permission,
        // and the dialog comes back while it is still off.
        if (!AppNotificationListenerService.isListenerEnabled(this)) {
            AppNotificationListenerService.showPermissionDialog(this, true);
        }
    }

    private void openBackgroundGuider(View view) {
        navigateTo(BackgroundGuiderActivity.class, false);
    }

    private void onSwitchClick(View view) {
        // Two confirmations are chained: confirmPermission first, then confirmAccess, and
        // toggleAllApps runs only if both are accepted.
        getPermissionHelper().confirmPermission((callback, confirm) -> onSwitchConfirmed(callback, confirm));
    }

    private void onSwitchConfirmed(ConfirmCallback callback, boolean isConfirm) {
        if (!isConfirm) return;
        getPermissionHelper().confirmAccess((cb, confirm) -> toggleAllApps(cb, confirm));
    }

    private void toggleAllApps(ConfirmCallback callback, boolean isConfirm) {
        if (!isConfirm) return;
        // Flips the switch. For example, going from off to on calls enableAccess, checks every
        // item, saves the list and stores true in the watch bean.
        binding.miAll.setCheck(!binding.miAll.isChecked());
        if (binding.miAll.isChecked()) {
            BandConnector.enableAccess(this);
        }
        // Items follow the switch before saving, so the stored list and the flag agree.
        adapter.setAllChecked(binding.miAll.isChecked());
        presenter.saveAppList(adapter.getItems()); // 更新后的apps数据
        watchBean.setCheckApp(binding.miAll.isChecked());
        getAppConfig().saveWatchBean(watchBean);
    }

    private void onAppItemClick(int position) {
        // A position equal to the item count is the row after the last app, for example 5 with
        // five apps, and it opens the other-apps screen. Any other position outside 0..size-1 is
        // ignored.
        if (adapter.getItems().size() == position) {
            navigateTo(NotificationsOtherActivity.class, false);
        } else if (position >= 0 && position < adapter.getItems().size()) {
            AppNotificationBean appInfo = adapter.getItems().get(position);

            // Only the first entry of each package array is compared. A call app goes through
            // confirmPermission and an MMS app goes through confirmAccess.
            if (appInfo.getPageName().equals(AppFilterConfig.CALL_PACKAGES[0])) {
                handlePermissionAppClick(appInfo, position);
            }
            else if (appInfo.getPageName().equals(AppFilterConfig.MMS_PACKAGES[0])) {
                handleOtherAppClick(appInfo, position);
            }
            // 处理普通应用点击
            else {
                // Ordinary apps toggle with no confirmation.
                appInfo.setCheck(!appInfo.isCheck());
                adapter.notifyItemChanged(position);
                refreshSelectAllState();
            }
        }
    }

    public final void handlePermissionAppClick(AppNotificationBean appInfo, int position) {
        if (appInfo == null) return;
        // Enabling needs the user to confirm, while disabling happens at once.
        if (!appInfo.isCheck()) {
            getPermissionHelper().confirmPermission((callback, confirm) -> enableAppItem(appInfo, position, callback, confirm));
        } else {
            appInfo.setCheck(false);
            adapter.notifyItemChanged(position);
            refreshSelectAllState();
        }
    }

    public final void handleOtherAppClick(AppNotificationBean appInfo, int position) {
        if (appInfo == null) return;
        if (!appInfo.isCheck()) {
            getPermissionHelper().confirmAccess((callback, confirm) -> enableAppItemWithAccess(appInfo, position, callback, confirm));
        } else {
            appInfo.setCheck(false);
            adapter.notifyItemChanged(position);
            refreshSelectAllState();
        }
    }

    /**
     * Runs after confirmPermission. If the user declines, the item stays unchecked and nothing is
     * saved.
     */
    private void enableAppItem(AppNotificationBean item, int position, ConfirmCallback callback, boolean confirm) {
        if (!confirm) return;
        item.setCheck(true);
        adapter.notifyItemChanged(position);
        refreshSelectAllState();
    }

    private void enableAppItemWithAccess(AppNotificationBean item, int position, ConfirmCallback callback, boolean confirm) {
        if (!confirm) return;
        // Access is enabled before the item is marked checked, as in toggleAllApps.
        BandConnector.enableAccess(this);
        item.setCheck(true);
        adapter.notifyItemChanged(position);
        refreshSelectAllState();
    }

    /**
     * Builds the tip text as msg1, then the clickable permission title, then msg2. Tapping the
     * title opens the notification-listener settings.
     */
    public final void setupPermissionTip() {
        Resources resources = getResources();
        String title = resources.getString(R.string.permission_notify);
        SpannableStringBuilder fullText = new SpannableStringBuilder(title);
        PermissionSpan permissionSpan = new PermissionSpan();

        // The clickable span covers the whole title but not msg1 or msg2.
        fullText.setSpan(permissionSpan, 0, fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This span paints the title in the accent colour with underlining turned off.
        UnderlineSpan underlineSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(resources.getColor(R.color.colorAccent));
                ds.setUnderlineText(false);
            }
        };
        fullText.setSpan(underlineSpan, 0, fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String msg1 = resources.getString(R.string.permission_notify_msg1);
        String msg2 = resources.getString(R.string.permission_notify_msg2);

        // LinkMovementMethod lets the TextView deliver taps to the ClickableSpan, and a highlight
        // colour of 0 hides the tap highlight.
        binding.tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvMsg.setHighlightColor(0);
        binding.tvMsg.setText(msg1);
        binding.tvMsg.append(fullText);
        binding.tvMsg.append(msg2);
    }

    public class PermissionSpan extends ClickableSpan {
        private PermissionSpan() {
        }

        @Override
        public void onClick(View widget) {
            AppNotificationListenerService.openListenerSettings(NotificationsActivity.this);
        }
    }

    public final boolean isAllAppsChecked() {
        ArrayList<AppNotificationBean> items = adapter.getItems();
        // An empty list counts as "not all checked", so the master switch stays off when there are
        // no apps.
        if (items.isEmpty()) return false;
        for (AppNotificationBean appInfo : items) {
            if (!appInfo.isCheck()) return false;
        }
        return true;
    }

    /**
     * The two branches differ. When the switch is on, any item change turns it off without looking
     * at the items. When it is off, it turns on only if every item is checked. For example, with
     * three apps and two checked, checking the third turns the switch on.
     */
    public final void refreshSelectAllState() {
        if (binding.miAll.isChecked()) {
            binding.miAll.setCheck(false);
            watchBean.setCheckApp(binding.miAll.isChecked());
        } else {
            boolean allChecked = isAllAppsChecked();
            binding.miAll.setCheck(allChecked);
            watchBean.setCheckApp(allChecked);
        }
        // The flag and the list are saved on every item change, not only when the switch moves.
        getAppConfig().saveWatchBean(watchBean);
        presenter.saveAppList(adapter.getItems());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onEmptyState() {

    }

}
