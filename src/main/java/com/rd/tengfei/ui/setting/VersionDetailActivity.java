/*
 * Shows fixed version strings, offers export of stored logs, and lets the user switch between
 * three backend servers. initView fills the texts and builds the confirm dialog. initData then
 * uses that dialog, so initView has to run first. initData sets up the log-share row and wires the
 * three server rows. Tapping a row records its index and opens the dialog. Confirming saves the
 * index, logs out any signed-in user and restarts the app at StartActivity. Exporting zips the
 * storage directory into the log directory on a background task, deletes the zipped source
 * entries, then shares the zip.
 */
package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.tengfei.dialog.ConfirmDeleteDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.start.StartActivity;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;

import dc.VersionDetailView;

import app.binding.VersionDetailBinding;

import app.utils.DateUtils;
import app.utils.FileUtils;
import app.utils.StorageManager;
import app.utils.StringUtils;
import app.utils.ZipCompressor;

import bluetooth.BluetoothAdapterHelper;

import java.io.File;

import m8.JsonHelper;

import org.litepal.R;

import pc.AppConfigManager;

import rc.AsyncTaskRunner;
import rc.TaskCallback;

import sc.FileShareUtils;

import ub.VersionDetailPresenter;

/**
 * Des:软件版本信息
 */
public class VersionDetailActivity extends BasePresenterActivity<VersionDetailPresenter, VersionDetailBinding> implements VersionDetailView {

    /**
     * Created in initView; its confirm listener is attached in initData.
     */
    public ConfirmDeleteDialog testEnvDialog;

    /**
     * Index 0, 1 or 2 matches the miServer, miPre and miOnline rows. It starts from the saved
     * config and changes on each row tap, before the user confirms. Cancelling leaves the tapped
     * value here, but the checkmark and the saved config stay as they were.
     */
    public int selectedIndex;
    /**
     * Stays empty until the background task builds a path, and onComplete shares nothing while it
     * is empty.
     */
    public String zipPath = "";

    public VersionDetailActivity() {
        new JsonHelper();
    }

    @Override
    public VersionDetailPresenter createPresenter() {
        return new VersionDetailPresenter(this);
    }

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initView() {

        binding.titleBarItem.initTitle(this, R.string.app_name, true);

        binding.versionCodeText.setText("103");
        binding.versionNameText.setText("1.0.3");
        binding.versionDetailText.setText("1.0.3-20220809");

        BluetoothAdapterHelper.getInstance().isEnabled();

        testEnvDialog = new ConfirmDeleteDialog(this);
        testEnvDialog.setContent("确定切换后台测试环境？此操作将会重启App。");
    }


    @Override
    public void initData() {
        updateExportVisibility();
        initClickListeners();

        // testEnvDialog is only assigned in initView, so this line needs initView to have run.
        testEnvDialog.setOnConfirmListener(this::onTestEnvConfirmed);
    }


    /**
     * A false result, meaning the dialog was declined, changes nothing.
     */
    private void onTestEnvConfirmed(boolean confirmed) {
        if (confirmed) {
            // Passing true persists the index, so the restarted app reads the new server choice.
            updateSelection(selectedIndex, true);
            if (UserAccountUnity.isLoggedIn(this)) {
                UserAccountUnity.logout(this);
            }
            getApp().restartApp(StartActivity.class);
        }
    }


    @Override
    public VersionDetailBinding createBinding() {
        return VersionDetailBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Does nothing, and attaches no click listener, when either path is empty. Otherwise it shows
     * the share row only when the storage directory has at least one entry. It also clears old
     * zips from the log directory each time it runs.
     */
    public final void updateExportVisibility() {
        String filePath = FileUtils.getLogDir(getContext()).getAbsolutePath(); //log地址
        String storagePath = StorageManager.getInstance().getStoragePath(); //手机内部存储的文件地址
        if (!StringUtils.isEmpty(storagePath) && !StringUtils.isEmpty(filePath)) {

            // 获取文件
            File file = new File(storagePath);
            // File.list() returns null for a non-directory or on an I/O error, so the null check
            // comes before reading the length.
            if (file.exists() && file.isDirectory() && file.list() != null && file.list().length > 0) {
                binding.txtShareLog.setVisibility(View.VISIBLE);
            } else {
                binding.txtShareLog.setVisibility(View.GONE);
            }

            // 先删除上次产生的压缩文件
            File fileDir = new File(filePath);
            // Only top-level entries of the log directory whose names end in ".zip" are deleted;
            // the other log files stay.
            File[] childFileArr = fileDir.listFiles();
            if (childFileArr != null && childFileArr.length > 0) {
                for (File childFile : childFileArr) {
                    if (childFile != null && childFile.getName().endsWith(".zip")) {
                        childFile.delete();
                    }
                }
            }
            binding.txtShareLog.setOnClickListener(view -> {
                exportLogs(filePath, storagePath, file, view);
            });
        }
    }

    /**
     * The zip is named from the current time, so it is placed as destDir + "/" + the formatted
     * timestamp + ".zip". zipPath is a field because onComplete reads the value that
     * doInBackground set.
     */
    private void exportLogs(String destDir, String srcPath, File srcDir, View view) {
        AsyncTaskRunner.execute(new TaskCallback() {
            @Override
            public void doInBackground() {
                // 生成压缩文件的路径
                zipPath = destDir + File.separator + DateUtils.formatTimestamp(System.currentTimeMillis()) + ".zip";
                ZipCompressor.INSTANCE.zip(srcPath, zipPath);
                // After zipping, each direct entry of the source directory is deleted. File.delete
                // fails on a non-empty subdirectory, so such subdirectories remain.
                File[] fileArr = srcDir.listFiles();
                if (fileArr != null && fileArr.length > 0) {
                    for (File file : fileArr) {
                        if (file != null) {
                            file.delete();
                        }
                    }
                }
            }

            @Override
            public void onComplete() {
                if (StringUtils.isEmpty(zipPath)) {
                    return;
                }
                FileShareUtils.shareFile(VersionDetailActivity.this, new File(zipPath));
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initClickListeners() {
        // Shows the stored choice without saving it again, since it was just read from config.
        selectedIndex = AppConfigManager.getInstance().getServerIndex();
        updateSelection(selectedIndex, false);

        // Initialize click handlers
        binding.miServer.setOnClickListener(this::onFirstItemClick);
        binding.miPre.setOnClickListener(this::onSecondItemClick);
        binding.miOnline.setOnClickListener(this::onThirdItemClick);
    }

    private void onFirstItemClick(View v) {
        selectedIndex = 0;
        testEnvDialog.show();
    }

    private void onSecondItemClick(View v) {
        selectedIndex = 1;
        testEnvDialog.show();
    }

    private void onThirdItemClick(View v) {
        selectedIndex = 2;
        testEnvDialog.show();
    }

    /**
     * All three end icons are hidden first, then the one for the index is shown. An index outside
     * 0 to 2 leaves all three hidden, but it is still saved when saveToConfig is true.
     */
    public final void updateSelection(int index, boolean saveToConfig) {
        binding.miServer.getImageViewEnd().setVisibility(View.GONE);
        binding.miPre.getImageViewEnd().setVisibility(View.GONE);
        binding.miOnline.getImageViewEnd().setVisibility(View.GONE);

        switch (index) {
            case 0:
                binding.miServer.getImageViewEnd().setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.miPre.getImageViewEnd().setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.miOnline.getImageViewEnd().setVisibility(View.VISIBLE);
                break;
        }
        if (saveToConfig) {
            AppConfigManager.getInstance().setServerIndex(index);
        }
    }

}
