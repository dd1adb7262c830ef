/*
 * Edits one stored QR code. It reads the app type and QR key from the intent, loads the saved bean
 * and renders its content as a 200-pixel QR bitmap. The content can be replaced through the image
 * picker, whose scan result arrives in onContentScanned. Clear wipes and saves the bean at once.
 * Save checks the content and the name, stores the bean locally and then sends it through the
 * presenter, closing only when the send succeeds. Content is limited by a byte count from the QR
 * config, and the name is limited to 40 UTF-8 bytes by TextLengthLimitWatcher.
 */
package com.rd.tengfei.ui.qrcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import callback.ConfirmCallback;

import com.ailiwean.core.helper.QRCodeEncoder;
import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.QrCodeBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.QrCodeSetBinding;

import app.imageload.ImageLoader;

import app.utils.Logger;
import app.utils.StringUtils;

import qrview.QrCodeSetView;

import dialog.QrImagePickerDialog;

import listener.QrCodeSetContract;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import toast.ToastUtils;

import qrpresenter.QrCodeSetPresenter;

import adapters.QrCodeAdapter;

public class QrCodeSetActivity extends BasePresenterActivity<QrCodeSetPresenter, QrCodeSetBinding> implements QrCodeSetContract, QrCodeSetView {
    public QrImagePickerDialog imagePicker;
    /**
     * Kept so it can be recycled in onDestroy. Each new generateQrBitmap call replaces it.
     */
    public Bitmap qrBitmap = null;
    public String appType = "";
    public String qrTypeKey = "";
    /**
     * The working content. The bean takes it only on save or clear.
     */
    public String content = "";
    public String name = "";
    public QrCodeBean qrCodeBean;


    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Uses appType and qrTypeKey, which setupInput sets from the intent.
        qrCodeBean = getAppConfig().getQrCodeBean(appType, qrTypeKey);
        content = qrCodeBean.getContent();
        name = qrCodeBean.getName();
        generateQrBitmap();
        if (!StringUtils.isEmpty(name))
            binding.nameInput.setText(name);
    }

    @Override
    public QrCodeSetBinding createBinding() {
        return QrCodeSetBinding.inflate(LayoutInflater.from(this));
    }

    public final void setupInput() {
        appType = getIntent().getStringExtra("APP_TYPE_KEY");
        qrTypeKey = getIntent().getStringExtra("QR_TYPE_KEY");
        if (StringUtils.isEmpty(appType) || StringUtils.isEmpty(qrTypeKey)) {
            finish();
            return;
        }

        // The app type is turned into an index into typeTable, and an index out of range closes
        // the screen. Column 0 of the matching row is the title resource.
        int index = StringUtils.toIndex(appType);
        if (index < 0 || index >= QrCodeAdapter.typeTable.length) {
            finish();
            return;
        }
        binding.titleBarItem.setupTitleBar(this, QrCodeAdapter.typeTable[index][0], true);
        // The 40 is a UTF-8 byte limit, not a character count.
        binding.nameInput.addTextChangedListener(new TextLengthLimitWatcher(binding.nameInput, 40));
        imagePicker = new QrImagePickerDialog(this, this);
    }

    @Override
    public QrCodeSetPresenter createPresenter() {
        return new QrCodeSetPresenter(this);
    }

    @Override
    public ChangesDeviceEvent getDeviceChangeEvent() {
        return getApp().getDeviceChangeEvent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker sees the result first, so a picked image can be decoded into content.
        if (imagePicker != null)
            imagePicker.handleResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_replace: {
                // The picker opens only after the user confirms.
                getPermissionHelper().confirm(this::showImagePicker);
                break;
            }
            case R.id.bt_clear: {
                // Clearing saves the empty bean at once and shows the default image, so an earlier
                // code is lost even without pressing save.
                content = "";
                name = "";
                qrCodeBean.setName("");
                qrCodeBean.setContent(content);
                getAppConfig().saveQrCodeBean(qrCodeBean);
                binding.qrCode.setImageResource(R.mipmap.qr_def_image);
                binding.nameInput.setText("");
                break;
            }
            case R.id.bt_save: {
                String tmpName = binding.nameInput.getText().toString();
                // Checks run in this order: content present, name present, content within the byte
                // limit. The first one that fails shows its message and stops the save.
                if (content.equals("")) {
                    ToastUtils.showInfoToast(R.string.qr_code_not_check);
                    return;
                }
                if (StringUtils.isEmpty(tmpName)) {
                    ToastUtils.showInfoToast(R.string.qr_code_please_enter);
                    return;
                }
                if (isContentTooLong(content)) {
                    ToastUtils.showSuccessToast(R.string.qr_code_too_long);
                    return;
                }
                qrCodeBean.setContent(content);
                qrCodeBean.setName(tmpName);
                // The bean is stored locally before the send, so the local copy is kept even when
                // the presenter reports no connection.
                getAppConfig().saveQrCodeBean(qrCodeBean);
                if (presenter.saveQrCode(qrCodeBean)) {
                    ToastUtils.showInfoToast(R.string.qr_code_save_success);
                    finish();
                } else {
                    ToastUtils.showInfoToast(R.string.not_connected);
                }
                break;
            }
            default:
                break;
        }
    }

    private void showImagePicker(ConfirmCallback callback, boolean confirm) {
        if (!confirm) return;
        imagePicker.show();
    }

    @Override
    public void onContentScanned(String url) {
        // Oversized or empty scans are rejected, and the previous content and image stay.
        if (isContentTooLong(url)) {
            ToastUtils.showSuccessToast(R.string.qr_code_too_long);
            return;
        }
        this.content = url;
        generateQrBitmap();
    }

    public final boolean isContentTooLong(String content) {
        // Empty content counts as too long, so an empty scan is rejected too.
        if (StringUtils.isEmpty(content)) return true;

        int maxContentLength = getAppConfig().getQrConfig().getMaxBytesLen();
        // The length is measured in UTF-8 bytes. For example, with a limit of 100, 40 Chinese
        // characters at 3 bytes each make 120 bytes, which is too long.
        int constentLength = content.getBytes(StandardCharsets.UTF_8).length;
        //Check content length
        Logger.d("QrCode maxBytesLen:" + maxContentLength + " contentUtf8Len:" + constentLength + " content:" + content);
        return constentLength > maxContentLength;
    }

    public final void generateQrBitmap() {
        // Empty content leaves whatever image is currently shown.
        if (StringUtils.isEmpty(content)) return;
        qrBitmap = QRCodeEncoder.syncEncodeQRCode(content, 200);
        if (qrBitmap != null)
            ImageLoader.loadBitmap(this, qrBitmap, binding.qrCode);

    }


    @Override
    public void initView() {
        setupInput();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (qrBitmap != null)
            qrBitmap.recycle();
    }


    @Override
    public Context getContext() {
        return this;
    }


    /**
     * Trims newly typed or pasted text so that the field stays within maxBytes UTF-8 bytes.
     */
    public class TextLengthLimitWatcher implements TextWatcher {

        public EditText editText;
        public int maxBytes;

        public TextLengthLimitWatcher(EditText editText, int maxBytes) {
            this.editText = editText;
            this.maxBytes = maxBytes;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (s == null) {
                    return;
                }
                // count is the number of characters just inserted at start. The loop keeps only
                // the first index of them, lowering index until the result fits. For example, with
                // a limit of 40, 38 bytes already present and "中文" pasted: index 2 gives 44 bytes,
                // index 1 gives 41, index 0 gives 38, which fits.
                if (count > 0 && maxBytes > 0) {
                    int index = count;
                    String temp;
                    while (true) {
                        //截取组件的元素
                        temp = s.toString().substring(0, start + index) + s.toString().substring(start + count);
                        //判断编码
                        if (temp.getBytes("UTF-8").length <= maxBytes) {
                            break;
                        }
                        if (index-- <= 0) {
                            break;
                        }
                    }

                    //判断是否超过字符长度
                    if (!temp.equals(s.toString())) {
                        editText.setText(temp);
                        // Puts the cursor right after the part of the insertion that was kept.
                        editText.setSelection(start + index);
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

}
