package settingpresenter;

import mvp.BasePresenter;
import settingcontract.UserHelpView;

/**
 * The help page is a web page: there is nothing to present.
 */
public class UserHelpPresenter extends BasePresenter<UserHelpView, UserHelpPresenter> {
    public UserHelpPresenter(UserHelpView view) {
        super(view);
    }
}
