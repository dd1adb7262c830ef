/*
 * Lets the user pick between recording an existing card and generating a blank card, then opens
 * NfcTypeInputActivity with that choice.
 */
package com.rd.tengfei.ui.nfc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.ui.base.BaseActivity;

import app.binding.NfcChooseTypeBinding;

/**
 * @ClassName NfcChooseTypeActivity
 */
public class NfcChooseTypeActivity extends BaseActivity {

    public NfcChooseTypeBinding binding;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Maps the two rows to NFC_KEY_TYPE 1 and 2. NfcTypeInputActivity finishes if it gets 0,
        // and clicks on any other view do nothing here.
        int id = v.getId();
        if (id == R.id.lr_door_car) {
            navigateWithIntExtra("NFC_KEY_TYPE", 1, NfcTypeInputActivity.class);
        } else if (id == R.id.lr_empty_card) {
            navigateWithIntExtra("NFC_KEY_TYPE", 2, NfcTypeInputActivity.class);
        }
    }


    public final void initTitleBar() {
        binding.titleBar.initTitle(this, R.string.nfc_cards, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NfcChooseTypeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initTitleBar();
    }
}
