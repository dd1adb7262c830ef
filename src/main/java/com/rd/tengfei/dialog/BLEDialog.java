/*
 * Asks the user to turn Bluetooth on. A caller uses ensureBluetoothOn, which returns true at once
 * when the adapter helper reports Bluetooth enabled, and otherwise shows this dialog and returns
 * false. The dialog's content is a permission view built in onCreate with a single Bluetooth item.
 * Its confirm button asks the helper to enable Bluetooth, and both buttons then cancel the dialog.
 */
package com.rd.tengfei.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.rd.baeslibrary.permission.view.MyPermissionView;
import com.rd.kingstar.fit.R;

import bluetooth.BluetoothAdapterHelper;

import permission.PermissionItem;

import adapter.PermissionAdapter;

import java.util.ArrayList;
import java.util.List;

public class BLEDialog extends AlertDialog implements MyPermissionView.PermissionViewListener {

    public BluetoothAdapterHelper bleManager;
    public Context context;

    public BLEDialog(Context context) {
        super(context);
        this.context = context;
        // Color 0 is fully transparent, so only the permission view's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        bleManager = BluetoothAdapterHelper.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onConfirm() {
        bleManager.enableBluetooth();
        cancel();
    }

    @Override
    public void onCancel() {
        cancel();
    }

    public final void initView() {
        MyPermissionView view = new MyPermissionView(context);
        List<PermissionItem> datas = new ArrayList<>();
        datas.add(new PermissionItem(context.getString(R.string.pls_switch_bt_on),
                context.getString(R.string.pls_switch_bt_on), R.drawable.permission_ic_bluetooth));
        view.setGridViewAdapter(new PermissionAdapter(datas));
        // There is one item, so there is one column.
        view.setGridViewColumn(datas.size());
        view.setTitle(context.getString(R.string.ble_manager_alert));
        view.setMsg(context.getString(R.string.pls_switch_bt_on));

        view.build();
        view.setStyleId(R.style.permissionViewStyle);
        // The dialog itself receives onConfirm and onCancel from the view's buttons.
        view.setBtnOnClickListener(this);
        setContentView(view);
    }

    public boolean ensureBluetoothOn() {
        if (bleManager.isBluetoothEnabled()) {
            return true;
        } else {
            // False tells the caller that Bluetooth is still off; it is turned on later, and only
            // if the user confirms.
            show();
            return false;
        }
    }
}
