/*
 * Inflates the fragment_sport_base layout, or binds an existing copy, and holds its LinearLayout
 * root, the iv_go LinearLayout as go, the iv_history RelativeLayout as history, and a
 * SportCardViewItem. inflate hands the new tree to bind, which also requires the tag ImageView to
 * be present before it casts the root and builds the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.SportCardViewItem;

import util.ViewFinder;

public final class SportBaseBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout go;

  @NonNull
  public final RelativeLayout history;

  @NonNull
  public final SportCardViewItem sportCardViewItem;

  public SportBaseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ivGo,
      @NonNull RelativeLayout ivHistory, @NonNull SportCardViewItem sportCardViewItem,
      @NonNull ImageView tag) {
    this.rootView = rootView;
    this.go = ivGo;
    this.history = ivHistory;
    this.sportCardViewItem = sportCardViewItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created against parent to get its layout params but is attached only by the
    // addView below, so bind receives the layout's own root; attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sport_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportBaseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // iv_go and iv_history are typed as layouts here rather than as images.
      id = R.id.iv_go;
      LinearLayout ivGo = ViewFinder.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.iv_history;
      RelativeLayout ivHistory = ViewFinder.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.sportCardViewItem;
      SportCardViewItem sportCardViewItem =
          ViewFinder.findChildViewById(rootView, id);
      if (sportCardViewItem == null) {
        break missingId;
      }

      id = R.id.tag;
      ImageView tag = ViewFinder.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      return new SportBaseBinding((LinearLayout) rootView, ivGo, ivHistory, sportCardViewItem, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
