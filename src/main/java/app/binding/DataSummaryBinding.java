/*
 * Wraps a view tree created elsewhere, since the class has no inflate method, and binds two
 * SimpleDataView charts and three AutoFitTextView labels. bind checks each child in order and
 * either builds the holder or throws, naming the first missing id. Callers use only the five
 * public fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.chart.SimpleDataView;
import com.rd.tengfei.view.text.AutoFitTextView;

public final class DataSummaryBinding {
  @NonNull
  public final SimpleDataView sdvCal;

  @NonNull
  public final SimpleDataView sdvTime;

  @NonNull
  public final AutoFitTextView tvCompany;

  @NonNull
  public final AutoFitTextView tvCompanyName;

  @NonNull
  public final AutoFitTextView tvCompanyUnit;

  /**
   * The root is passed in for the type check made by the cast in bind; only the five child views
   * become fields.
   */
  public DataSummaryBinding(@NonNull LinearLayout rootView, @NonNull SimpleDataView sdvCal,
      @NonNull SimpleDataView sdvTime, @NonNull AutoFitTextView tvCompany,
      @NonNull AutoFitTextView tvCompanyName, @NonNull AutoFitTextView tvCompanyUnit) {
    this.sdvCal = sdvCal;
    this.sdvTime = sdvTime;
    this.tvCompany = tvCompany;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanyUnit = tvCompanyUnit;
  }

  @NonNull
  public static DataSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is sdv_cal, sdv_time, tv_company, tv_company_name, tv_company_unit; id keeps
    // the current one, so a break reports the earliest missing view.
    missingId: {
      id = R.id.sdv_cal;
      SimpleDataView sdvCal = ViewBindings.findChildViewById(rootView, id);
      if (sdvCal == null) {
        break missingId;
      }

      id = R.id.sdv_time;
      SimpleDataView sdvTime = ViewBindings.findChildViewById(rootView, id);
      if (sdvTime == null) {
        break missingId;
      }

      id = R.id.tv_company;
      AutoFitTextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      AutoFitTextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_company_unit;
      AutoFitTextView tvCompanyUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyUnit == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, because the cast throws ClassCastException for any other
      // container even when all five children were found.
      return new DataSummaryBinding((LinearLayout) rootView, sdvCal, sdvTime, tvCompany,
          tvCompanyName, tvCompanyUnit);
    }
    // The message reads "Missing required view with ID: " followed by the resolved resource name
    // of the id that stopped the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
