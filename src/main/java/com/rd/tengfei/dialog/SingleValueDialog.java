package com.rd.tengfei.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.rd.tengfei.dialog.base.BaseBottomDialog;

import java.util.List;

import app.binding.NumSelectBinding;

/**
 * Bottom sheet with one wheel of values (height, weight, goals, units...). Every way of showing it
 * first puts the given value in the middle; OK hands the chosen text to the listener.
 */
public class SingleValueDialog extends BaseBottomDialog {

    public interface OnValueSelectedListener {
        void onValueSelected(String value);
    }

    public final NumSelectBinding binding;
    public final OnValueSelectedListener listener;

    /**
     * @param title shown in the title bar; when empty the unit is shown there instead
     */
    public SingleValueDialog(Context context, List<String> items, String title, String unit,
                             OnValueSelectedListener listener) {
        super(context);
        this.listener = listener;
        binding = NumSelectBinding.inflate(LayoutInflater.from(context));
        binding.numberPicker.setNotLoop();
        binding.numberPicker.setItems(items);
        binding.titleBar.setupTitle(TimePickerDialog.titleText(title, unit), v -> dismiss(), v -> onConfirm());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
    }

    private void onConfirm() {
        dismiss();
        if (listener != null) {
            listener.onValueSelected(binding.numberPicker.getSelectedText());
        }
    }

    public void setItems(List<String> items) {
        binding.numberPicker.setItems(items);
    }

    public List<String> getItems() {
        return binding.numberPicker.getItems();
    }

    public int getSelectedIndex() {
        return binding.numberPicker.getSelectedItem();
    }

    public void showWithIndex(int index) {
        binding.numberPicker.setInitPosition(index);
        show();
    }

    public void showWithValue(String value) {
        showWithIndex(TimePickerDialog.indexOf(getItems(), value));
    }

    public void show(String value) {
        showWithValue(value);
    }

    public void setValue(String value) {
        showWithValue(value);
    }
}
