package ui;

import mvp.BaseModel;

/**
 * The search screen (SearchDeviceActivity) as its presenter sees it.
 */
public interface UpgradeDoneView extends BaseModel {
}
