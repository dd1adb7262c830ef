package contract;

import mvp.BaseModel;

/**
 * The permission switches screen; it reads the permission states itself.
 */
public interface PermissionsSettingView extends BaseModel {
}
