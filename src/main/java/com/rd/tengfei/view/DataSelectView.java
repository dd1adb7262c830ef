/*
 * A clickable row that shows a name and a value, where the value is picked from a list in a
 * SingleValueDialog. Clicking builds a new dialog from the current data, title and plural unit,
 * opened at the stored position. On OK the picked text sets the position and the shown value. The
 * listener then gets that position. The setters only store values, and they take effect at the
 * next click.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.dialog.SingleValueDialog;

import java.util.ArrayList;
import java.util.List;

import app.binding.CardItemBinding;

/**
 * A setting row (name and value) whose value is picked from a list in a wheel dialog. The value is
 * shown with the singular unit for 1 and the plural unit otherwise.
 */
public class DataSelectView extends ConstraintLayout {

    public interface OnSelectPositionListener {
        void onPositionSelected(int position);
    }

    public CardItemBinding binding;
    public List<String> data = new ArrayList<>();
    public int position;
    public String title = "";
    public String singularUnit = "";
    public String pluralUnit = "";
    public OnSelectPositionListener listener;

    public DataSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the row layout into this view and binds its name and value fields.
        binding = CardItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_data_select, this));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.rd.tengfei.bdnotification.R.styleable.DataSelectView);
        // Index 1 of the styleable fills the name and index 0 the value. An empty or missing
        // attribute keeps the layout's own text.
        String name = typedArray.getString(1);
        if (!TextUtils.isEmpty(name)) {
            binding.name.setText(name);
        }
        String value = typedArray.getString(0);
        if (!TextUtils.isEmpty(value)) {
            binding.value.setText(value);
        }
        // The TypedArray must be recycled once read.
        typedArray.recycle();
        setOnClickListener(this::showPicker);
    }

    /** Opens the picker; DateSelectView picks a date instead. */
    protected void showPicker(View v) {
        // When title is empty the dialog shows the plural unit as its title.
        SingleValueDialog dialog = new SingleValueDialog(getContext(), data, title, pluralUnit, this::onValueSelected);
        dialog.showWithIndex(position);
    }

    private void onValueSelected(String value) {
        // Uses the first matching entry; text that is not in the list gives 0.
        position = Math.max(0, data.indexOf(value));
        binding.value.setText(withUnit(value));
        if (listener != null) {
            listener.onPositionSelected(position);
        }
    }

    private String withUnit(String value) {
        // Only the exact text "1" is singular, so "1" gives "1 mile" and "3" gives "3 miles" with
        // units mile and miles. An empty unit leaves the bare value.
        String unit = "1".equals(value) ? singularUnit : pluralUnit;
        return TextUtils.isEmpty(unit) ? value : value + " " + unit;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setData(List<String> data) {
        // Stores the caller's list itself, so changes to it show at the next click.
        this.data = data;
    }

    public void setDefaultPosition(int position) {
        // The index the picker opens at. The shown text is not changed, and the picker clamps it
        // into the list.
        this.position = position;
    }

    /** The text shown before anything is picked. */
    public void setDefaultValue(String value) {
        binding.value.setText(value);
    }

    public void setSingularUnit(String unit) {
        singularUnit = unit;
    }

    public void setPlularUnit(String unit) {
        pluralUnit = unit;
    }

    public void setSelectPositionListener(OnSelectPositionListener listener) {
        this.listener = listener;
    }
}
