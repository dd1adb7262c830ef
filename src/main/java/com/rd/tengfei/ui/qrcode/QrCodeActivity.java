/*
 * Shows the QR code entries for one QR type, taken from the intent extra "QR_TYPE_KEY". The type
 * chooses the title and is passed to the adapter together with the stored QR config. Tapping an
 * entry opens QrCodeSetActivity with that entry's app type and the QR type key. When the type is
 * empty, the screen closes before any setup runs.
 */
package com.rd.tengfei.ui.qrcode;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.QrCodeBinding;

import app.utils.DensityUtils;
import app.utils.StringUtils;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import qrview.QrCodeView;

import app.widget.DividerDecoration;

import qrpresenter.QrCodePresenter;

import adapters.QrCodeAdapter;

public class QrCodeActivity extends BasePresenterActivity<QrCodePresenter, QrCodeBinding> implements QrCodeView {
    /**
     * "1" selects the card title, "2" selects the pay title, and any other value keeps the
     * management title.
     */
    public String qrType = "";

    public QrCodeAdapter adapter;


    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }


    @Override
    public QrCodeBinding createBinding() {
        return QrCodeBinding.inflate(LayoutInflater.from(this));
    }


    public final void setupRecyclerView() {
        adapter = new QrCodeAdapter(qrType, getAppConfig().getQrConfig());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Adds a vertical divider drawn from divider_act_color. The last argument is 0 dp
        // converted to pixels, which is 0.
        DividerDecoration dividerItemDecoration = new DividerDecoration(getContext(), DividerDecoration.VERTICAL, R.drawable.divider_act_color, DensityUtils.dp2px(getContext(), 0.0F));
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        adapter.setOnItemClick(this::startQrCodeSet);
    }

    /**
     * The extra keys must match the ones QrCodeSetActivity reads in setupInput.
     */
    private void startQrCodeSet(String appType, String qrTypeKey) {
        Intent qrCodeSet = new Intent(this, QrCodeSetActivity.class);
        qrCodeSet.putExtra("APP_TYPE_KEY", appType);
        qrCodeSet.putExtra("QR_TYPE_KEY", qrTypeKey);
        startActivity(qrCodeSet);
    }

    public final void setTitleByType() {
        int titleResId = R.string.qr_code_management;
        // Plain string comparison, so "01" or " 1" falls through to the default title.
        if (qrType.equals("1")) {
            titleResId = R.string.qr_code_card;
        } else if (qrType.equals("2")) {
            titleResId = R.string.qr_code_pay;
        }
        binding.titleBarItem.setupTitleBar(this, titleResId, true);
    }

    @Override
    public QrCodePresenter createPresenter() {
        return new QrCodePresenter(this);
    }

    @Override
    public void initView() {
        qrType = getIntent().getStringExtra("QR_TYPE_KEY");
        // finish() does not leave the method, so the return is what stops setTitleByType and
        // setupRecyclerView from running.
        if (StringUtils.isEmpty(qrType)) {
            finish();
            return;
        }
        setTitleByType();
        setupRecyclerView();
    }

    @Override
    public void initData() {
    }

    @Override
    public Context getContext() {
        return this;
    }

}
