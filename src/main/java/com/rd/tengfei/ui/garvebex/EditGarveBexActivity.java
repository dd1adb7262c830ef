/*
 * Lets the user pick one of four date styles for a watch dial and save the choice. init parses two
 * JSON intent extras into dialData and garveBexData and closes the screen if either is missing. It
 * then highlights the stored date index, sets up the preview view from dialData, and registers the
 * four tab click listeners. From then on, onClick keeps the tab row, the preview and garveBexData
 * on the same index. The title-bar save button hands both objects to DialSender and then leaves
 * the screen. init reads and writes binding views, so it must run after the binding exists, which
 * is why initView calls it.
 */
package com.rd.tengfei.ui.garvebex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.EditGarveBexBinding;
import app.utils.StringUtils;

import compat.ColorUtils;

import dial.DialSender;

import com.rd.kingstar.fit.R;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import json.JsonHelper;

import model.WatchDialSetting;

import ota.firmware.EditGarveBexPresenter;

import contract.EditWatchDialView;

/**
 * edit watchface activity；
 */
public class EditGarveBexActivity extends BasePresenterActivity<EditGarveBexPresenter, EditGarveBexBinding> implements EditWatchDialView {
    /**
     * Screen for picking one of four date styles for a dial. The chosen index is kept in the tab
     * row, the preview view and garveBexData, so saving sends the value the user saw.
     */
    public final JsonHelper jsonHelper = new JsonHelper();
    /**
     * Parsed from EXTRA_DIAL_DATA in init. It supplies the dial format and image for the preview
     * and is passed to saveDial without being changed here.
     */
    public DialData dialData;
    /**
     * Parsed from EXTRA_WATCH_DIAL_DATA. Its date index is the only field this screen changes,
     * through onClick, before saveDial sends it.
     */
    public WatchDialSetting garveBexData;

    @Override
    public EditGarveBexPresenter createPresenter() {
        return new EditGarveBexPresenter(this);
    }

    @Override
    public EditGarveBexBinding createBinding() {
        return EditGarveBexBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.edit_watch, true);
        binding.titleBarItem.setImageView1Resource(R.mipmap.image_save);
        // The save icon calls saveDial. init runs from initView, so the activity can finish during
        // view setup when an extra is missing or unparseable.
        binding.titleBarItem.setOnImageView1ClickListener(this::saveDial);
        init();
    }

    @Override
    public void initData() {
    }

    /**
     * Reads the two JSON extras. An extra that is absent, empty or parses to null closes the screen
     * and stops setup before any view is bound.
     */
    public final void init() {
        Intent intent = getIntent();

        String dialJson = intent.getStringExtra("EXTRA_DIAL_DATA");
        if (!StringUtils.isEmpty(dialJson)) {
            dialData = jsonHelper.fromJson(dialJson, DialData.class);
            if (dialData == null) {
                finish();
                return;
            }
        }

        // Also catches the case where the extra was absent or empty: dialData is only assigned
        // inside the branch above, so it is still null here.
        if (dialData == null) {
            finish();
            return;
        }

        String garvebexJson = intent.getStringExtra("EXTRA_WATCH_DIAL_DATA");
        if (!StringUtils.isEmpty(garvebexJson)) {
            garveBexData = jsonHelper.fromJson(garvebexJson, WatchDialSetting.class);
            if (garveBexData == null) {
                finish();
                return;
            }
        }
        if (garveBexData == null) {
            finish();
            return;
        }
        // Restores the saved index in the tab row. An index outside 0 to 3 matches no case in
        // highlightDateTab, so every tab stays in the unselected style.
        highlightDateTab(garveBexData.getDateNum());
        binding.editGarveBexView.setDialFormat(dialData.getDialFormat());
        binding.date1.setOnClickListener(this);
        binding.date2.setOnClickListener(this);
        binding.date3.setOnClickListener(this);
        binding.date4.setOnClickListener(this);
        // The screen type goes through StringUtils.convert, the same conversion WatchPushActivity
        // applies before recordDial.
        binding.editGarveBexView.setDialImage(dialData.getImagePath(), StringUtils.convert(dialData.getScreenType()), false);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each case sets the highlight, the preview and garveBexData to the same index from 0 to
        // 3. A new tab needs all three updated together.
        switch (view.getId()) {
            case R.id.tv_date1:
                highlightDateTab(0);
                binding.editGarveBexView.setDateNum(0);
                garveBexData.setDateNum(0);
                break;
            case R.id.tv_date2:
                highlightDateTab(1);
                binding.editGarveBexView.setDateNum(1);
                garveBexData.setDateNum(1);
                break;
            case R.id.tv_date3:
                highlightDateTab(2);
                binding.editGarveBexView.setDateNum(2);
                garveBexData.setDateNum(2);
                break;
            case R.id.tv_date4:
                highlightDateTab(3);
                binding.editGarveBexView.setDateNum(3);
                garveBexData.setDateNum(3);
                break;
        }
    }

    /**
     * Resets all four tabs to grey text on white, then restyles only the tab at tabIndex with
     * white text on shape_button_bg. Resetting first is what clears the previous selection: moving
     * from index 2 to 0 greys date3 before date1 is drawn as selected.
     */
    public final void highlightDateTab(int tabIndex) {
        int defaultTextColor = ColorUtils.getColor(this, R.color.text_color_grey);
        int defaultBgColor = ColorUtils.getColor(this, R.color.white);
        binding.date1.setTextColor(defaultTextColor);
        binding.date1.setBackgroundColor(defaultBgColor);
        binding.date2.setTextColor(defaultTextColor);
        binding.date2.setBackgroundColor(defaultBgColor);
        binding.date3.setTextColor(defaultTextColor);
        binding.date3.setBackgroundColor(defaultBgColor);
        binding.date4.setTextColor(defaultTextColor);
        binding.date4.setBackgroundColor(defaultBgColor);
        int selectTextColor = ColorUtils.getColor(this, R.color.white);
        switch (tabIndex){
            case 0:
                binding.date1.setTextColor(selectTextColor);
                binding.date1.setBackgroundResource(R.drawable.shape_button_bg);
                break;
            case 1:
                binding.date2.setTextColor(selectTextColor);
                binding.date2.setBackgroundResource(R.drawable.shape_button_bg);
                break;
            case 2:
                binding.date3.setTextColor(selectTextColor);
                binding.date3.setBackgroundResource(R.drawable.shape_button_bg);
                break;
            case 3:
                binding.date4.setTextColor(selectTextColor);
                binding.date4.setBackgroundResource(R.drawable.shape_button_bg);
                break;
        }
    }

    /**
     * Sends both objects, with the date index from the last click, through DialSender.
     * onBackPressed runs as soon as that call returns.
     */
    private void saveDial(View view) {
        DialSender.getInstance().saveDial(this,dialData, garveBexData);
        onBackPressed();
    }
}
