/*
 * Gives an AppCompatActivity base back navigation through a SwipeBackHelper and a lazily built
 * PermissionRequester whose request code comes from the subclass. The helper is created in
 * onCreate, so onBackPressed and setMaskView rely on onCreate having run first.
 */
package com.rd.baeslibrary.baseui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.permission.PermissionRequester;

import com.rd.baeslibrary.swipebacklayout.SwipeBackHelper;

/**
 * <p>
 * 带有权限的Activity基类,涉及使用权限弹权限窗
 */
public abstract class BasePermissionsActivity extends AppCompatActivity {

    public   PermissionRequester permissionHelper; //封装好的动态权限申请
    public   SwipeBackHelper     swipeBackHelper;

    @Override
    public void onBackPressed() {
        // The back press goes to the helper instead of super, so closing depends on the helper.
        swipeBackHelper.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        swipeBackHelper = new SwipeBackHelper();
        // isSwipeEnabled is read only here, once per creation.
        swipeBackHelper.onActivityCreate(this, isSwipeEnabled());
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar Up button takes the same path as a back press.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public abstract boolean isSwipeEnabled();

    // 忽略方向设置请求
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
    }

    public void setMaskView(View maskView) {
        swipeBackHelper.setMaskView(maskView);
    }

    public PermissionRequester getPermissionHelper() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester(this);
        }
        // The code is refreshed from getStyleId on every call, even when the requester is reused.
        permissionHelper.setRequestCode(getStyleId());
        return permissionHelper;
    }

    public abstract int getStyleId();
}
