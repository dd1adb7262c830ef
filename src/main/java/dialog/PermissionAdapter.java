/*
 * Feeds a list of permission items to a grid. Each call to getView builds a new vertical cell from
 * the item at that position. The list is kept as passed, so later changes to it show at the next
 * redraw.
 */
package dialog;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import model.PermissionItem;

/**
 * Grid cells of the permission explanation: the icon and the name of each item.
 * adapter.PermissionAdapter is this class under another name.
 */
public class PermissionAdapter extends BaseAdapter {

    public final List<? extends PermissionItem> items;

    public PermissionAdapter(List<? extends PermissionItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the items
        // themselves.
        return position;
    }

    /**
     * convertView is not reused: each call builds a fresh cell, so nothing from an earlier item
     * carries over.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        PermissionItem item = items.get(position);
        ImageView icon = new ImageView(parent.getContext());
        // An icon id of 0 or less means no icon; the empty ImageView is still added, so every cell
        // keeps the same two children.
        if (item.PermissionIconRes > 0) {
            icon.setImageResource(item.PermissionIconRes);
        }
        TextView name = new TextView(parent.getContext());
        name.setText(item.PermissionName);
        name.setTextColor(Color.DKGRAY);
        name.setGravity(Gravity.CENTER);
        cell.addView(icon);
        cell.addView(name);
        return cell;
    }
}
