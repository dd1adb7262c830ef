/*
 * Passes the items straight to dialog.PermissionAdapter and adds nothing, so both class names bind
 * rows the same way.
 */
package adapter;

import java.util.List;

import model.PermissionItem;

/**
 * Another name of {@link dialog.PermissionAdapter}.
 */
public class PermissionAdapter extends dialog.PermissionAdapter {

    public PermissionAdapter(List<? extends PermissionItem> items) {
        super(items);
    }
}
