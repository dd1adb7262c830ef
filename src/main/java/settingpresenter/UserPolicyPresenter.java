package settingpresenter;

import mvp.BasePresenter;
import settingcontract.UserPolicyView;

/**
 * The policy pages are local web pages: there is nothing to present.
 */
public class UserPolicyPresenter extends BasePresenter<UserPolicyView, UserPolicyPresenter> {
    public UserPolicyPresenter(UserPolicyView view) {
        super(view);
    }
}
