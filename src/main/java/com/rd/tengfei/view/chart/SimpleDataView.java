/*
 * Label and value row: inflates view_simple_data into this LinearLayout, reads an optional title
 * and value from XML attributes, shows "--" for whichever is empty, and lets the setters replace
 * either text at run time.
 */
package com.rd.tengfei.view.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;

import app.utils.StringUtils;

public class SimpleDataView extends LinearLayout {

    public TextView titleView;
    public TextView valueView;

    public SimpleDataView(Context context) {
        this(context, null);
    }

    public SimpleDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        String title = "";
        String value = "";
        // Inflating has to come before the findViewById calls below, because tv_title and tv_value
        // exist only in the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.view_simple_data, this);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, com.rd.tengfei.bdnotification.R.styleable.SimpleDataView);
            // Attributes are read by index, so 0 and 1 must match the order of the title and value
            // entries in the SimpleDataView styleable.
            title = a.getString(0);
            value = a.getString(1);
            a.recycle();
        }
        titleView = findViewById(R.id.tv_title);
        valueView = findViewById(R.id.tv_value);
        if (StringUtils.isEmpty(title)) {
            title = "--";
        }
        if (StringUtils.isEmpty(value)) {
            value = "--";
        }
        setTitle(title);
        setValue(value);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * This overload goes to TextView.setText(int), so it takes a string resource id, not a number
     * to display.
     */
    public void setTitle(int title) {
        titleView.setText(title);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }
}
