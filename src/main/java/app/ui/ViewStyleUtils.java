package app.ui;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.rd.kingstar.fit.R;

/**
 * Styling shared by the tabs: the band between a tab's title and its list takes the app colour.
 */
public class ViewStyleUtils {

    public static void applyStyle(Context context, View divider) {
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.act_color));
    }
}
