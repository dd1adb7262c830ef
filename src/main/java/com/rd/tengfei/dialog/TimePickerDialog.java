package com.rd.tengfei.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.tengfei.dialog.base.BaseBottomDialog;

import java.util.List;

import app.binding.TwoNumSelectDialogBinding;

/**
 * Bottom sheet with two wheels (hour and minute, or whole and decimal part) and, for 12-hour
 * times, a third AM/PM wheel. Every way of showing it first selects the given values.
 */
public class TimePickerDialog extends BaseBottomDialog {

    public interface TwoPickerConfirmListener {
        void onConfirm(String left, String right);
    }

    public interface ThreePickerConfirmListener {
        void onConfirm(String left, String right, String third);
    }

    public final TwoNumSelectDialogBinding binding;
    public final TwoPickerConfirmListener listener;
    public ThreePickerConfirmListener threeListener;

    /**
     * @param title shown in the title bar; when empty the two units are shown there instead
     */
    public TimePickerDialog(Context context, String title, String leftUnit, String rightUnit,
                            List<String> leftItems, List<String> rightItems,
                            TwoPickerConfirmListener listener) {
        super(context);
        this.listener = listener;
        binding = TwoNumSelectDialogBinding.inflate(LayoutInflater.from(context));
        binding.lvLeft.setItems(leftItems);
        binding.lvRight.setItems(rightItems);
        binding.lvTimeView.setNotLoop();
        binding.titleItem.setupTitle(titleText(title, leftUnit + " " + rightUnit), v -> dismiss(), v -> onConfirm());
    }

    static String titleText(String title, String unit) {
        return title == null || title.isEmpty() ? unit.trim() : title;
    }

    /** Index of value in items: the same text, else the same number ("5" finds "05"), else 0. */
    static int indexOf(List<String> items, String value) {
        int index = items.indexOf(value);
        if (index >= 0) {
            return index;
        }
        for (int i = 0; i < items.size(); i++) {
            try {
                if (Float.parseFloat(items.get(i)) == Float.parseFloat(value)) {
                    return i;
                }
            } catch (NumberFormatException | NullPointerException ignored) {
                // not a number: only the exact text can match
            }
        }
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
    }

    private void onConfirm() {
        dismiss();
        String left = binding.lvLeft.getSelectedText();
        String right = binding.lvRight.getSelectedText();
        if (threeListener != null) {
            threeListener.onConfirm(left, right, binding.lvTimeView.getSelectedText());
        } else if (listener != null) {
            listener.onConfirm(left, right);
        }
    }

    /**
     * Adds the AM/PM wheel; OK then goes to threeListener instead of the two-value listener.
     */
    public void setAmPmOptions(List<String> amPm, ThreePickerConfirmListener threeListener) {
        this.threeListener = threeListener;
        binding.lvTimeView.setItems(amPm);
    }

    public void setValue(String left, String right) {
        binding.lvLeft.setInitPosition(indexOf(binding.lvLeft.getItems(), left));
        binding.lvRight.setInitPosition(indexOf(binding.lvRight.getItems(), right));
        show();
    }

    public void showTime(String left, String right) {
        setValue(left, right);
    }

    /** 24-hour time: the items are "00".."23" and "00".."59", so the values are the indexes. */
    public void setSelectedTime(int hour, int minute) {
        binding.rlThird.setVisibility(View.GONE);
        binding.lvLeft.setInitPosition(hour);
        binding.lvRight.setInitPosition(minute);
        show();
    }

    /** 12-hour time: hourIndex 0 is "01"; amPmIndex 0 is AM, 1 PM. */
    public void setSelectedTime12Hour(int hourIndex, int minute, int amPmIndex) {
        binding.rlThird.setVisibility(View.VISIBLE);
        binding.lvLeft.setInitPosition(hourIndex);
        binding.lvRight.setInitPosition(minute);
        binding.lvTimeView.setInitPosition(amPmIndex);
        show();
    }
}
