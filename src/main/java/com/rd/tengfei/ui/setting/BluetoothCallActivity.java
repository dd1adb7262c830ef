/*
 * Shows a three-picture guide for Bluetooth calling whose text follows the visible page, plus
 * buttons to open settings or go back. initView puts the three pictures into the carousel, records
 * the starting page, and a page listener picks one of three guide texts from the distance between
 * the selected page and that start. The settings button opens system settings through
 * KeyboardUtils and the return button acts as back.
 */
package com.rd.tengfei.ui.setting;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.ActivityBluetoothCallBinding;

import devicepresenter.BluetoothCallPresenter;

import deviceview.BluetoothCallView;

import java.util.ArrayList;

import app.utils.KeyboardUtils;

/**
 * 蓝牙通话操作说明
 */
public class BluetoothCallActivity extends BasePresenterActivity<BluetoothCallPresenter, ActivityBluetoothCallBinding> implements BluetoothCallView {

    /**
     * Picture resource IDs in guide order; the carousel receives this list.
     */
    public ArrayList<Integer> images = new ArrayList<>();
    /**
     * The page the guide starts on (the first picture); -1 until the carousel has pages.
     */
    public int currentPage = -1;

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public ActivityBluetoothCallBinding createBinding() {
        return ActivityBluetoothCallBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public BluetoothCallPresenter createPresenter() {
        return new BluetoothCallPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBar.setTitle(this, R.string.bluetooth_call, true);
        images.add(R.mipmap.btcall_page_1);
        images.add(R.mipmap.btcall_page_2);
        images.add(R.mipmap.btcall_page_3);
        binding.carouselView.setImages(images);
        // Read right after the images are set; if the carousel reports a negative page, the first
        // onPageSelected call supplies the reference instead.
        currentPage = binding.carouselView.getCurrentItem();
        binding.carouselView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // currentPage is the page that shows the first picture, so the distance from it
                // (modulo the three pictures) says which guide text belongs to page i.
                if (currentPage >= 0) {
                    if (currentPage > i) {
                        //反向滚动
                        switch (Math.abs(i - currentPage) % 3) {
                            case 0:
                                binding.contentText.setText(R.string.bluetooth_call_guide1);
                                break;
                            case 1:
                                binding.contentText.setText(R.string.bluetooth_call_guide3);
                                break;
                            case 2:
                                binding.contentText.setText(R.string.bluetooth_call_guide2);
                                break;
                        }
                    } else {
                        //正向滚动
                        switch (Math.abs(i - currentPage) % 3) {
                            case 0:
                                binding.contentText.setText(R.string.bluetooth_call_guide1);
                                break;
                            case 1:
                                binding.contentText.setText(R.string.bluetooth_call_guide2);
                                break;
                            case 2:
                                binding.contentText.setText(R.string.bluetooth_call_guide3);
                                break;
                        }
                    }
                } else {
                    // While no start page is known, the first selected page becomes the reference
                    // and the text is left unchanged.
                    currentPage = i;
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        binding.goSettingText.setOnClickListener(this::onSettingsClick);
        binding.returnText.setOnClickListener(this::onBackClick);
    }

    private void onSettingsClick(View v) {
        KeyboardUtils.openSettings(this);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

}
