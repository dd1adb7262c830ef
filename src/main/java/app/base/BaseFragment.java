package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rd.tengfei.dialog.WaitDialog;
import com.rd.tengfei.ui.base.BaseFragmentActivity;

import app.notification.PrefsManager;
import mvp.BasePresenter;

/**
 * Base of the tab and page fragments: it builds the binding and the presenter, calls the
 * subclass's set-up hooks in order, runs onFirstVisible once on the first resume, and detaches and
 * releases the presenter when destroyed. The fragments name several hooks in more than one way
 * (inflateBinding/createBinding, getRootView/getContentView/provideView, initView/initViews,
 * initData/loadData); each pair is one hook, the base calls the first name and the default hands
 * on to the second. base.BaseFragment is this class under another name.
 */
public abstract class BaseFragment<P extends BasePresenter, B> extends Fragment implements View.OnClickListener {

    public P presenter;

    public B binding;

    public WaitDialog waitDialog;

    /** True until the first resume has run onFirstVisible. */
    public boolean firstVisible = true;

    public abstract P createPresenter();

    public B inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return createBinding(inflater, container);
    }

    public B createBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public View getRootView() {
        return getContentView();
    }

    public View getContentView() {
        return provideView();
    }

    public View provideView() {
        return null;
    }

    /** Sets up a pull-to-refresh layout once the binding exists (the statistics pages). */
    public void initRefreshLayout() {
    }

    /** Gets the saved state (or null) before initView. */
    public void initBundle(Bundle bundle) {
    }

    public void initView() {
        initViews();
    }

    public void initViews() {
    }

    public void initData(Bundle savedInstanceState) {
        initData();
    }

    public void initData() {
        loadData();
    }

    public void loadData() {
    }

    /** Runs once, when the fragment is first resumed (shown). */
    public void onFirstVisible() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container);
        presenter = createPresenter();
        initRefreshLayout();
        initBundle(savedInstanceState);
        initView();
        initData(savedInstanceState);
        return getRootView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstVisible) {
            firstVisible = false;
            onFirstVisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter.release();
            presenter = null;
        }
    }

    @Override
    public void onClick(View v) {
    }

    public BaseFragmentActivity getBaseActivity() {
        return (BaseFragmentActivity) getActivity();
    }

    public BaseFragmentActivity getHostActivity() {
        return getBaseActivity();
    }

    public Context getHostContext() {
        return getContext();
    }

    public PrefsManager getDeviceConfig() {
        return PrefsManager.getInstance();
    }

    public void showLoading(int textRes) {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(getBaseActivity());
        }
        waitDialog.showMessage(textRes);
    }

    public void dismissLoading() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }
}
