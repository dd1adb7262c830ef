/*
 * Asks the version endpoint once per checkVersion call and routes the answer to the about view,
 * dropping every callback once the view has detached.
 */
package apppresenter;

import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.app.AppVersionResBean;

import api.AppVersionRequester;
import app.http.HttpCallback;
import appview.AboutView;
import mvp.BasePresenter;

public class AboutPresenter extends BasePresenter<AboutView, AboutPresenter> {
    public AboutPresenter(AboutView view) {
        super(view);
    }

    /**
     * Asks the server for the newest version; a reply that is not Ok counts as no reply.
     */
    public void checkVersion() {
        new AppVersionRequester().request(new HttpCallback<Response<AppVersionResBean>>() {
            @Override
            public void onSuccess(Response<AppVersionResBean> response) {
                if (isViewDetached()) {
                    return;
                }
                // A reply counts only when its code equals ErrorCode.Ok and it carries data.
                // Otherwise it goes to onFailure with an empty FailBean, so server refusals and
                // transport failures reach the view by the same error path.
                if (response.getCode() == ErrorCode.Ok.getCode() && response.getData() != null) {
                    view.showVersion(response.getData());
                } else {
                    onFailure(new FailBean());
                }
            }

            @Override
            public void onFailure(FailBean failBean) {
                if (!isViewDetached()) {
                    view.showError(failBean);
                }
            }
        });
    }
}
