package com.rd.baeslibrary.permission.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.rd.kingstar.fit.R;

/**
 * The explanation shown before permissions are asked for: a title, a message, a grid with the
 * icon and name of each permission, and cancel / confirm buttons.
 */
public class MyPermissionView extends LinearLayout {

    /**
     * Button clicks. The permission screen takes onConfirmClick/onCancelClick; BLEDialog takes
     * them under the names onConfirm/onCancel, where the defaults hand them on.
     */
    public interface PermissionViewListener {

        default void onConfirmClick() {
            onConfirm();
        }

        default void onCancelClick() {
            onCancel();
        }

        default void onConfirm() {
        }

        default void onCancel() {
        }
    }

    public final TextView titleView;
    public final TextView msgView;
    public final GridView gridView;
    public final Button cancelButton;
    public final Button confirmButton;
    public PermissionViewListener listener;

    public MyPermissionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        msgView = new TextView(context);
        msgView.setTextColor(Color.DKGRAY);
        gridView = new GridView(context);
        gridView.setGravity(Gravity.CENTER);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        cancelButton = new Button(context);
        cancelButton.setText(R.string.cancel);
        confirmButton = new Button(context);
        confirmButton.setText(R.string.app_sure);
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        addView(titleView);
        addView(msgView);
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        cancelButton.setOnClickListener(v -> {
            if (listener != null) listener.onCancelClick();
        });
        confirmButton.setOnClickListener(v -> {
            if (listener != null) listener.onConfirmClick();
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMsg(String msg) {
        msgView.setText(msg);
    }

    public void setGridViewColumn(int columns) {
        gridView.setNumColumns(Math.max(1, columns));
    }

    public void setGridViewAdapter(ListAdapter adapter) {
        gridView.setAdapter(adapter);
    }

    /** Takes the background and the button text colour from the style. */
    public void setStyleId(int styleId) {
        TypedArray a = getContext().obtainStyledAttributes(styleId, new int[]{android.R.attr.textColor, android.R.attr.background});
        int background = a.getColor(1, Color.WHITE);
        int textColor = a.getColor(0, Color.BLACK);
        a.recycle();
        setBackgroundColor(background);
        cancelButton.setTextColor(textColor);
        confirmButton.setTextColor(textColor);
    }

    public void setBtnOnClickListener(PermissionViewListener listener) {
        this.listener = listener;
    }

    /** The view is complete when made; kept for the callers that build it in two steps. */
    public void build() {
    }
}
