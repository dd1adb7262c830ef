/*
 * Binds an already inflated LinearLayout-rooted status view. It exposes an image as background,
 * the tv_completed_time and tv_undone_time text views as completed and undoneTime, and three plain
 * views under default, start and start-underline names. There is no inflate or getRoot: bind looks
 * up thirteen children in a fixed order and passes all of them, with the cast root, to the
 * constructor, which keeps six references and not the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rd.kingstar.fit.R;

import util.ViewFinder;

public final class SportStatusBinding {
  @NonNull
  public final ImageView background;

  /**
   * Refers to the tv_completed_time view, not tv_completed, which the constructor receives but
   * does not store.
   */
  @NonNull
  public final TextView completed;

  @NonNull
  public final TextView undoneTime;

  @NonNull
  public final View defaultView;

  @NonNull
  public final View startView;

  @NonNull
  public final View startUnderline;

  /**
   * Since the root is not stored, a caller that needs it must keep its own reference to the view
   * it passed to bind.
   */
  public SportStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBgPro,
      @NonNull ImageView ivSta, @NonNull LinearLayout lrStart, @NonNull LinearLayout lrStartU,
      @NonNull TextView tvCompleted, @NonNull TextView tvCompletedTime, @NonNull TextView tvEnd,
      @NonNull TextView tvEndU, @NonNull TextView tvUndone, @NonNull TextView tvUndoneTime,
      @NonNull View vDefault, @NonNull View vStart, @NonNull View vStartU) {
    this.background = ivBgPro;
    this.completed = tvCompletedTime;
    this.undoneTime = tvUndoneTime;
    this.defaultView = vDefault;
    this.startView = vStart;
    this.startUnderline = vStartU;
  }

  @NonNull
  public static SportStatusBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // With several children absent, the earliest lookup here wins: missing tv_end and v_start
      // gives a message naming tv_end.
      id = R.id.iv_bg_pro;
      ImageView ivBgPro = ViewFinder.findChildViewById(rootView, id);
      if (ivBgPro == null) {
        break missingId;
      }

      id = R.id.iv_sta;
      ImageView ivSta = ViewFinder.findChildViewById(rootView, id);
      if (ivSta == null) {
        break missingId;
      }

      id = R.id.lr_start;
      LinearLayout lrStart = ViewFinder.findChildViewById(rootView, id);
      if (lrStart == null) {
        break missingId;
      }

      id = R.id.lr_start_u;
      LinearLayout lrStartU = ViewFinder.findChildViewById(rootView, id);
      if (lrStartU == null) {
        break missingId;
      }

      id = R.id.tv_completed;
      TextView tvCompleted = ViewFinder.findChildViewById(rootView, id);
      if (tvCompleted == null) {
        break missingId;
      }

      id = R.id.tv_completed_time;
      TextView tvCompletedTime = ViewFinder.findChildViewById(rootView, id);
      if (tvCompletedTime == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewFinder.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_end_u;
      TextView tvEndU = ViewFinder.findChildViewById(rootView, id);
      if (tvEndU == null) {
        break missingId;
      }

      id = R.id.tv_undone;
      TextView tvUndone = ViewFinder.findChildViewById(rootView, id);
      if (tvUndone == null) {
        break missingId;
      }

      id = R.id.tv_undone_time;
      TextView tvUndoneTime = ViewFinder.findChildViewById(rootView, id);
      if (tvUndoneTime == null) {
        break missingId;
      }

      // The v_default, v_start and v_start_u lookups accept any View subclass, as their variables
      // are typed View.
      id = R.id.v_default;
      View vDefault = ViewFinder.findChildViewById(rootView, id);
      if (vDefault == null) {
        break missingId;
      }

      id = R.id.v_start;
      View vStart = ViewFinder.findChildViewById(rootView, id);
      if (vStart == null) {
        break missingId;
      }

      id = R.id.v_start_u;
      View vStartU = ViewFinder.findChildViewById(rootView, id);
      if (vStartU == null) {
        break missingId;
      }

      // The root cast comes after all thirteen lookups, so a root that is not a LinearLayout
      // surfaces as ClassCastException only when every child exists.
      return new SportStatusBinding((LinearLayout) rootView, ivBgPro, ivSta, lrStart, lrStartU,
          tvCompleted, tvCompletedTime, tvEnd, tvEndU, tvUndone, tvUndoneTime, vDefault, vStart,
          vStartU);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
