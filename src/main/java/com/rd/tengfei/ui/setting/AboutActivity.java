package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import apppresenter.AboutPresenter;

import appview.AboutView;

import com.rd.kingstar.fit.R;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.app.AppVersionResBean;
import com.rd.tengfei.dialog.ConfirmDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.AboutBinding;

import java.util.Calendar;

public class AboutActivity extends BasePresenterActivity<AboutPresenter, AboutBinding> implements AboutView {
    /**
     * Holds the server version wrapped in brackets, as set by showVersion; it stays empty until a
     * check has answered and is shown as a hint only after the dialog confirms.
     */
    public String versionText = "";
    public ConfirmDialog updateDialog;

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    public final void checkVersion() {
        presenter.checkVersion();
    }

    @SuppressLint("SetTextI18n")
    public final void showCopyright() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The text is the prefix string, the current year and the suffix string; onResume rebuilds
        // it, so the year is refreshed whenever the screen comes back.
        String copyright = getString(R.string.app_copyright) + year + getString(R.string.app_copyright_end);
        binding.copyright.setText(copyright);
    }

    @Override
    public AboutBinding createBinding() {
        return AboutBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public AboutPresenter createPresenter() {
        return new AboutPresenter(this);
    }

    @Override
    public void showVersion(AppVersionResBean resBean) {
        binding.version.setLoading(false);
        // versionText is updated on every answer, even when no update exists, so a confirmed
        // "latest version" dialog still puts the bracketed version in the hint.
        versionText = "(" + resBean.getVersion() + ")";
        String content;
        if (resBean.isUpdate()) {
            binding.version.setPoint(true);
            content = getContext().getResources().getString(R.string.app_have_new_ver) + versionText;
        } else {
            binding.version.setPoint(false);
            content = getContext().getResources().getString(R.string.latest_version);
        }
        // updateDialog is dereferenced directly and relies on initView having created it.
        updateDialog.setMessage(content);
        updateDialog.show();
    }

    @Override
    public void initView() {
        binding.titleBar.setTitle(this, R.string.about, true);
        binding.version.setPoint(false);
        binding.versionText.setText("Version: 1.0.3");
        updateDialog = new ConfirmDialog(this, false);
        binding.icon.setOnLongClickListener(this::onVersionLongClick);
        updateDialog.setCheckListener(this::setVersionHint);
    }

    /**
     * Only a true result changes the hint; false leaves the empty hint set by the last tap.
     */
    private void setVersionHint(boolean result) {
        if (result) {
            binding.version.setHint(versionText);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mi_user_agreement:
                navigateTo(UserPolicyActivity.class, false);
                break;
            case R.id.mi_privacy_policy:
                navigateTo(PrivacyPolicyActivity.class, false);
                break;
            case R.id.mi_version:
                binding.version.setPoint(false);
                binding.version.setHint("");
                // The loading indicator gets a 10 * 1000 = 10,000 ms limit; showVersion stops it
                // earlier, and because showError does nothing, a failed check ends only at this
                // limit.
                binding.version.startLoading(10 * 1000L);
                checkVersion();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updateDialog != null) {
            // Detaching the listener stops the dialog from calling setVersionHint on a destroyed
            // screen.
            updateDialog.setCheckListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showCopyright();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * A long press on the app icon opens the version detail (server switch, log export).
     */
    private boolean onVersionLongClick(View v) {
        navigateTo(VersionDetailActivity.class, false);
        return true;
    }

    @Override
    public void showError(FailBean bean) {

    }
}
