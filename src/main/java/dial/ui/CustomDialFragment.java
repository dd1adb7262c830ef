/*
 * Lets the user build a custom watch face from a server template and a picture of their own.
 * loadFirstPage asks the presenter for page 1 of dial type "2", and onDialPageResult takes the
 * first returned dial as the template in dialData. It also creates pushDial, a WatchDialSetting
 * that collects the user's edits. Date-tab clicks and picked pictures update the preview view and
 * pushDial together, and upload sends dialData with pushDial to the watch. Picture picking goes
 * through a permission confirmation and then the cropper, whose output size comes from the watch's
 * GarveBexBean dimensions. Both objects are saved to the state bundle as JSON and read back in
 * initBundle.
 */
package dial.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import callback.ConfirmCallback;

import com.google.gson.Gson;
import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.device.GarveBexPageReq;
import com.rd.rdhttp.bean.http.device.GarveBexPageRes;
import com.rd.rdhttp.bean.other.DialData;

import app.binding.CustomGarveBexBinding;

import app.utils.StringUtils;
import app.utils.BitmapScaler;

import androidx.core.content.ContextCompat;

import dial.DialSender;

import crop.ImageCropper;

import base.BaseFragment;

import model.WatchDialSetting;

import mvp.DialPresenter;

import toast.ToastUtils;

import app.garvebex.GarveBexCallback;

import java.io.File;
import java.util.ArrayList;

/**
 * 描述:自定义表盘
 */
public class CustomDialFragment extends BaseFragment<DialPresenter, CustomGarveBexBinding> implements GarveBexCallback {
    /**
     * Template dial, taken from the first entry of a page result or restored from saved state; it
     * is null until one of those happens.
     */
    public DialData dialData;
    public GarveBexPageReq pageReq;
    public ImageCropper imageCropper;
    /**
     * Pending edits to the template, namely the picked image path and the date position; upload
     * sends it together with dialData.
     */
    public WatchDialSetting pushDial;
    /**
     * Serialises dialData and pushDial to JSON strings for the saved-state bundle.
     */
    public final Gson gson = new Gson();

    /**
     * Receives the cropped file from ImageCropper. The file is dropped unless a template and an
     * edit state exist and the path is a regular file. Otherwise its absolute path goes into
     * pushDial and the preview is redrawn with the template's screen type. The preview call passes
     * true here, where template images pass false.
     */
    private void onPictureSelected(File file) {
        if (dialData == null || file == null || !file.isFile()) {
            return;
        }
        if (dialData == null) {
            return;
        }
        if (this.pushDial == null) {
            return;
        }
        pushDial.setImagePath(file.getAbsolutePath());
        binding.editGarveBexView.setDialImage(pushDial.getImagePath(), StringUtils.toInt(dialData.getScreenType()), true);
    }

    /**
     * Runs with the permission helper's result and opens the picker only when the boolean is true.
     * The size limit is 20 * 1024 = 20480 for MTK watches and 500 * 1024 = 512000 for all others.
     */
    private void applyUploadLimit(ConfirmCallback callback, boolean b) {
        if (b) {
            int size = checkMtkDevice() ? 20 * 1024 : 500 * 1024;
            imageCropper.selectPicture(size);
        }
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Restores dialData and pushDial from any bundle the base class hands in.
        restoreState(bundle);
    }

    @Override
    public void initView() {
        // initListeners also starts the first page load.
        initListeners();
    }

    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    @Override
    public void onDialPageResult(GarveBexPageRes filterRes) {
        ArrayList<DialData> data = filterRes.getData();
        // An empty page keeps the earlier template, and the loading state set by loadFirstPage
        // stays on screen.
        if (data.isEmpty()) {
            return;
        }
        this.dialData = data.get(0);
        if (this.dialData == null) {
            return;
        }
        // Switches from the loading state to the editor content.
        showState(0);
        // A fresh edit state built from the template replaces any earlier one, so a reload
        // discards a picked picture and date choice.
        this.pushDial = new WatchDialSetting(dialData, true);
        highlightDateTab(pushDial.getDateNum());
        binding.editGarveBexView.setDialFormat(dialData.getDialFormat());
        binding.editGarveBexView.setDialImage(dialData.getImagePath(), StringUtils.toInt(dialData.getScreenType()), false);
    }

    /**
     * 切换日期
     */
    public final void highlightDateTab(int index) {
        // Resets all four date tabs to grey on the plain background, then marks the tab that
        // matches index. An index outside 0..3 leaves no tab marked.
        int imageColorNormal = ContextCompat.getColor(getBaseActivity(), R.color.text_color_grey);
        int imageColorSelected = ContextCompat.getColor(getBaseActivity(), R.color.white);
        binding.tvDate1.setTextColor(imageColorNormal);
        binding.tvDate1.setBackgroundResource(R.drawable.bg_fff);
        binding.tvDate2.setTextColor(imageColorNormal);
        binding.tvDate2.setBackgroundResource(R.drawable.bg_fff);
        binding.tvDate3.setTextColor(imageColorNormal);
        binding.tvDate3.setBackgroundResource(R.drawable.bg_fff);
        binding.tvDate4.setTextColor(imageColorNormal);
        binding.tvDate4.setBackgroundResource(R.drawable.bg_fff);
        switch (index) {
            case 0:
                binding.tvDate1.setTextColor(imageColorSelected);
                binding.tvDate1.setBackgroundResource(R.drawable.shape_button_bg);
                break;
            case 1:
                binding.tvDate2.setTextColor(imageColorSelected);
                binding.tvDate2.setBackgroundResource(R.drawable.shape_button_bg);
                break;
            case 2:
                binding.tvDate3.setTextColor(imageColorSelected);
                binding.tvDate3.setBackgroundResource(R.drawable.shape_button_bg);
                break;
            case 3:
                binding.tvDate4.setTextColor(imageColorSelected);
                binding.tvDate4.setBackgroundResource(R.drawable.shape_button_bg);
                break;
        }
    }

    @Override
    public void onDialPageRequest(GarveBexPageReq edit) {
        // Stores the request object the presenter hands over; loadFirstPage passes it back on each
        // fetch.
        pageReq = edit;
    }

    @Override
    public CustomGarveBexBinding createBinding(LayoutInflater inflater, ViewGroup collector) {
        return CustomGarveBexBinding.inflate(inflater, collector, false);
    }

    @SuppressLint("DefaultLocale")
    public final void loadFirstPage() {
        // Shows the loading layout, then requests page 1 of dial type "2".
        showState(1);
        presenter.getDialPage(pageReq, "2", 1);
    }

    /**
     * 初始化监听器
     */
    public final void initListeners() {
        binding.tvPicture.setOnClickListener(this);
        binding.tvDefault.setOnClickListener(this);
        binding.tvDate1.setOnClickListener(this);
        binding.tvDate2.setOnClickListener(this);
        binding.tvDate3.setOnClickListener(this);
        binding.tvDate4.setOnClickListener(this);
        binding.loading.updateButton.setOnClickListener(this);
        // The connected watch's face dimensions set the crop output size, so the picked picture
        // matches the screen.
        GarveBexBean w = getBaseActivity().getWatchSettings().getGarveBexBean();
        int width = w.getWidth();
        int height = w.getHeight();
        // The cropper hands each cropped file to onPictureSelected.
        imageCropper = new ImageCropper(getBaseActivity(), this::onPictureSelected);
        imageCropper.setOutputSize(width, height);
        loadFirstPage();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Each date tab passes the same index, 0 to 3, to the highlight, the preview and pushDial
        // (when it exists), which keeps the three in step.
        if (id == R.id.tv_date1) {
            highlightDateTab(0);
            binding.editGarveBexView.setDateNum(0);
            if (pushDial != null) {
                this.pushDial.setDateNum(0);
            }
        } else if (id == R.id.tv_date2) {
            highlightDateTab(1);
            binding.editGarveBexView.setDateNum(1);
            if (pushDial != null) {
                this.pushDial.setDateNum(1);
            }
        } else if (id == R.id.tv_date3) {
            highlightDateTab(2);
            binding.editGarveBexView.setDateNum(2);
            if (pushDial != null) {
                this.pushDial.setDateNum(2);
            }
        } else if (id == R.id.tv_date4) {
            highlightDateTab(3);
            binding.editGarveBexView.setDateNum(3);
            if (pushDial != null) {
                this.pushDial.setDateNum(3);
            }
        } else if (id == R.id.tv_picture) {
            // The permission helper calls applyUploadLimit with its result, and that result
            // decides whether the picker opens.
            getBaseActivity().getPermissionHelper().confirm(this::applyUploadLimit);
        } else if (id == R.id.tv_default) {
            // Returns the editor to the template: date position 0, the template image in the
            // preview, and an empty image path in pushDial.
            highlightDateTab(0);
            binding.editGarveBexView.setDateNum(0);
            binding.editGarveBexView.setDialImage(dialData.getImagePath(), StringUtils.toInt(dialData.getScreenType()), false);
            if (pushDial != null) {
                this.pushDial.setImagePath("");
                this.pushDial.setDateNum(0);
            }
        } else if (id == R.id.bt_update) {
            // The retry button in the error layout reloads the first page.
            loadFirstPage();
        }
    }

    @Override
    public ChangesDeviceEvent getDeviceEvent() {
        return getBaseActivity().getDeviceManager().getChangesDeviceEvent();
    }

    /**
     * Returns true only when a device event and its BleBase both exist and report MTK. With no
     * connection information it returns false, so the 512000 limit applies.
     */
    public final boolean checkMtkDevice() {
        ChangesDeviceEvent deviceEvent = getDeviceEvent();
        if (deviceEvent != null) {
            BleBase ble = deviceEvent.getBleBase();
            if (ble != null) {
                return ble.isMtkDevice();
            }
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each object is stored only when non-null, under the keys that restoreState reads.
        if (dialData != null) {
            String string = gson.toJson(dialData);
            outState.putString("WATCH_DIAL", string);
        }
        if (pushDial != null) {
            String string = gson.toJson(pushDial);
            outState.putString("WATCH_PUSH_DIAL", string);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Reads back the JSON written by onSaveInstanceState. If the edit state parses to null but a
     * template was restored, a fresh edit state is built from that template.
     */
    public final void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String data = savedInstanceState.getString("WATCH_DIAL");
            if (!StringUtils.isEmpty(data)) {
                this.dialData = gson.fromJson(data, DialData.class);
            }

            String data2 = savedInstanceState.getString("WATCH_PUSH_DIAL");
            if (!StringUtils.isEmpty(data2)) {
                this.pushDial = gson.fromJson(data2, WatchDialSetting.class);
                if (pushDial == null) {
                    if (dialData != null) {
                        this.pushDial = new WatchDialSetting(dialData, true);
                    }
                }
            }
        }
    }

    @Override
    public DialPresenter createPresenter() {
        return new DialPresenter(this);
    }

    /**
     * 状态显示
     *
     * @param s 0:内容 1:显示加载 2:显示加载失败
     */
    public final void showState(int s) {
        // Case 1 shows lin with the loading layout and hides the error layout. Case 0 shows
        // lrLoading and hides lin. Any other value, such as 2 from onFailed, shows lin with the
        // error layout and its retry button.
        switch (s) {
            case 1:
                binding.lrLoading.setVisibility(View.GONE);
                binding.lin.setVisibility(View.VISIBLE);
                binding.loading.loadingLayout.setVisibility(View.VISIBLE);
                binding.loading.errorLayout.setVisibility(View.GONE);
                break;
            default:
                binding.lrLoading.setVisibility(View.GONE);
                binding.lin.setVisibility(View.VISIBLE);
                binding.loading.loadingLayout.setVisibility(View.GONE);
                binding.loading.errorLayout.setVisibility(View.VISIBLE);
                break;
            case 0:
                binding.lrLoading.setVisibility(View.VISIBLE);
                binding.lin.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onFailed(FailBean failBean) {
        // A failed page request switches to the error layout, from which bt_update retries.
        showState(2);
    }

    /**
     * Sends the template and the edits through DialSender, but only once both exist and the picked
     * image path passes BitmapScaler's check. Otherwise it asks the user to select a picture.
     */
    public void upload() {
        if (dialData == null) {
            return;
        }
        if (pushDial == null) {
            return;
        }
        if (BitmapScaler.isValidImage(pushDial.getImagePath())) {
            DialSender.getInstance().sendDial(getBaseActivity(), dialData, pushDial);
        } else {
            ToastUtils.showInfoToast(R.string.please_select_picture);
        }
    }

    @Override
    public void initData() {
    }
}
