/*
 * Shows a selectable list of languages in a RecyclerView. It holds a follow-system entry, then an
 * item with no name set, then the names from the multi_lang resource array. The presenter's
 * loadDeviceId reply comes back through setSelectedIndex, which marks the current entry. Taps move
 * a single selected flag, and the save text is enabled only while that differs from the loaded
 * entry. Saving turns the checked position into a language tag and passes it to the presenter, and
 * restartApp opens StartActivity.
 */
package com.rd.tengfei.ui.setting;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.start.StartActivity;

import setting.DeviceSettingView;

import app.binding.LangSettingBinding;

import adapter.LangAdapter;

import bean.LangItem;

import locale.LocaleWrapper;

import app.presenter.device.DeviceSettingPresenter;

import java.util.ArrayList;
import java.util.List;

public class LangSettingActivity extends BasePresenterActivity<DeviceSettingPresenter, LangSettingBinding> implements DeviceSettingView {

    /**
     * The position that was current when loaded, kept so the save button can compare the user's
     * choice against it.
     */
    public int selectedIndex;
    public List<LangItem> langItems;
    public LangAdapter langAdapter;

    private void onItemSelected(int position) {
        // Clears the flag on the old item and sets it on the new one, so at most one item is
        // flagged at a time after a tap.
        int currentPosition = getCheckedPosition();
        if (currentPosition != position) {
            langItems.get(currentPosition).setSelected(false);
            langItems.get(position).setSelected(true);
            langAdapter.notifyItemChanged(currentPosition);
            langAdapter.notifyItemChanged(position);
        }
        // Tapping back onto the loaded item disables save again.
        binding.titleBarItem.setSaveEnabled(selectedIndex != position);
    }

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {
        presenter.loadDeviceId();
    }

    @Override
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // The index must lie within langItems or get throws. Only the given item is flagged here.
        langItems.get(selectedIndex).setSelected(true);
        langAdapter.notifyItemChanged(selectedIndex);
    }

    private void onTitleClick(View view) {
        // The tag is chosen purely by list position, so the order built in initView, with its two
        // leading items, must match what getLanguageTag expects.
        String tag = LocaleWrapper.LocaleUtils.getLanguageTag(getCheckedPosition());
        presenter.saveDeviceName(tag);
    }

    public final int getCheckedPosition() {
        // Returns 0, the follow-system item, when nothing is flagged.
        int position = 0;
        for (int i = 0; i < langItems.size(); i++) {
            if (langItems.get(i).isSelected()) {
                position = i;
                break;
            }
        }
        return position;
    }

    public final List<LangItem> buildLangItems() {
        List<LangItem> langItems = new ArrayList<>(1);
        String[] langs = getResources().getStringArray(R.array.multi_lang);
        for (String token : langs) {
            LangItem langItem = new LangItem();
            langItem.setName(token);
            langItems.add(langItem);
        }
        return langItems;
    }

    @Override
    public LangSettingBinding createBinding() {
        return LangSettingBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public DeviceSettingPresenter createPresenter() {
        return new DeviceSettingPresenter(this);
    }

    @Override
    public void restartApp() {
        RDApplication.getInstance().openActivity(StartActivity.class);
    }

    @Override
    public void initView() {
        binding.titleBarItem.init(this, R.string.multi_language, true);
        binding.titleBarItem.setRightText(R.string.button_save);
        binding.titleBarItem.setSaveEnabled(false);

        // Position 0 is follow-system, position 1 is the unnamed item, and the resource names
        // start at position 2.
        langItems = new ArrayList<>(1);
        LangItem langItem = new LangItem();
        langItem.setName(getResources().getString(R.string.follow_system));
        langItem.setDefault(true);
        langItems.add(langItem);
        langItem = new LangItem();
        langItems.add(langItem);
        langItems.addAll(buildLangItems());

        langAdapter = new LangAdapter(langItems);
        // The adapter reports the tapped position, which onItemSelected compares with the current
        // flag.
        langAdapter.setItemClickListener(position -> onItemSelected(position));
        binding.recyclerView.setAdapter(langAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.titleBarItem.setOnTitleTextClickListener(this::onTitleClick);
    }
}
