package settingcontract;

import mvp.BaseModel;

/**
 * The privacy policy and user agreement pages; they report nothing to their presenter.
 */
public interface UserPolicyView extends BaseModel {
}
