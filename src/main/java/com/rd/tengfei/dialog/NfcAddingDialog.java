/*
 * A bottom dialog shown while an NFC card is written, with its text cycling through one to three
 * trailing dots. onStart starts or restarts an endless one-second ValueAnimator, and onStop
 * cancels it. Each animation frame writes the writing text plus dots. The close icon gets the
 * listener passed to setOnClickListener, which must be called before the dialog is first created,
 * because onCreate reads it only then.
 */
package com.rd.tengfei.dialog;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.dialog.base.BaseBottomDialog;

import app.binding.DialogAddingBinding;

public class NfcAddingDialog extends BaseBottomDialog {

    public DialogAddingBinding binding;
    public ValueAnimator dotAnimator;
    public final String[] dots = new String[]{
            ".", "..", "..."
    };
    public View.OnClickListener clickListener;

    public NfcAddingDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogAddingBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // clickListener is read only here, so a later setOnClickListener call does not reach the
        // icon.
        binding.ivClose.setOnClickListener(clickListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        startAnimation();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dotAnimator != null) {
            dotAnimator.cancel();
        }
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // Clearing the listener also removes the frame listener, and later starts do not add it
        // back, so the text stops changing.
        if (this.clickListener == null) {
            if (dotAnimator != null) {
                dotAnimator.removeAllUpdateListeners();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public final void startAnimation() {
        // Created once and reused by every later onStart.
        if (dotAnimator == null) {
            // Values run 0 to 3 over 1000 ms; with three dot strings, i % 3 maps 0 to ".", 2 to
            // "..." and the final 3 back to ".".
            dotAnimator = ValueAnimator.ofInt(0, 3).setDuration(1000);
            dotAnimator.setRepeatCount(ValueAnimator.INFINITE);
            dotAnimator.addUpdateListener(this::onAnimationTick);
        }
        dotAnimator.start();
    }

    private void onAnimationTick(ValueAnimator animation) {
        int i = (int) animation.getAnimatedValue();
        binding.tvWriting.setText(
                getContext().getResources().getString(R.string.nfc_card_writing)
                + dots[i % dots.length]);
    }
}
