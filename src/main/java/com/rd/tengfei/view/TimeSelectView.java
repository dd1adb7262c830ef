/*
 * Shows a labelled time value and opens a TimePickerDialog when tapped. The dialog is built on the
 * first tap and reused afterwards. On confirm, onDialogConfirm stores the chosen time, sets the
 * value text and reports hour and minute to the listener. Whether the value is shown in 12- or
 * 24-hour form is checked through DateUtils.is24HourFormat each time.
 */
package com.rd.tengfei.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.dialog.TimePickerDialog;

import app.binding.CardItemBinding;
import app.cycle.ClockDisplayUtils;
import app.utils.DateUtils;
import app.utils.StringUtils;

import java.util.Locale;

@SuppressLint("SetTextI18n")
public class TimeSelectView extends ConstraintLayout {

    public CardItemBinding binding;
    /**
     * In 24-hour mode hour is 0..23. In 12-hour mode, updateDisplay and the click handler store
     * the 12-hour form, while onDialogConfirm stores 24-hour; isAm records the half of the day.
     */
    public int hour;
    public int minute;

    public OnTimeSelectListener listener;

    public boolean isAm;

    public TimePickerDialog pickerDialog;

    public TimeSelectView(Context context) {
        this(context, null);
    }

    public TimeSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
        initCurrentTime(context);

    }

    /**
     * Takes the first two ':'-separated fields of the formatted current time as hour and minute.
     * When this is reached from the constructor, listener is still null, so no callback fires.
     */
    public final void initCurrentTime(Context context) {
        String currentTime = DateUtils.formatTime(System.currentTimeMillis());
        hour = StringUtils.toInt(currentTime.split(":")[0]);
        minute = StringUtils.toInt(currentTime.split(":")[1]);
        if(null != listener)
            listener.onTimeChanged(hour,minute);
        updateDisplay(context, hour, minute);
    }

    /**
     * text1, text2 and text3 are the picker's hour, minute and AM/PM strings. In 12-hour mode,
     * DateUtils.to24Hour turns the hour into 24-hour form before isAm is derived from it. The
     * value text shows the raw picker strings.
     */
    private void onDialogConfirm(Context context,String text1, String text2, String text3) {
        this.minute = StringUtils.toInt(text2);
        int i = StringUtils.toInt(text1);
        String showDes;
        if (DateUtils.is24HourFormat(context)) {
            showDes = String.format(Locale.ENGLISH, "%s:%s", text1, text2);
            this.hour = i;
        } else {
            showDes = String.format(Locale.ENGLISH, "%s:%s %s", text1, text2, text3);
            this.hour = DateUtils.to24Hour(text3,i);
            this.isAm = this.hour < 12;
        }

        //返回选中信息
        if(null != listener)
            listener.onTimeChanged(hour,minute);

        binding.value.setText(showDes);
    }

    /**
     * Passed as the dialog's plain callback; confirmation instead reaches onDialogConfirm through
     * the callback given to setAmPmOptions.
     */
    public static void ignoreSelection(String x, String y) {

    }

    /**
     * Builds the dialog only once, so the lambda keeps the context from the first call.
     */
    public final void showPicker(Context context) {
        if (pickerDialog == null) {
            DateUtils.is24HourFormat(context);
            pickerDialog = new TimePickerDialog(
                    context,
                    getResources().getString(R.string.select_time),
                    getResources().getString(R.string.hour),
                    getResources().getString(R.string.minute),
                    ClockDisplayUtils.getHourList(context),
                    ClockDisplayUtils.getMinuteList(),
                    TimeSelectView::ignoreSelection);

            pickerDialog.setAmPmOptions(
                    DateUtils.getAmPmList(),
                    (text1, text2, text3) -> onDialogConfirm(context,text1,text2,text3)
            );
        }
    }

    public final void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_data_select, this);
        binding = CardItemBinding.bind(view);
        // Index 1 is the label text and index 0 the value text; each replaces the inflated
        // layout's text only when it is non-empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.rd.tengfei.bdnotification.R.styleable.DataSelectView);


        String nameText = typedArray.getString(1);
        if(!TextUtils.isEmpty(nameText))
        binding.name.setText(nameText);

        String valueText = typedArray.getString(0);
        typedArray.recycle();
        if(!TextUtils.isEmpty(valueText))
        binding.value.setText(valueText);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Makes sure the dialog exists before the selection is pushed into it.
                showPicker(context);

                if (DateUtils.is24HourFormat(context)) {
                    pickerDialog.setSelectedTime(hour, minute);
                } else {
                    // Overwrites the hour field with its 12-hour form, then passes that value
                    // minus one together with 1 for PM or 0 for AM.
                    hour = DateUtils.to12Hour(hour);
                    pickerDialog.setSelectedTime12Hour(hour - 1, minute, !isAm ? 1 : 0);
                }

            }
        });

    }

    /**
     * isAm is taken from the incoming 24-hour value. E.g. 15 and 5 show "15:05" in 24-hour mode,
     * and "03:05 PM" in 12-hour mode with hour stored as 3.
     */
    public void updateDisplay(Context context, int hour, int minute) {
        this.isAm = hour < 12;
        this.hour = hour;
        this.minute = minute;
        if(!DateUtils.is24HourFormat(context)){
            this.hour = DateUtils.to12Hour(hour);
        }
        String showDes = String.format(Locale.ENGLISH, "%02d:%02d", this.hour, this.minute);

        if (DateUtils.is24HourFormat(context)) {
            binding.value.setText(showDes);
        } else {
            if (isAm) {
                binding.value.setText(showDes + " AM");
            } else {
                binding.value.setText(showDes + " PM");
            }
        }
    }


    /**
     * Sets the display only; unlike a dialog confirm, it does not notify the listener.
     */
    public void init(Context context, int hour, int minute) {
        updateDisplay(context, hour, minute);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener){
        this.listener = listener;
    }

    public interface OnTimeSelectListener{

        void onTimeChanged(int hour,int minute);

    }
}
