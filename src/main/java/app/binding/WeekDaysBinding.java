/*
 * Checks that a view contains seven TextViews, tv_day1 through tv_day7, in that order, and
 * constructs a WeekDaysBinding from them and the view cast to LinearLayout. The first missing day
 * stops the chain with a NullPointerException naming its resource. No inflate or getRoot method is
 * declared, so callers bind a view that is already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;

import util.ViewFinder;

public final class WeekDaysBinding {
    public WeekDaysBinding(LinearLayout root, TextView day1, TextView day2, TextView day3, 
                           TextView day4, TextView day5, TextView day6, TextView day7) {
    }

    public static WeekDaysBinding bind(View view) {
        // Assigned on each failure branch before the throw. For example, with tv_day3 and tv_day6
        // both missing, tv_day3 is reached first and reported.
        int i;
        TextView day1 = ViewFinder.findView(view, R.id.tv_day1);
        if (day1 != null) {
            TextView day2 = ViewFinder.findView(view, R.id.tv_day2);
            if (day2 != null) {
                TextView day3 = ViewFinder.findView(view, R.id.tv_day3);
                if (day3 != null) {
                    TextView day4 = ViewFinder.findView(view, R.id.tv_day4);
                    if (day4 != null) {
                        TextView day5 = ViewFinder.findView(view, R.id.tv_day5);
                        if (day5 != null) {
                            TextView day6 = ViewFinder.findView(view, R.id.tv_day6);
                            if (day6 != null) {
                                TextView day7 = ViewFinder.findView(view, R.id.tv_day7);
                                if (day7 != null) {
                                    // The cast to LinearLayout happens only after all seven
                                    // lookups succeed, so a root of another type throws
                                    // ClassCastException here.
                                    return new WeekDaysBinding((LinearLayout) view, day1, day2, day3, 
                                            day4, day5, day6, day7);
                                }
                                i = R.id.tv_day7;
                            } else {
                                i = R.id.tv_day6;
                            }
                        } else {
                            i = R.id.tv_day5;
                        }
                    } else {
                        i = R.id.tv_day4;
                    }
                } else {
                    i = R.id.tv_day3;
                }
            } else {
                i = R.id.tv_day2;
            }
        } else {
            i = R.id.tv_day1;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
