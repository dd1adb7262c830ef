package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * A colour resource's value (b0.ColorUtils and colors.ColorUtils are this class under other names).
 */
public class ColorUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
