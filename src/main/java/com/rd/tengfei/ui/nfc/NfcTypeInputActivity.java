/*
 * Shows instructions for the chosen card type and, once the user has ticked the manual checkbox,
 * starts either the tag-reading screen or the blank-card screen. cardType comes from the
 * NFC_KEY_TYPE extra: 1 records an existing card and 2 generates a blank one.
 */
package com.rd.tengfei.ui.nfc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.ui.base.BaseActivity;

import app.binding.NfcInputBinding;

import toast.ToastUtils;

/**
 * @ClassName NfcTypeInputActivity
 */
public class NfcTypeInputActivity extends BaseActivity {

    public NfcInputBinding binding;
    public int cardType;

    public NfcTypeInputActivity() {
        cardType = 0;
    }

    private void onConfirmClick(View v) {
        // The create button does nothing but show a toast until the checkbox is ticked.
        if (!binding.checkbox.isChecked()) {
            ToastUtils.showResToast(R.string.nfc_manual_toast);
            return;
        }
        if (cardType == 1) {
            navigateTo(NfcReadActivity.class, false);
        } else if (cardType == 2) {
            navigateTo(NfcBlankCardActivity.class, false);
        }
    }


    private void onManualCheckClick(View v) {
        // Opening the manual also ticks the checkbox, which unlocks the create button on return.
        binding.checkbox.setChecked(true);
        navigateTo(NfcQuestionActivity.class, false);
    }

    public final void initListeners() {
        binding.createCard.setOnClickListener(this::onConfirmClick);
        binding.tvNfcQuestion.setOnClickListener(this::onManualCheckClick);
    }

    public final void initTitleBar() {
        // Only type 1 gets the record title; type 2, or any other non-zero value, uses the
        // generate title.
        int titleResId = (cardType == 1) ? R.string.nfc_record_card : R.string.nfc_generate;
        binding.titleView.initTitle(this, titleResId, true);
    }

    public final void initView() {
        if (cardType == 1) {
            binding.lrTextDoorCard.setVisibility(View.VISIBLE);
            binding.lrTextEmptyCard.setVisibility(View.GONE);
            binding.createCard.setText(getString(R.string.nfc_add_card));
        } else if (cardType == 2) {
            binding.lrTextDoorCard.setVisibility(View.GONE);
            binding.lrTextEmptyCard.setVisibility(View.VISIBLE);
            binding.createCard.setText(getString(R.string.nfc_generate));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NfcInputBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        cardType = getIntent().getIntExtra("NFC_KEY_TYPE", 0);
        // A missing extra gives 0, and the screen closes before any view setup.
        if (cardType == 0) {
            finish();
            return;
        }
        initTitleBar();
        initView();
        initListeners();
    }
}
