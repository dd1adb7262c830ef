/*
 * Inflates the adapter_heart_rate layout, or binds an existing copy, and holds its LinearLayout
 * root and three text views, tv_data, tv_date and tv_text, as data, date and text. inflate feeds
 * the new tree to bind, which finds the three children in that order and constructs the holder.
 * Only the three-argument inflate exists, so callers always state a parent and whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.kingstar.fit.R;

import util.ViewFinder;

public final class HeartRateItemBinding2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView data;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView text;

  public HeartRateItemBinding2(@NonNull LinearLayout rootView, @NonNull TextView tvData,
      @NonNull TextView tvDate, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.data = tvData;
    this.date = tvDate;
    this.text = tvText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartRateItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent,
    // and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.adapter_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartRateItemBinding2 bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_data;
      TextView tvData = ViewFinder.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewFinder.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // If both tv_date and tv_text are missing, the exception names tv_date, the first lookup
      // that failed.
      id = R.id.tv_text;
      TextView tvText = ViewFinder.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new HeartRateItemBinding2((LinearLayout) rootView, tvData, tvDate, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
