/*
 * Lets the user pick a custom dial from a paging image banner and hands the chosen dial id to a
 * listener. show first calls fetchDials, which reads the stored watch's custom id and requests
 * dial previews. The dialog is shown only when that id is present. The response either fills
 * bannerItems and the banner, or dismisses the dialog. Page selection and the left and right
 * arrows keep currentIndex and selectedDialId in step with the banner. Confirm passes
 * selectedDialId to the listener before dismissing.
 */
package com.rd.tengfei.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.other.DialPreviewData;
import com.stx.xhb.androidx.XBanner;

import app.binding.CheckDialBinding;

import base.BaseDialog;

import app.utils.StringUtils;

import app.imageload.ImageLoader;

import app.notification.PrefsManager;

import java.util.ArrayList;
import java.util.List;

import request.DialPreviewRequest;

import pagetransform.TransformType;

import app.http.HttpCallback;

import banner.BannerEntity;

/**
 * CheckDialDialog - 自定义表盘图片选择弹窗
 */
public class CheckDialDialog extends BaseDialog implements View.OnClickListener {

    private static final int SCROLL_IDLE = 0;
    public Context context;
    public CheckDialListener listener;
    /**
     * Holds the banner's last scroll state from onPageScrollStateChanged; the arrows act only
     * while it is 0 (idle), so their taps are ignored while a page is being swiped or is settling.
     */
    public int pageState = SCROLL_IDLE;
    public int currentIndex = 0;
    public List<BannerInfo> bannerItems = new ArrayList<>();
    /**
     * Starts empty and changes only in onPageSelected, so confirming before any page is selected
     * passes the empty string.
     */
    public String selectedDialId = "";
    public CheckDialBinding binding;
    public GarveBexBean currentWatch;

    public PrefsManager watchManager;

    public CheckDialDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.watchManager = PrefsManager.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CheckDialBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        bindClickListeners();
        setupBanner();
    }

    public final void bindClickListeners() {
        binding.btConfirm.setOnClickListener(this);
        binding.btCancel.setOnClickListener(this);
        binding.ivDialLeft.setOnClickListener(this);
        binding.ivDialRight.setOnClickListener(this);
    }

    public final void setupBanner() {
        binding.bannerDial.setPageTransformer(TransformType.Alpha);
        // Each banner page is filled by loadBannerImage when it is bound.
        binding.bannerDial.loadImage(this::loadBannerImage);
        binding.bannerDial.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position >= 0 && position < bannerItems.size()) {
                    currentIndex = position;
                    selectedDialId = bannerItems.get(position).getDialId();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                pageState = state;
            }
        });
    }

    private void loadBannerImage(XBanner banner, Object obj, View view, int position) {
        // The watch is read again for each page: shape 1 gets a circular image and any other shape
        // gets the plain loader, and both fall back to dial_market_def.
        currentWatch = watchManager.getGarveBex();
        // obj is one of the bannerItems given to setBannerData; getImagePath returns Object, so
        // toString yields the stored path string.
        String path = ((BannerInfo) obj).getImagePath().toString();
        ImageView imgView = view.findViewById(R.id.iv_dial);
        if (currentWatch.getShape() == 1) {
            ImageLoader.loadCircleImage(context, path, R.mipmap.dial_market_def, imgView);
        } else {
            ImageLoader.loadPlaceholderImage(context, path, R.mipmap.dial_market_def, imgView);
        }
    }

    public final void dismissDialog() {
        // The listener is dropped on every dismissal, so setCheckDialListener must be called again
        // before each new showing.
        listener = null;
        if (isShowing()) {
            super.dismiss();
        }
    }

    public final boolean fetchDials() {
        currentWatch = watchManager.getGarveBex();
        String customId = currentWatch.getNordicCustomWatchId();
        // With no custom id nothing is requested, and the false result keeps show from displaying
        // the dialog.
        if (StringUtils.isEmpty(customId)) {
            return false;
        }
        DialPreviewRequest request = new DialPreviewRequest();
        // Each "|" is percent-encoded for the request, so "a|b" becomes "a%7Cb".
        String fwc = customId.replace("|", "%7C");
        request.getDialPreviews(fwc, new HttpCallback<Response<List<DialPreviewData>>>() {
            @Override
            public void onSuccess(Response<List<DialPreviewData>> response) {
                // A missing response, missing data or any code other than Ok closes the dialog.
                if (response == null || response.getData() == null ||  response.getCode() != ErrorCode.Ok.getCode()) {
                    dismissDialog();
                    return;
                }
                List<DialPreviewData> list = response.getData();
                if (list == null) return;
                // An empty list returns without dismissing, so the dialog stays open with whatever
                // pages it had before.
                if (list.isEmpty()) return;
                // Clearing first stops pages from an earlier fetch from piling up when show runs
                // again.
                bannerItems.clear();
                for (DialPreviewData data : list) {
                    BannerInfo banner = new BannerInfo();
                    banner.setImagePath(data.getImagePath());
                    banner.setDialId(data.getDialId());
                    bannerItems.add(banner);
                }
                binding.bannerDial.setBannerData(R.layout.layout_xbanner_item, bannerItems);
            }

            @Override
            public void onFailure(FailBean failBean) {
                dismissDialog();
            }
        });
        // True only means the request was sent: show displays the dialog before the result
        // arrives, and a failed result closes it afterwards.
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_confirm) {
            if (listener != null) {
                listener.onDialSelected(selectedDialId);
            }
            dismissDialog();
        } else if (id == R.id.bt_cancel) {
            dismissDialog();
        } else if (id == R.id.iv_dial_left) {
            if (pageState != SCROLL_IDLE) return;
            currentIndex--;
            // Wraps to the last page: with 4 pages, left from index 0 goes to index 3.
            if (currentIndex < 0) currentIndex = bannerItems.size() - 1;
            binding.bannerDial.setBannerCurrentItem(currentIndex);
        } else if (id == R.id.iv_dial_right) {
            if (pageState != SCROLL_IDLE) return;
            currentIndex++;
            // Past the last page, right wraps back to index 0.
            if (currentIndex >= bannerItems.size()) currentIndex = 0;
            binding.bannerDial.setBannerCurrentItem(currentIndex);
        }
    }

    public void setCheckDialListener(CheckDialListener cb) {
        this.listener = cb;
    }

    @Override
    public void show() {
        // A dialog that is already showing is dismissed first, which also clears its listener.
        if (isShowing()) dismissDialog();
        if (fetchDials()) {
            super.show();
        }
    }

    public class BannerInfo implements BannerEntity {
        public String dialId;
        public String imagePath;

        public BannerInfo() {
            this.dialId = "";
            this.imagePath = "";
        }

        public String getDialId() {
            return dialId;
        }

        public void setDialId(String dialId) {
            this.dialId = dialId;
        }

        public Object getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        @Override
        public String toString() {
            return "DialBannerInfo{" +
                    "dialId='" + dialId + '\'' +
                    ", imagePath='" + imagePath + '\'' +
                    '}';
        }

        @Override
        public String getBannerUrl() {
            // Returns empty; pages get their image through loadBannerImage from imagePath instead.
            return "";
        }
    }

}
