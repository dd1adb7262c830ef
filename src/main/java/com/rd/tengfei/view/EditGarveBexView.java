package com.rd.tengfei.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.kingstar.fit.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.imageload.ImageLoader;

/**
 * Preview of a dial being edited: the dial picture with the time and date drawn at the place the
 * chosen date style puts them (0 top, 1 bottom, 2 left, 3 right).
 */
public class EditGarveBexView extends FrameLayout {

    public static final int[] DATE_GRAVITY = {Gravity.TOP | Gravity.CENTER_HORIZONTAL,
            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.START | Gravity.CENTER_VERTICAL,
            Gravity.END | Gravity.CENTER_VERTICAL};

    public final ImageView dialImage;
    public final TextView dateText;
    public String dialFormat = "0";

    public EditGarveBexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dialImage = new ImageView(context);
        dialImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(dialImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dateText = new TextView(context);
        dateText.setTextColor(Color.WHITE);
        dateText.setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        dateText.setPadding(padding, padding, padding, padding);
        dateText.setText(new SimpleDateFormat("HH:mm\nEEE dd", Locale.ENGLISH).format(new Date()));
        addView(dateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, DATE_GRAVITY[0]));
    }

    /** The dial's layout kind as the server gives it ("0" when unset). */
    public void setDialFormat(String dialFormat) {
        this.dialFormat = dialFormat;
    }

    /**
     * @param screenType 1 for a round watch face, which is shown as a circle
     * @param local      true for a picture the user chose, false for the server's
     */
    public void setDialImage(String path, int screenType, boolean local) {
        if (screenType == 1) {
            ImageLoader.loadCircleImage(getContext(), path, R.drawable.bg_dial_round, dialImage);
        } else {
            ImageLoader.loadPlaceholderImage(getContext(), path, R.drawable.bg_dial, dialImage);
        }
    }

    public void setDateNum(int dateNum) {
        LayoutParams params = (LayoutParams) dateText.getLayoutParams();
        params.gravity = DATE_GRAVITY[Math.max(0, Math.min(dateNum, DATE_GRAVITY.length - 1))];
        dateText.setLayoutParams(params);
    }
}
