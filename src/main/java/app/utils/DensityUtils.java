package app.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen-density and unit conversions (dp2px and dpToPx are one function under two names, as are
 * celsiusToFahrenheit and toFahrenheit).
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    public static float celsiusToFahrenheit(float celsius) {
        return celsius * 9f / 5f + 32f;
    }

    public static float toFahrenheit(float celsius) {
        return celsiusToFahrenheit(celsius);
    }

    /** Centimetres to whole inches. */
    public static int toInch(int cm) {
        return Math.round(cm / 2.54f);
    }

    public static int inchToCm(int inch) {
        return Math.round(inch * 2.54f);
    }

    /** Kilograms to whole pounds. */
    public static int toPound(int kg) {
        return Math.round(kg * 2.2046226f);
    }

    public static int lbToKg(int lb) {
        return Math.round(lb / 2.2046226f);
    }
}
