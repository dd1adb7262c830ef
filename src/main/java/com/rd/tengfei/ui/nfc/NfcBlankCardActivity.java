/*
 * Shows a short simulated progress screen that creates a blank NFC card record. initView starts a
 * three-second countdown whose ticks fill in a percentage. When the countdown finishes, the card
 * is saved on a background thread, the text is set to 100% and a confirm dialog opens. Confirming
 * that dialog leads to the card list. onDestroy cancels the countdown so its callbacks stop once
 * the screen is gone.
 */
package com.rd.tengfei.ui.nfc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;

import app.binding.NfcBlankCardBinding;
import app.utils.NfcHelper;

import com.rd.kingstar.fit.R;
import com.rd.rdlitepal.bean.table.NfcCardBean;
import com.rd.rdlitepal.db.NfcCardDB;
import com.rd.tengfei.dialog.ConfirmDialog;
import com.rd.tengfei.ui.base.BaseActivity;

/**
 * @ClassName NfcBlankCardActivity
 * @Description 空白卡页面
 */
public class NfcBlankCardActivity extends BaseActivity {

    public NfcBlankCardBinding binding;
    public ConfirmDialog loadingDialog;
    public CountDownTimer countDownTimer;

    /**
     * Acts only on a positive result. The list screen is started only if the app does not already
     * hold one, so an existing instance is reused rather than stacked, and tab 3 is selected
     * either way.
     */
    private void onLoadingConfirmed(boolean result) {
        if (result) {
            if (!getApp().hasActivity(NfcCardListActivity.class)) {
                navigateTo(NfcCardListActivity.class, false);
            }

            getApp().switchTab(3);
        }
    }

    /**
     * The card data is the same default card-name string as the card name, and the UID comes from
     * NfcHelper.generateCardUid rather than from a physical tag.
     */
    private void saveBlankCard() {
        final String cardData = getString(R.string.nfc_card_name);
        NfcCardBean nfcCard = new NfcCardBean();
        nfcCard.setCardColor(ContextCompat.getColor(this, R.color.color_00adff));
        nfcCard.setCardName(getString(R.string.nfc_card_name));
        nfcCard.setCardUid(NfcHelper.generateCardUid());
        nfcCard.setCardData(cardData);
        NfcCardDB.saveNfcCard(nfcCard);
    }

    public final void initTitleBar() {
        binding.titleBarItem.initTitle(this, R.string.nfc_cards, true);
    }

    public final void saveCardAsync() {
        new Thread(this::saveBlankCard).start();
    }


    public final void initView() {
        loadingDialog = new ConfirmDialog(this, false);
        loadingDialog.setMessage(R.string.nfc_generate_tips);
        loadingDialog.setOnConfirmListener(this::onLoadingConfirmed);

        final long totalTime = 3_000L; // 总时间长度
        final long interval = 1_000L;    // 时间隔
        // Picked once per screen: Math.random() * 10 truncates to 0..9, so the step is 20 to 29
        // percent per elapsed second.
        final int percentageIncrement = (int) (Math.random() * 10) + 20; // 每秒递增percentage

        countDownTimer = new CountDownTimer(totalTime, interval) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                int remainingSeconds = (int) (millisUntilFinished / 1000);
                // Whole seconds left are truncated. For example, with a step of 25 and 1999 ms
                // left, remainingSeconds is 1 and the text reads (3 - 1) * 25 = 50%.
                int percentage = (3 - remainingSeconds) * percentageIncrement; // 根据流逝时间计算 percentage
                binding.percentageText.setText(percentage + "%");
            }

            @Override
            public void onFinish() {
                saveCardAsync();
                binding.percentageText.setText("100%");
                loadingDialog.show();
            }
        };

        countDownTimer.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NfcBlankCardBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRootLayout());
        initTitleBar();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
