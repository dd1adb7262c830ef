package ui;

import mvp.BaseModel;

/**
 * The QR scan screen (ScanActivity) as its presenter sees it.
 */
public interface UpgradeIdleView extends BaseModel {
}
