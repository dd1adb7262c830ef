/*
 * Waits for an NFC tag to arrive as a new intent, then saves it as a card while a three-second
 * progress animation runs. Only the first tag is handled: started is set once reading begins, and
 * later intents are ignored. When the countdown ends the user is taken to the card list. onDestroy
 * cancels the countdown so that this navigation stops once the screen is gone.
 */
package com.rd.tengfei.ui.nfc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.rd.kingstar.fit.R;
import com.rd.rdlitepal.bean.table.NfcCardBean;
import com.rd.rdlitepal.db.NfcCardDB;
import com.rd.tengfei.ui.base.BaseNfcActivity;

import app.binding.NfcReadBinding;

import app.utils.StringUtils;

/**
 * @ClassName NfcReadActivity
 */
public class NfcReadActivity extends BaseNfcActivity {

    public NfcReadBinding binding;
    public CountDownTimer countDownTimer;
    public boolean started;

    public NfcReadActivity() {
        started = false;
    }


    private void onManualClick(View v) {
        navigateTo(NfcQuestionActivity.class, false);
    }

    /**
     * Runs on a background thread. The tag's text data becomes the card data, with the default
     * card-name string used when it is blank. The card name is always that default, and the UID is
     * read from the tag.
     */
    private void saveScannedCard(Intent intent) {
        final String cardName = nfcHelper.readCardData(intent);
        final String cardData = StringUtils.isBlank(cardName) ? getString(R.string.nfc_card_name) : cardName;
        NfcCardBean nfcCard = new NfcCardBean();
        nfcCard.setCardColor(ContextCompat.getColor(this, R.color.color_00adff));
        nfcCard.setCardName(getString(R.string.nfc_card_name));
        nfcCard.setCardUid(nfcHelper.readCardUid(intent));
        nfcCard.setCardData(cardData);
        NfcCardDB.saveNfcCard(nfcCard);
    }


    public final void initTitleBar() {
        binding.titleBarItem.initTitle(this, R.string.nfc_cards, true);
    }

    public final void startReadingCard(Intent intent) {
        binding.lrNfcRead.setVisibility(View.GONE);
        binding.lrNfcReading.setVisibility(View.VISIBLE);

        new Thread(() -> saveScannedCard(intent)).start();

        final long totalTime = 3_000L;      // 总时间（毫秒）
        final long interval = 1_000L;     // 时间隔（毫秒）
        // Fixed for this read: a whole number from 20 to 29, added per elapsed second.
        final int random = (int) (Math.random() * 10) + 20;     // 每秒递增的百分比

        countDownTimer = new CountDownTimer(totalTime, interval) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                int secondsLeft = (int) (millisUntilFinished / 1000);
                // For example, with random 22 and 999 ms left, secondsLeft is 0 and the text shows
                // 22 * 3 = 66%.
                int percentage = random * (3 - secondsLeft); // 计算当前百分比
                binding.tvPercentage.setText(percentage + "%"); // 设置文本
            }

            @Override
            public void onFinish() {
                binding.tvPercentage.setText("100%"); // 结束后设置为100%
                // The list is only started when the app does not already hold one; tab 3 is
                // selected either way.
                if (!getApp().hasActivity(NfcCardListActivity.class)) {
                    navigateTo(NfcCardListActivity.class, false);
                }
                getApp().switchTab(3);
            }
        };

        countDownTimer.start();
    }

    public final void initView() {
        binding.lrNfcRead.setVisibility(View.VISIBLE);
        binding.lrNfcReading.setVisibility(View.GONE);

        binding.tvNfcQuestion.setOnClickListener(this::onManualClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NfcReadBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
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

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later tags are ignored for the life of this screen.
        if (!started) {
            startReadingCard(intent);
            started = true;
        }
    }
}
