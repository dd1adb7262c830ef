package com.rd.tengfei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.rd.kingstar.fit.R;

/**
 * Progress dialog with a message. A show with a time closes the dialog by itself after that time
 * and then runs the timeout listener, so a reply that never comes cannot leave the screen covered.
 */
public class WaitDialog extends Dialog {

    /** How long showWithView covers the screen before telling it the wait is over. */
    public static final long VIEW_LOAD_TIME = 1000L;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TextView messageText;
    public Runnable onTimeoutListener;
    public BaseView baseView;
    public final Runnable timeoutTask = this::onTimeout;

    public WaitDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_wait);
        messageText = findViewById(R.id.tv_wait_message);
        setCanceledOnTouchOutside(false);
    }

    private void onTimeout() {
        dismiss();
        if (baseView != null) {
            BaseView view = baseView;
            baseView = null;
            view.onLoadFinished();
        }
        if (onTimeoutListener != null) {
            onTimeoutListener.run();
        }
    }

    /**
     * Shows the text and, when timeout is above 0, closes after it. A new show restarts the time.
     */
    public void showText(String text, long timeout) {
        messageText.setText(text);
        handler.removeCallbacks(timeoutTask);
        if (timeout > 0) {
            handler.postDelayed(timeoutTask, timeout);
        }
        if (!isShowing()) {
            show();
        }
    }

    public void showWithTimeout(String text, long timeout) {
        showText(text, timeout);
    }

    public void showWithTimeout(int textRes, long timeout) {
        showText(getContext().getString(textRes), timeout);
    }

    public void showLoading(int textRes, long timeout) {
        showWithTimeout(textRes, timeout);
    }

    public void show(int textRes, long timeout) {
        showWithTimeout(textRes, timeout);
    }

    public void showMessage(int textRes, long timeout) {
        showWithTimeout(textRes, timeout);
    }

    public void showState(int textRes, long timeout) {
        showWithTimeout(textRes, timeout);
    }

    public void showStateWithTouchOutside(int textRes, long timeout, boolean cancelOnTouchOutside) {
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        showWithTimeout(textRes, timeout);
    }

    /** Stays until dismissed. */
    public void showMessage(int textRes) {
        showWithTimeout(textRes, 0);
    }

    public void showProgress(int textRes) {
        showWithTimeout(textRes, 0);
    }

    public void showHint(String text) {
        showText(text, 0);
    }

    /**
     * Covers the screen while it lays out its data, then calls its onLoadFinished.
     */
    public void showWithView(BaseView view) {
        baseView = view;
        showWithTimeout(R.string.progress_dialog_message, VIEW_LOAD_TIME);
    }

    public void setMessage(int textRes) {
        messageText.setText(textRes);
    }

    public void setOnTimeoutListener(Runnable onTimeoutListener) {
        this.onTimeoutListener = onTimeoutListener;
    }

    public void setBackCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setCanCancel(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setDismissible(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(timeoutTask);
        super.dismiss();
    }
}
