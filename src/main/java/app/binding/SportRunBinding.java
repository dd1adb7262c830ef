/*
 * Binds the running-sport views under an already inflated root: a GpsView plus value, unit and
 * icon views for pace, calories, time and the company value. There is no inflate method, so the
 * caller supplies the root. bind checks twelve ids one after another and stops at the first one
 * that is not found. It then throws a NullPointerException carrying that id's resource name. Only
 * when all twelve resolve does it call the constructor, which keeps the GPS view and six
 * AutoFitTextViews as fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.GpsView;
import com.rd.tengfei.view.text.AutoFitTextView;

import views.ViewLookup;

public final class SportRunBinding {
    /**
     * The GPS view found under gps_view.
     */
    public final GpsView gpsView;

    /**
     * The pace number, from the peisu_value_run id.
     */
    public final AutoFitTextView paceValue;

    public final AutoFitTextView calorieValue;

    /**
     * The unit label shown next to the pace value.
     */
    public final AutoFitTextView paceUnit;

    public final AutoFitTextView timeValue;

    /**
     * The text view under the tv_company id, paired with companyUnit below it.
     */
    public final AutoFitTextView companyValue;

    public final AutoFitTextView companyUnit;

    /**
     * The parameters follow the lookup order in bind, not the field order. Adding a view means
     * updating the fields, this signature and the call in bind together.
     */
    public SportRunBinding(LinearLayout rootView, GpsView gpsView, AutoFitTextView paceValue,
                           TextView calorieTitleUnit, AutoFitTextView calorieValue, ImageView paceIcon,
                           AutoFitTextView paceUnit, AutoFitTextView timeUnit,
                           AutoFitTextView timeValue, ImageView calorieIcon, ImageView timeIcon,
                           AutoFitTextView companyValue, AutoFitTextView companyUnit) {
        this.gpsView = gpsView;
        this.paceValue = paceValue;
        this.calorieValue = calorieValue;
        this.paceUnit = paceUnit;
        this.timeValue = timeValue;
        this.companyValue = companyValue;
        this.companyUnit = companyUnit;
    }

    public static SportRunBinding bind(View rootView) {
        int id;
        // id is reassigned before each of the twelve lookups. If, for example,
        // sport_time_value_run is missing, the first seven views were found, the message names
        // sport_time_value_run, and the remaining four ids are not looked up.
        missingId: {
            id = R.id.gps_view;
            GpsView gpsView = ViewLookup.findChildViewById(rootView, id);
            if (gpsView == null) {
                break missingId;
            }

            id = R.id.peisu_value_run;
            AutoFitTextView paceValue = ViewLookup.findChildViewById(rootView, id);
            if (paceValue == null) {
                break missingId;
            }

            // This one lookup is declared as a plain TextView. The rest of the text lookups use
            // AutoFitTextView.
            id = R.id.sport_calary_title_unit_run;
            TextView calorieTitleUnit = ViewLookup.findChildViewById(rootView, id);
            if (calorieTitleUnit == null) {
                break missingId;
            }

            id = R.id.sport_calories_value_run;
            AutoFitTextView calorieValue = ViewLookup.findChildViewById(rootView, id);
            if (calorieValue == null) {
                break missingId;
            }

            id = R.id.sport_icon_pace_iv;
            ImageView paceIcon = ViewLookup.findChildViewById(rootView, id);
            if (paceIcon == null) {
                break missingId;
            }

            id = R.id.sport_peisu_unit_run;
            AutoFitTextView paceUnit = ViewLookup.findChildViewById(rootView, id);
            if (paceUnit == null) {
                break missingId;
            }

            id = R.id.sport_time_unit_run;
            AutoFitTextView timeUnit = ViewLookup.findChildViewById(rootView, id);
            if (timeUnit == null) {
                break missingId;
            }

            id = R.id.sport_time_value_run;
            AutoFitTextView timeValue = ViewLookup.findChildViewById(rootView, id);
            if (timeValue == null) {
                break missingId;
            }

            id = R.id.sports_icon_consumption_iv;
            ImageView calorieIcon = ViewLookup.findChildViewById(rootView, id);
            if (calorieIcon == null) {
                break missingId;
            }

            id = R.id.sports_icon_duration_iv;
            ImageView timeIcon = ViewLookup.findChildViewById(rootView, id);
            if (timeIcon == null) {
                break missingId;
            }

            id = R.id.tv_company;
            AutoFitTextView companyValue = ViewLookup.findChildViewById(rootView, id);
            if (companyValue == null) {
                break missingId;
            }

            id = R.id.tv_company_unit;
            AutoFitTextView companyUnit = ViewLookup.findChildViewById(rootView, id);
            if (companyUnit == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, otherwise this cast throws ClassCastException after
            // every lookup has succeeded.
            return new SportRunBinding((LinearLayout) rootView, gpsView, paceValue, calorieTitleUnit,
                    calorieValue, paceIcon, paceUnit, timeUnit, timeValue, calorieIcon, timeIcon,
                    companyValue, companyUnit);
        }
        // getResourceName expands the failed id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
