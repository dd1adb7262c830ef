/*
 * Base holder for the home cards; it keeps the hosting activity, which the ECG card reads string
 * resources from.
 */
package app.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.tengfei.ui.base.BaseFragmentActivity;

public class BaseHomeViewHolder extends RecyclerView.ViewHolder {
    public BaseFragmentActivity activity;

    public BaseHomeViewHolder(BaseFragmentActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
    }
}
