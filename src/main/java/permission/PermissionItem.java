/*
 * Only forwards the permission, its display name and its icon resource to model.PermissionItem's
 * constructor.
 */
package permission;

/**
 * Another name of {@link model.PermissionItem}.
 */
public class PermissionItem extends model.PermissionItem {

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        super(permission, permissionName, permissionIconRes);
    }
}
