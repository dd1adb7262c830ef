package settingcontract;

import mvp.BaseModel;

/**
 * The user help page; it reports nothing to its presenter.
 */
public interface UserHelpView extends BaseModel {
}
