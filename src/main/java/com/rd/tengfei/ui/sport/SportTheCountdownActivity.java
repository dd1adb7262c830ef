/*
 * Runs the full-screen countdown shown before a sport session starts, then opens
 * SportStartActivity and closes itself. initView loads the sport type and setting, builds the two
 * animations and starts the count at setting.getZeroCount(). Each what-0 message sent through
 * countdownHandler reaches handleMessage, which lowers remainingCount and picks the next step from
 * its new value. Each number gets a shrinking, fading animation and a short vibration. Zero shows
 * "GO" with a growing fade-in and a longer vibration. After that the next activity is launched.
 * onDestroy cancels the animation, the vibration and any pending messages.
 */
package com.rd.tengfei.ui.sport;

import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import app.binding.CountdownPageBinding;
import app.sport.StubPresenter;
import app.sport2.SportType;
import com.rd.kingstar.fit.R;
import com.rd.rdmap.sport.beans.SportSettingBean;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import ec.SportCountdownView;
import handler.CountdownHandler;
import settings.SettingManager;

public class SportTheCountdownActivity extends BasePresenterActivity<StubPresenter, CountdownPageBinding> implements SportCountdownView {

    public SportType sportType;

    public SportSettingBean setting;

    public Vibrator vibrator;
    /**
     * Vibrator pattern: wait 100 ms, then vibrate 150 ms. goVibration vibrates for 400 ms instead.
     */
    public final long[] tickVibration = new long[]{100, 150};

    public final long[] goVibration = new long[]{100, 400};

    public int remainingCount = 0;

    public CountdownHandler countdownHandler;

    public AnimationSet countdownAnimation;
    public AnimationSet goAnimation;

    /**
     * Animates the starting number and queues the first step one second later.
     */
    private void showNextTick() {
        binding.countdownText.startAnimation(countdownAnimation);
        vibrateTick();
        countdownHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // With a start of 3, the texts are "3", "2", "1", then "GO" shown for 300 ms, then "GO"
        // held for 700 ms, and at -2 the start screen opens. A start of 0 shows "0", and its first
        // message already reaches -1, so GO appears unanimated and with no vibration.
        if (msg.what == 0) {
            remainingCount--;
            if (remainingCount > 0) {
                // The running animation is cancelled before it is restarted, so each number begins
                // its shrink and fade from full size.
                countdownAnimation.cancel();
                binding.countdownText.setText(String.valueOf(remainingCount));
                binding.countdownText.startAnimation(countdownAnimation);
                vibrateTick();
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
            } else if (remainingCount == 0) {
                countdownAnimation.cancel();
                binding.countdownText.setText("GO");
                binding.countdownText.startAnimation(goAnimation);
                vibrateGo();
                countdownHandler.sendEmptyMessageDelayed(0, 300);
            } else if (remainingCount == -1) {
                goAnimation.cancel();
                binding.countdownText.setText("GO");
                countdownHandler.sendEmptyMessageDelayed(0, 700);
            } else {
                // Launches the start screen with a fade transition and finishes, so the countdown
                // is not left on the back stack.
                SettingManager.startSportActivity(SportTheCountdownActivity.this, SportStartActivity.class, sportType);
                overridePendingTransition(R.anim.alpha_out, R.anim.alpha_to_min);
                finish();
            }
        }
    }

    @Override
    public View getLayoutView() {
        return this.binding.getRoot();
    }

    public final void clearCountdownAnimation() {
        if (binding.countdownText.getAnimation() != null) {
            binding.countdownText.clearAnimation();
        }
    }

    public final void initAnimations() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        AlphaAnimation originalAlphaAnimation = new AlphaAnimation(1f, 0f);

        // Both scale animations pivot on the view's centre, between full size and 30 %.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.3f, 1f, 0.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        ScaleAnimation scaleIncreaseAnimation = new ScaleAnimation(0.3f, 1f, 0.3f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // The 1000 ms countdown animation matches the one-second gap between ticks. The 300 ms GO
        // animation matches the delay queued after GO.
        countdownAnimation = new AnimationSet(true);
        countdownAnimation.addAnimation(originalAlphaAnimation);
        countdownAnimation.addAnimation(scaleAnimation);
        countdownAnimation.setDuration(1000);

        goAnimation = new AnimationSet(true);
        goAnimation.addAnimation(alphaAnimation);
        goAnimation.addAnimation(scaleIncreaseAnimation);

        goAnimation.setDuration(300);
    }

    @Override
    public CountdownPageBinding createBinding() {
        return CountdownPageBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * 初始化状态栏
     */
    public final void initStatusBar() {
        this.binding.titleBar.initStyle(this, 0, false, false, R.color.sport_start_nav_bar_color);
    }

    @Override
    public StubPresenter createPresenter() {
        return new StubPresenter(this);
    }

    public final void startCountdown() {
        countdownHandler = new CountdownHandler(this);
        // The first number is shown straight away. Its animation and vibration begin only after
        // the 500 ms delay.
        remainingCount = setting.getZeroCount();
        binding.countdownText.setText(String.valueOf(remainingCount));
        countdownHandler.postDelayed(() -> showNextTick(), 500);
    }

    public final void vibrateTick() {
        // Vibration is skipped only when a setting exists and has vibration turned off. A null
        // setting still vibrates.
        if (setting != null && !setting.isVibrator()) {
            return;
        }
        // A repeat index of -1 plays the pattern once.
        vibrator.vibrate(tickVibration, -1);
    }

    public final void vibrateGo() {
        if (setting != null && !setting.isVibrator()) {
            return;
        }
        vibrator.vibrate(goVibration, -1);
    }

    @Override
    public void initView() {
        sportType = SettingManager.getSportType(this);
        setting = SettingManager.getSportSetting();
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        initStatusBar();
        initAnimations();
        startCountdown();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearCountdownAnimation();
        // Removing pending what-0 messages stops a queued step from launching the start screen
        // after this screen is destroyed.
        vibrator.cancel();
        if (countdownHandler != null) {
            countdownHandler.removeMessages(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns false without calling super.onKeyDown, so that method's default
        // back handling does not run during the countdown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
