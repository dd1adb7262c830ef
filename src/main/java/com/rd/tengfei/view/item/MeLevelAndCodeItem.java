/*
 * A profile header row with a level area and a QR code area. initView inflates the layout and
 * attaches click handlers to both areas. Each handler forwards to the matching method of an
 * optional OnLevelCodeClickListener, registered through setMeLevelAndQrCodeItemListener.
 */
package com.rd.tengfei.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;

import app.binding.LevelBinding;

/**
 * description:个人资料页头部等级和二维码
 **/
public class MeLevelAndCodeItem extends LinearLayout
{

    public MeLevelAndCodeItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
    }


    /**
     * Both constructors run the same initView, so the layout and click wiring do not depend on
     * which one inflation uses.
     */
    public MeLevelAndCodeItem(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * It may be null, and then both handlers do nothing.
     */
    public OnLevelCodeClickListener listener;

    public interface OnLevelCodeClickListener
    {
        void onLevelClick();

        void onCodeClick();
    }


    public LevelBinding binding;

    private void onLevelItemClick(View view)
    {
        // The null check lets the area be tapped before a listener is registered.
        if (listener != null)
        {
            listener.onLevelClick();
        }
    }

    private void onCodeItemClick(View view)
    {
        // It follows the same null rule as onLevelItemClick.
        if (listener != null)
        {
            listener.onCodeClick();
        }
    }

    public final void initView(Context context, AttributeSet attrs)
    {
        View view = View.inflate(context, R.layout.layout_me_level__code_item, this);
        binding = LevelBinding.bind(view);
        binding.qrCodeLayout.setOnClickListener(this::onLevelItemClick);
        binding.levelLayout.setOnClickListener(this::onCodeItemClick);
    }

    /**
     * 对外公布点击事件
     */
    public void setMeLevelAndQrCodeItemListener(OnLevelCodeClickListener listener)
    {
        this.listener = listener;
    }

}
