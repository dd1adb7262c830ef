package com.rd.tengfei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.rd.kingstar.fit.R;

/**
 * Message with Cancel and OK. The listener gets false for Cancel and true for OK; either closes
 * the dialog.
 */
public class ConfirmDialog extends Dialog {

    /**
     * Told which button closed the dialog.
     */
    public interface OnConfirmListener {
        void onConfirm(boolean confirm);
    }

    public final TextView messageText;
    public final TextView cancelText;
    public final TextView confirmText;
    public OnConfirmListener listener;

    /**
     * @param isSystemWindow true when shown from a service (no activity window): the dialog then
     *                       opens as an overlay window.
     */
    public ConfirmDialog(Context context, boolean isSystemWindow) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_confirm);
        messageText = findViewById(R.id.tv_message);
        cancelText = findViewById(R.id.tv_cancel);
        confirmText = findViewById(R.id.tv_confirm);
        cancelText.setOnClickListener(v -> onButton(false));
        confirmText.setOnClickListener(v -> onButton(true));
        if (isSystemWindow && getWindow() != null) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
    }

    private void onButton(boolean confirm) {
        dismiss();
        if (listener != null) {
            listener.onConfirm(confirm);
        }
    }

    public void setMessage(int textRes) {
        messageText.setText(textRes);
    }

    public void setMessage(String text) {
        messageText.setText(text);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void setOnResultListener(OnConfirmListener listener) {
        setOnConfirmListener(listener);
    }

    public void setCheckListener(OnConfirmListener listener) {
        setOnConfirmListener(listener);
    }

    public void showDialog() {
        show();
    }
}
