/*
 * Inflates the view_country_select layout into this LinearLayout and shows a region name in its
 * tv_cr text. setEditItem, or attachTo, stores an EditTextItem and asks
 * UserAccountUnity.showRegionName to fill the text from it. Tapping tv_cr starts
 * CountryRegionActivity.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.ui.base.BaseActivity;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.useraccount.CountryRegionActivity;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;
import com.rd.tengfei.view.item.EditTextItem;

import app.binding.LoadingFooterBinding;

public class CountrySelectView extends LinearLayout implements View.OnClickListener {
    public LoadingFooterBinding binding;
    public EditTextItem editItem;

    public CountrySelectView(Context context) {
        this(context, null);
    }

    public CountrySelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountrySelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setEditItem(EditTextItem editItem) {
        this.editItem = editItem;
        updateCountry();
    }

    public void attachTo(EditTextItem editItem) {
        setEditItem(editItem);
    }

    public final void initView(Context context) {
        binding = LoadingFooterBinding.bind(View.inflate(context, R.layout.view_country_select, this));
        binding.tvCr.setOnClickListener(this);
    }

    /**
     * The context must be a BaseActivity or a BaseFragmentActivity, otherwise the cast in the else
     * branch throws. Within this class, only setEditItem calls this method.
     */
    public void updateCountry() {
        if (getContext() instanceof BaseActivity) {
            UserAccountUnity.showRegionName((BaseActivity) getContext(), editItem, binding.tvCr);
        } else {
            UserAccountUnity.showRegionName((BaseFragmentActivity) getContext(), editItem, binding.tvCr);
        }
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_cr) {
            // The activity is started without requesting a result, so this view does not refresh
            // the region when it returns.
            Intent intent = new Intent(getContext(), CountryRegionActivity.class);
            getContext().startActivity(intent);

        }
    }
}
