/*
 * Helpers for toast backgrounds: they resolve colors and drawables, set a view background on any
 * API level, and build the toast frame tinted with a given color.
 */
package toast;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;

import colors.ColorUtils;
import drawables.DrawableUtils;

import com.rd.rdutils.R;

public class ToastDrawables {

    //获取颜色值
    public static int getThemeColor(Context context, int res) {
        return ColorUtils.getColor(context, res);
    }

    public static Drawable getFrameDrawable(Context context, int res) {
        return DrawableUtils.getDrawable(context, res);
    }

    public static void setViewBackground(View view, Drawable drawable) {
        //此历史遗留问题，高版本用setBackground方法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // setBackground exists only from API 16 on.
            view.setBackground(drawable);
        }
        //低版本用这个方法
        else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static Drawable createTintedFrame(Context context,int color){
        // A fresh lookup of the frame resource is made on each call and then tinted.
        Drawable defaultDrawable = getFrameDrawable(context, R.drawable.rdtoast_frame);
        if (defaultDrawable instanceof NinePatchDrawable) {
            return tintDrawable((NinePatchDrawable) defaultDrawable, color);
        } else if (defaultDrawable instanceof StateListDrawable) {
            return tintDrawable((StateListDrawable) defaultDrawable, color);
        } else {
            return tintDrawable(defaultDrawable, color);
        }
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        // SRC_IN keeps the drawable's shape and alpha but replaces its color, so the frame outline
        // takes the given color exactly. The drawable is changed in place and the same object is
        // returned.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

}
