/*
 * A centered dialog for typing text under a message. Confirm hands the typed text to the listener
 * and closes; cancel only closes. dismiss is overridden, so every way of closing hides the soft
 * keyboard first.
 */
package com.rd.tengfei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.rd.kingstar.fit.R;

import app.binding.EditTextDialogBinding;

public class EdtiTextDialog extends Dialog {
    public EditTextDialogBinding binding;
    public EditTextListener listener;

    public EdtiTextDialog(Context context) {
        // Delegates with an empty message.
        this(context, "");
    }

    public EdtiTextDialog(Context context, String message) {
        super(context, R.style.MyDialog);
        binding = EditTextDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.rootLayout);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        binding.messageText.setText(message);
        binding.cancelText.setOnClickListener(this::onCancelClicked);
        binding.confirmText.setOnClickListener(this::onConfirmClicked);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        if (listener != null) {
            // The text is passed even when it is empty.
            listener.onConfirm(binding.editText.getText().toString());
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // Only a focused TextView, which includes an EditText, is used to hide the keyboard; its
        // window token is still valid because this runs before super.dismiss removes the window.
        View view = getCurrentFocus();
        if (view instanceof TextView) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }
}
