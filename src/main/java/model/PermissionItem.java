package model;

import java.io.Serializable;

/**
 * One permission of a request: the permission, and the name and icon shown for it (items with no
 * name or icon are asked for but not shown). isEnd items are asked for last. bean.PermissionItem
 * and permission.PermissionItem are this class under other names.
 */
public class PermissionItem implements Serializable {

    public String Permission;

    public String PermissionName;

    public int PermissionIconRes;

    public boolean isEnd;

    public PermissionItem(String permission) {
        this(permission, "", 0);
    }

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        this(permission, permissionName, permissionIconRes, false);
    }

    public PermissionItem(String permission, String permissionName, int permissionIconRes, boolean isEnd) {
        this.Permission = permission;
        this.PermissionName = permissionName;
        this.PermissionIconRes = permissionIconRes;
        this.isEnd = isEnd;
    }
}
