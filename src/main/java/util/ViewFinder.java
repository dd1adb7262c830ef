package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Child-view lookup for the bindings (androidx ViewBindings.findChildViewById): the view with the
 * id among the root's descendants, or null. The five methods are one lookup under the names the
 * bindings use; views.ViewFinder, views.ChildViewFinder, views.ViewLookup and viewutils.ViewFinder
 * are this class under other names.
 */
public class ViewFinder {

    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findRequiredViewById(View root, int id) {
        return findChildViewById(root, id);
    }

    public static <T extends View> T find(View root, int id) {
        return findChildViewById(root, id);
    }

    public static <T extends View> T findView(View root, int id) {
        return findChildViewById(root, id);
    }

    public static <T extends View> T findChildView(View root, int id) {
        return findChildViewById(root, id);
    }
}
