/*
 * Shows a paged three-column grid of dials of type "1", fetched through DialPresenter, with
 * pull-to-refresh and load-more. Each page result is appended to DialAdapter and finishes
 * whichever gesture is running. A failed load-more rolls the page counter back. Tapping a dial
 * builds a WatchDialSetting from it and sends both to the watch, together with the current device
 * event, through DialSender.
 */
package dial.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import dial.DialSender;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.device.GarveBexPageReq;
import com.rd.rdhttp.bean.http.device.GarveBexPageRes;
import com.rd.rdhttp.bean.other.DialData;

import app.binding.GarveBexBinding3;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import model.WatchDialSetting;

import mvp.DialPresenter;

import adapter.DialAdapter;

import base.BaseFragment;

import app.garvebex.GarveBexCallback;

/**
 * 描述：推荐表盘
 */
public class RecommendDialFragment extends BaseFragment<DialPresenter, GarveBexBinding3> implements GarveBexCallback {
    public DialAdapter adapter;
    /**
     * Request object supplied through onDialPageRequest; its page field is the counter that
     * load-more advances and onFailed rolls back.
     */
    public GarveBexPageReq pageReq;

    @Override
    public ChangesDeviceEvent getDeviceEvent() {
        // The device event from the activity's device manager goes with each dial sent from this
        // list.
        return getBaseActivity().getDeviceManager().getChangesDeviceEvent();
    }

    @Override
    public void initView() {
        initRecycler();
    }

    @Override
    public void onDialPageResult(GarveBexPageRes filterRes) {
        // Results are appended rather than replacing earlier items; onRefresh clears the adapter
        // first, so a refresh starts from an empty list.
        adapter.addData(filterRes.getData());
        if (binding.refreshLayout.isLoading()) {
            // A next page of 0 marks the last page, and finishing with no more data stops further
            // load-more gestures.
            if (filterRes.getNextPage() != 0) {
                binding.refreshLayout.finishLoadMore(true);
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }
    }

    /**
     * 初始化recycler
     */
    public final void initRecycler() {
        adapter = new DialAdapter(getBaseActivity(), 3, this::onItemClick);
        LinearLayoutManager gridLayoutManager = new GridLayoutManager(getBaseActivity(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(null);
        binding.classicsHeader.setFinishDuration(0);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // The first page is requested as soon as the grid is set up.
        loadFirstPage();
    }

    private void onItemClick(int position) {
        if (adapter.getData().isEmpty()) return;
        // Positions outside the adapter's current items are ignored, so a tap that arrives during
        // a refresh cannot index past the list.
        if (position < 0 || position >= adapter.getData().size()) return;
        DialData dialData = adapter.getData().get(position);
        WatchDialSetting pushDial = new WatchDialSetting(dialData, false);
        // Passes the connection event along with the dial and its setting, so DialSender gets the
        // target device directly.
        DialSender.getInstance().sendDialToDevice(getBaseActivity(), getDeviceEvent(), dialData, pushDial);
    }

    /**
     * 上拉加载
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        // With an empty list, load-more fetches page 1 and leaves the counter alone. Otherwise it
        // raises pageReq's page, for example from 4 to 5, and requests that page.
        if (adapter.getData().isEmpty()) {
            loadFirstPage();
        } else {
            pageReq.setPage(pageReq.getPage() + 1);
            requestPage(pageReq.getPage());
        }
    }

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        adapter.clear();
        loadFirstPage();
    }

    public final void loadFirstPage() {
        requestPage(1);
    }

    public final void requestPage(int pageNumber) {
        // Type "1" selects this list, while the sibling hot list requests "0" and the custom
        // editor requests "2".
        presenter.getDialPage(pageReq, "1", pageNumber);
    }

    @Override
    public void onDialPageRequest(GarveBexPageReq page) {
        this.pageReq = page;
    }

    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    @Override
    public void onFailed(FailBean failBean) {
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }
        if (binding.refreshLayout.isLoading()) {
            if (!adapter.getData().isEmpty()) {
                // Undoes the increment from onLoadMore, so a later load-more retries the failed
                // page. With an empty list, the request was page 1 and nothing had been
                // incremented.
                pageReq.setPage(pageReq.getPage() - 1);
            }
            binding.refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public GarveBexBinding3 createBinding(LayoutInflater inflater, ViewGroup collector) {
        return GarveBexBinding3.inflate(inflater, collector, false);
    }

    @Override
    public DialPresenter createPresenter() {
        return new DialPresenter(this);
    }

    @Override
    public void initData() {
    }
}
