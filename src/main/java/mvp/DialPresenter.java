package mvp;

import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.device.GarveBexPageReq;
import com.rd.rdhttp.bean.http.device.GarveBexPageRes;
import com.rd.rdhttp.bean.other.DialData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import api.DialRequester;
import app.garvebex.GarveBexCallback;
import app.http.HttpCallback;
import app.notification.PrefsManager;

/**
 * Loads the dial market page by page for one dial type ("0" pointer, "1" number, "2" custom).
 */
public class DialPresenter extends BasePresenter<GarveBexCallback, DialPresenter> {

    public DialPresenter(GarveBexCallback view) {
        super(view);
    }

    /**
     * The first call builds the request from the watch's dial geometry and hands it to the view,
     * which passes it back on later pages.
     */
    public void getDialPage(GarveBexPageReq req, String dialType, int page) {
        if (req == null) {
            req = createRequest(dialType);
            view.onDialPageRequest(req);
        }
        req.setPage(page);
        final GarveBexPageReq pageReq = req;
        new DialRequester().requestPage(pageReq, new HttpCallback<Response<List<DialData>>>() {
            @Override
            public void onSuccess(Response<List<DialData>> data) {
                if (isDetached()) {
                    return;
                }
                if (data == null || data.getData() == null || data.getCode() != ErrorCode.Ok.getCode()) {
                    view.onFailed(new FailBean());
                    return;
                }
                GarveBexPageRes res = new GarveBexPageRes();
                res.setData(new ArrayList<>(data.getData()));
                // A full page may have a next one; a short page is the last.
                res.setNextPage(data.getData().size() >= pageReq.getPageSize() ? pageReq.getPage() + 1 : 0);
                view.onDialPageResult(res);
            }

            @Override
            public void onFailure(FailBean failBean) {
                if (isDetached()) {
                    return;
                }
                view.onFailed(failBean);
            }
        });
    }

    /** Same description of the watch as the device tab's "new dials" request. */
    private GarveBexPageReq createRequest(String dialType) {
        GarveBexBean bean = PrefsManager.getInstance().getGarveBex();
        ChangesDeviceEvent event = view.getDeviceEvent();
        GarveBexPageReq req = new GarveBexPageReq();
        req.setScreenSize(String.format(Locale.ENGLISH, "%d*%d", bean.getWidth(), bean.getHeight()));
        req.setScreenType(String.valueOf(bean.getShape()));
        req.setDeviceType(event != null && event.getBleBase() != null && event.getBleBase().isMtkDevice() ? 0 : 1);
        req.setAngleType(bean.getScreenAngleType());
        req.setMajorVersion(String.valueOf(bean.getVersion()));
        req.setDialType(dialType);
        return req;
    }
}
