package n1;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Stands in for the scrambled name under which the bindings call
 * androidx.viewbinding.ViewBindings; hands on to it.
 */
public final class a_2 {
    private a_2() {
    }

    /** ViewBindings.findChildViewById. */
    public static <T extends View> T a(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
