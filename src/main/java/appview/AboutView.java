package appview;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.app.AppVersionResBean;

import mvp.BaseModel;

/**
 * The about screen: the newest app version, or a version check that got no reply.
 */
public interface AboutView extends BaseModel {
    void showVersion(AppVersionResBean resBean);

    void showError(FailBean bean);
}
