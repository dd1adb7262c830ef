/*
 * Shows a saved ECG report for the timestamp key passed in the KEY_DATA extra. initView reads the
 * key and shows the user's height and weight. initData asks the presenter for the report, and
 * onReportReceived fills the header fields and builds one wave strip per int array in the result.
 */
package com.rd.tengfei.ui.ecg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import device.callback.ReportCallback;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.rdutils.view.EcgView;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.EcgReportBinding;

import app.history.EcgWavePresenter;

import app.utils.DateUtils;
import app.utils.DensityUtils;

import app.model.EcgReportResult;

public class EcgReportActivity extends BasePresenterActivity<EcgWavePresenter, EcgReportBinding>
        implements ReportCallback {

    /**
     * Read once in loadUserData; any value other than Imperial shows metric units.
     */
    public UnitSystem unitType;
    public UserBean userInfo;
    public String reportKey;

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public EcgReportBinding createBinding() {
        return EcgReportBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initView() {
        // The same extra that EcgActivity and EcgHistoryActivity fill with a timestamp as text.
        reportKey = getIntent().getStringExtra("KEY_DATA");
        if (reportKey == null) finish();
        binding.titleBarItem.initTitle(this, R.string.ecg_check, true);
        // Must run before showUserInfo, which reads userInfo and unitType.
        loadUserData();
        showUserInfo();
    }

    public final void showUserInfo() {
        if (unitType == UnitSystem.Imperial) {
            binding.bottomBinding.tvStature.setText(String.valueOf(userInfo.getHeightIn()));
            binding.bottomBinding.tvStatureUnit.setText(R.string.imperial_inch_kuo);
            binding.bottomBinding.tvWeight.setText(String.valueOf(userInfo.getWeightIn()));
            binding.bottomBinding.tvWeightUnit.setText(R.string.imperial_pound_kuo);
        } else {
            binding.bottomBinding.tvStature.setText(String.valueOf(userInfo.getHeight()));
            binding.bottomBinding.tvStatureUnit.setText(R.string.centimeter_kuo);
            binding.bottomBinding.tvWeight.setText(String.valueOf(userInfo.getWeight()));
            binding.bottomBinding.tvWeightUnit.setText(R.string.kilogram_kuo);
        }
    }

    public final void loadUserData() {
        userInfo = getAppConfig().getUserBean();
        unitType = getAppConfig().getUnitSystem();
    }

    @Override
    public void initData() {
        // Uses the reportKey read in initView; the result comes back through onReportReceived.
        presenter.loadEcgWave(reportKey);
    }

    @Override
    public EcgWavePresenter createPresenter() {
        return new EcgWavePresenter(this);
    }

    @Override
    public void onReportReceived(EcgReportResult report) {
        // A missing report or record leaves the screen unchanged.
        if (report == null || report.getEcgBean() == null) return;
        binding.bottomBinding.tvHeart.setText(String.valueOf(report.getEcgBean().getAvgHr()));
        binding.titleBinding.tvSpeed.setText(String.valueOf(report.getEcgBean().getEcgSpeed()));
        binding.titleBinding.tvGain.setText(String.valueOf(report.getEcgBean().getEcgGain()));
        // Dashes in the formatted time are shown as slashes.
        binding.titleBinding.tvTime.setText(DateUtils.formatDateTime(report.getEcgBean().getWatchDate()).replace("-", "/"));
        // Old strips are removed first so repeated reports do not stack. The header fields stay
        // filled even when there is no wave data.
        binding.lrEcg.removeAllViews();

        if (report.getWaveList() == null || report.getWaveList().isEmpty()) return;
        // Each int array becomes its own strip, added in list order.
        for (int[] wave : report.getWaveList()) {
            addEcgWave(wave);
        }
    }

    public final void addEcgWave(int[] data) {
        EcgView ecgView = createEcgView();
        ecgView.reset();
        //设置最大AD电压
        ecgView.setMax(600);
        ecgView.setMin(-400);
        // The data count equals the array length, so the whole row fits in one strip drawn as a
        // one-second span.
        ecgView.setDataCount(data.length, false);
        ecgView.setShowSeconds(1f);
        ecgView.setData(data);
        binding.lrEcg.addView(ecgView);
    }

    public final EcgView createEcgView() {
        EcgView ecgView = new EcgView(this);
        // Full width and 100 dp tall, converted to pixels for this screen's density.
        ecgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 100)));
        ecgView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        ecgView.setHeartGridBorderColor(ContextCompat.getColor(this, R.color.gray_b));
        // Grid lines are transparent, so only the gray grid border and the accent-colored trace
        // are visible.
        ecgView.setHeartGridLineColor(ContextCompat.getColor(this, R.color.transparent));
        ecgView.setHeartColor(ContextCompat.getColor(this, R.color.colorAccent));
        ecgView.setHeartGridBorder(1);
        ecgView.setHeartLineBorder(DensityUtils.dp2px(this, 2));
        return ecgView;
    }

}
