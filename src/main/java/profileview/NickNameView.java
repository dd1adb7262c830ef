package profileview;

import com.rd.rdhttp.bean.FailBean;

import mvp.BaseModel;

/**
 * The nickname screen: the result code (ErrorCode) of saving the nickname on the server.
 */
public interface NickNameView extends BaseModel {
    void onNickNameSaved(int errorCode);

    void onFail(FailBean failBean);
}
