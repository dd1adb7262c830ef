/*
 * Subclass with no fields or methods of its own: each of its three constructors passes its
 * arguments unchanged to the matching model.PermissionItem constructor.
 */
package bean;

/**
 * Another name of {@link model.PermissionItem}.
 */
public class PermissionItem extends model.PermissionItem {

    public PermissionItem(String permission) {
        super(permission);
    }

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        super(permission, permissionName, permissionIconRes);
    }

    public PermissionItem(String permission, String permissionName, int permissionIconRes, boolean isEnd) {
        super(permission, permissionName, permissionIconRes, isEnd);
    }
}
