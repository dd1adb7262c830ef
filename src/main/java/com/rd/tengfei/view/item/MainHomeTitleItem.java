/*
 * A title bar with refresh and share icons and a connection status label. initView inflates the
 * layout, keeps the context for later string lookups, and routes both icon clicks to onClick.
 * onClick tells them apart by view id and forwards to an optional OnTitleActionListener set
 * through init. setDeviceEvent sets the status text from a device event.
 */
package com.rd.tengfei.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;

import app.binding.BleTitleBinding;

public class MainHomeTitleItem extends RelativeLayout implements View.OnClickListener
{
    /**
     * Kept so setDeviceEvent can load strings after construction.
     */
    public Context context;
    public BleTitleBinding binding;

    public MainHomeTitleItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context)
    {
        this.context = context;
        View view = View.inflate(context, R.layout.item_main_home_title, this);
        binding = BleTitleBinding.bind(view);
        binding.ivRefresh.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
    }

    public OnTitleActionListener listener;

    public interface OnTitleActionListener
    {
        void onRefresh();

        void onShare();
    }

    public void init(OnTitleActionListener listener)
    {
        this.listener = listener;
    }


    @Override
    public void onClick(View v)
    {
        // Both icons share this one handler, so the view id picks the callback. Any other id does
        // nothing.
        int viewId = v.getId();

        if (viewId == R.id.iv_share)
        {
            // Clicks made before init has supplied a listener are dropped.
            if (listener != null)
            {
                listener.onShare();
            }
        } else if (viewId == R.id.iv_refresh)
        {
            if (listener != null)
            {
                listener.onRefresh();
            }
        }
    }
/*----------------------------------------------------------------连接状态文本------------------------------------------------*/


    public void setDeviceEvent(ChangesDeviceEvent deviceEvent)
    {
        // Connected text is shown only for a non-null event whose status is authenticated. A null
        // event, or a device not yet authenticated, shows the not-connected text.
        if (deviceEvent != null && deviceEvent.getBleStatus().isAuthenticated())
        {
            binding.tvBleStatus.setText(context.getText(R.string.connected));
        } else
        {
            binding.tvBleStatus.setText(context.getResources().getText(R.string.ble_not_connected));
        }
    }

    public void setShareVisible(boolean show)
    {
        // GONE removes the icon from layout, not just from sight.
        binding.ivShare.setVisibility(show ? VISIBLE : GONE);
    }
}
