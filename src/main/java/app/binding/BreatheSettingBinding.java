/*
 * Binds an already-built breathe settings view; there is no inflate method, so callers pass bind a
 * root they obtained elsewhere. bind resolves five BreatheTimeItem rows, a SwitchCompat and two
 * TextViews, and constructs the binding only if all eight are present. Otherwise it throws a
 * NullPointerException naming the first absent ID. The object exposes the five items and the
 * switch.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.BreatheTimeItem;

import util.ViewFinder;

public final class BreatheSettingBinding {
  public final BreatheTimeItem itemFive;

  public final BreatheTimeItem itemFour;

  public final BreatheTimeItem itemOne;

  public final BreatheTimeItem itemThree;

  public final BreatheTimeItem itemTwo;

  public final SwitchCompat breatheSwitch;

  /**
   * Receives the root and both TextViews from bind but keeps only the five items and the switch in
   * fields.
   */
  public BreatheSettingBinding(LinearLayout rootView, BreatheTimeItem itemFive,
      BreatheTimeItem itemFour, BreatheTimeItem itemOne, BreatheTimeItem itemThree,
      BreatheTimeItem itemTwo, SwitchCompat breatheSwitch,
      TextView tvBreatheMsg, TextView tvBreatheTraining) {
    this.itemFive = itemFive;
    this.itemFour = itemFour;
    this.itemOne = itemOne;
    this.itemThree = itemThree;
    this.itemTwo = itemTwo;
    this.breatheSwitch = breatheSwitch;
  }

  public static BreatheSettingBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in item_five, item_four, item_one, item_three, item_two order, then the switch
      // and the two texts. This order decides which ID is reported when several are absent.
      id = R.id.item_five;
      BreatheTimeItem itemFive = ViewFinder.findChildView(rootView, id);
      if (itemFive == null) {
        break missingId;
      }

      id = R.id.item_four;
      BreatheTimeItem itemFour = ViewFinder.findChildView(rootView, id);
      if (itemFour == null) {
        break missingId;
      }

      id = R.id.item_one;
      BreatheTimeItem itemOne = ViewFinder.findChildView(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.item_three;
      BreatheTimeItem itemThree = ViewFinder.findChildView(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      id = R.id.item_two;
      BreatheTimeItem itemTwo = ViewFinder.findChildView(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.switch_breathe;
      SwitchCompat breatheSwitch = ViewFinder.findChildView(rootView, id);
      if (breatheSwitch == null) {
        break missingId;
      }

      id = R.id.tv_breathe_msg;
      TextView tvBreatheMsg = ViewFinder.findChildView(rootView, id);
      if (tvBreatheMsg == null) {
        break missingId;
      }

      id = R.id.tv_breathe_training;
      TextView tvBreatheTraining = ViewFinder.findChildView(rootView, id);
      if (tvBreatheTraining == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the passed view must also be one, or a
      // ClassCastException is thrown.
      return new BreatheSettingBinding((LinearLayout) rootView, itemFive, itemFour, itemOne,
          itemThree, itemTwo, breatheSwitch, tvBreatheMsg, tvBreatheTraining);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
