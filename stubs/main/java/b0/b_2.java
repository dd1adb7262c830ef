package b0;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Stands in for the scrambled name under which the code uses androidx.core.content.ContextCompat;
 * hands on to it.
 */
public final class b_2 {
    private b_2() {
    }

    /** ContextCompat.getColor. */
    public static int b(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /** ContextCompat.getDrawable. */
    public static Drawable d(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
