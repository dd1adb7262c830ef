/*
 * Inflates the sport_history_item layout, or binds an existing copy, and holds its RelativeLayout
 * root plus image views, the llData layout and eight text views. bind looks up sixteen children by
 * id in a fixed order and stops at the first absent one. It passes them, together with the root,
 * to an eighteen-argument constructor that keeps twelve of them as fields. The llData field is not
 * a looked-up child: it is the root view itself, while the ll_data child goes in as llDataBg.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.kingstar.fit.R;

import util.ViewFinder;

public final class SportHistoryItemBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgSportType;

  /**
   * Holds the same object as rootView, because bind passes the cast root for this argument; it is
   * not the ll_data child.
   */
  @NonNull
  public final RelativeLayout llData;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvDanWei;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvMile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores twelve of its eighteen arguments; bind passes every one of them non-null after its
   * checks.
   */
  public SportHistoryItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imgFatBurning, @NonNull ImageView imgSportType,
      @NonNull ImageView imgTime, @NonNull ImageView imgUseTime,
      @NonNull LinearLayout linerStartTime, @NonNull LinearLayout linerUserTime,
      @NonNull LinearLayout llDataBg, @NonNull RelativeLayout llData, @NonNull TextView tvCalories,
      @NonNull TextView tvDanWei, @NonNull TextView tvDate, @NonNull TextView tvFrom,
      @NonNull TextView tvMile, @NonNull TextView tvName, @NonNull TextView tvSpeed,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imgSportType = imgSportType;
    this.llData = llData;
    this.tvCalories = tvCalories;
    this.tvDanWei = tvDanWei;
    this.tvDate = tvDate;
    this.tvFrom = tvFrom;
    this.tvMile = tvMile;
    this.tvName = tvName;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind works on the inflated RelativeLayout root and not
    // on parent; a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.sport_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The sixteen lookups run in this order, so with img_time and tv_name both missing the
      // exception names img_time.
      id = R.id.imageView;
      ImageView imageView = ViewFinder.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_fat_burning;
      ImageView imgFatBurning = ViewFinder.findChildViewById(rootView, id);
      if (imgFatBurning == null) {
        break missingId;
      }

      id = R.id.img_sport_type;
      ImageView imgSportType = ViewFinder.findChildViewById(rootView, id);
      if (imgSportType == null) {
        break missingId;
      }

      id = R.id.img_time;
      ImageView imgTime = ViewFinder.findChildViewById(rootView, id);
      if (imgTime == null) {
        break missingId;
      }

      id = R.id.img_use_time;
      ImageView imgUseTime = ViewFinder.findChildViewById(rootView, id);
      if (imgUseTime == null) {
        break missingId;
      }

      id = R.id.liner_start_time;
      LinearLayout linerStartTime = ViewFinder.findChildViewById(rootView, id);
      if (linerStartTime == null) {
        break missingId;
      }

      id = R.id.liner_user_time;
      LinearLayout linerUserTime = ViewFinder.findChildViewById(rootView, id);
      if (linerUserTime == null) {
        break missingId;
      }

      // The ll_data child is kept in llDataBg, a LinearLayout, and is distinct from the llData
      // argument built next.
      id = R.id.ll_data;
      LinearLayout llDataBg = ViewFinder.findChildViewById(rootView, id);
      if (llDataBg == null) {
        break missingId;
      }

      // This cast runs before the remaining text views are checked, so a root that is not a
      // RelativeLayout throws ClassCastException here and any later missing text view goes
      // unreported.
      RelativeLayout llData = (RelativeLayout) rootView;

      id = R.id.tv_calories;
      TextView tvCalories = ViewFinder.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tv_dan_wei;
      TextView tvDanWei = ViewFinder.findChildViewById(rootView, id);
      if (tvDanWei == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewFinder.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewFinder.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_mile;
      TextView tvMile = ViewFinder.findChildViewById(rootView, id);
      if (tvMile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewFinder.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewFinder.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewFinder.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llData, both already cast to
      // RelativeLayout.
      return new SportHistoryItemBinding((RelativeLayout) rootView, imageView, imgFatBurning,
          imgSportType, imgTime, imgUseTime, linerStartTime, linerUserTime, llDataBg, llData,
          tvCalories, tvDanWei, tvDate, tvFrom, tvMile, tvName, tvSpeed, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
