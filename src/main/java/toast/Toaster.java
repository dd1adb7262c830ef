/*
 * Static factory for the app's styled toasts: every public helper calls make with a text, an
 * optional icon resource, a tint colour and a Toast length. make builds a white TextView, applies
 * the shared Config typeface, wraps the text in a padded LinearLayout with a tinted frame from
 * ToastDrawables, and sets that layout as the Toast's custom view. Nothing here calls show, so the
 * caller must. Lengths are either fixed at LENGTH_LONG or taken from length(), which maps
 * Config.duration onto the platform's two lengths.
 */
package toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Builds the app's toasts: the text on the toast frame tinted by kind (success, error, info,
 * warning, plain), optionally with an icon, in the configured typeface.
 */
public final class Toaster {

    /**
     * Opaque ARGB colours; the one a helper passes decides the frame tint.
     */
    public static final int SUCCESS = 0xFF388E3C;
    public static final int ERROR = 0xFFD32F2F;
    public static final int INFO = 0xFF3F95FF;
    public static final int WARNING = 0xFFFFA000;
    public static final int NORMAL = 0xFF353A3E;

    /** Settings shared by every toast. */
    public static final class Config {

        /**
         * Single shared instance that make reads directly, so its setters affect every toast built
         * afterwards.
         */
        public static final Config INSTANCE = new Config();

        /** How long a toast stays: short below 2 s, long from there on (the platform's two lengths). */
        public int duration;

        public Typeface typeface;

        public boolean animated;

        public static Config getInstance() {
            return INSTANCE;
        }

        public Config setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Config setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Config setAnimated(boolean animated) {
            this.animated = animated;
            return this;
        }
    }

    public static Toast make(Context context, CharSequence text, int icon, int tint, int length) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        if (Config.INSTANCE.typeface != null) {
            textView.setTypeface(Config.INSTANCE.typeface);
        }
        // An icon of 0 means no drawable; any other resource is drawn to the left of the text.
        if (icon != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        }
        LinearLayout frame = new LinearLayout(context);
        // Converts 12 dp horizontal and 6 dp vertical padding to pixels, e.g. at density 3.0 that
        // is 36 px and 18 px.
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        frame.setPadding(pad, pad / 2, pad, pad / 2);
        ToastDrawables.setViewBackground(frame, ToastDrawables.createTintedFrame(context, tint));
        frame.addView(textView);
        Toast toast = new Toast(context);
        toast.setView(frame);
        toast.setDuration(length);
        return toast;
    }

    public static int length() {
        // Threshold at 2000 ms: the default 0 or 1999 gives LENGTH_SHORT, and 2000 or more gives
        // LENGTH_LONG.
        return Config.INSTANCE.duration >= 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    /**
     * Resource-id helpers resolve the string through getString before building the toast.
     */
    public static Toast resToast(Context context, int res) {
        return make(context, context.getString(res), 0, NORMAL, length());
    }

    /**
     * Always long, whatever Config.duration holds.
     */
    public static Toast longResToast(Context context, int res) {
        return make(context, context.getString(res), 0, NORMAL, Toast.LENGTH_LONG);
    }

    public static Toast longTextToast(Context context, CharSequence msg) {
        return make(context, msg, 0, NORMAL, Toast.LENGTH_LONG);
    }

    public static Toast textToast(Context context, CharSequence msg) {
        return make(context, msg, 0, NORMAL, length());
    }

    public static Toast textToast(Context context, CharSequence msg, int icon) {
        return make(context, msg, icon, NORMAL, length());
    }

    public static Toast successToast(Context context, int res) {
        return make(context, context.getString(res), 0, SUCCESS, length());
    }

    public static Toast errorToast(Context context, CharSequence msg) {
        return make(context, msg, 0, ERROR, length());
    }

    public static Toast infoToast(Context context, int res) {
        return make(context, context.getString(res), 0, INFO, length());
    }

    public static Toast warningToast(Context context, int res) {
        return make(context, context.getString(res), 0, WARNING, length());
    }
}
