/*
 * Binds the activity_nfc_detail screen. inflate creates the layout, and bind then requires
 * thirteen children in a fixed order, throwing a NullPointerException that names the first one
 * missing. The holder keeps the root and six children: the two card lists, the card name text, the
 * name editor, the background selector and the title bar. The two buttons, the two container
 * layouts and the three tag labels are checked for presence but not stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.SelectBgView;
import com.rd.tengfei.view.item.TitleBarItem;
import views.ViewFinder;

public final class NfcDetailBinding {
  public final LinearLayout root;

  public final RecyclerView cardColorList;

  public final TextView cardName;

  public final RecyclerView cardSpecialList;

  /**
   * Bound from R.id.et_car_name. The field name differs from the id, so trace it through the
   * layout by the id.
   */
  public final EditText carNameEdit;

  public final SelectBgView selectBgView;

  public final TitleBarItem titleBarItem;

  /**
   * Parameters are positional and must match the call in bind. Several neighbours share a type:
   * two Buttons, two RecyclerViews, two LinearLayouts and several TextViews. Swapping two of them
   * would still compile but would store the wrong view. Adding a child means inserting it at the
   * same position in both places.
   */
  public NfcDetailBinding(LinearLayout root, Button addCard, Button btEdit,
      RecyclerView cardColor, TextView cardName, RecyclerView cardSpecial, EditText etCarName,
      LinearLayout llCardName, LinearLayout lrDelete, SelectBgView selectBgView,
      TextView tagCardColor, TextView tagCardName, TextView tagCardSpecial, TitleBarItem titleView) {
    this.root = root;
    this.cardColorList = cardColor;
    this.cardName = cardName;
    this.cardSpecialList = cardSpecial;
    this.carNameEdit = etCarName;
    this.selectBgView = selectBgView;
    this.titleBarItem = titleView;
  }

  public static NfcDetailBinding bind(View rootView) {
    int id;
    Button addCard;
    Button btEdit;
    RecyclerView cardColor;
    TextView cardName;
    RecyclerView cardSpecial;
    EditText etCarName;
    LinearLayout llCardName;
    LinearLayout lrDelete;
    SelectBgView selectBgView;
    TextView tagCardColor;
    TextView tagCardName;
    TextView tagCardSpecial;
    TitleBarItem titleView;
    // id is reassigned before each lookup, so after a break it holds the failing view's id. The
    // order below decides which view is reported when several are missing. For example, if
    // add_card and titleView are both missing, add_card is reported.
    missingId: {
      id = R.id.add_card;
      addCard = ViewFinder.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }

      id = R.id.bt_edit;
      btEdit = ViewFinder.findChildViewById(rootView, id);
      if (btEdit == null) {
        break missingId;
      }

      id = R.id.card_color;
      cardColor = ViewFinder.findChildViewById(rootView, id);
      if (cardColor == null) {
        break missingId;
      }

      id = R.id.card_name;
      cardName = ViewFinder.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.card_special;
      cardSpecial = ViewFinder.findChildViewById(rootView, id);
      if (cardSpecial == null) {
        break missingId;
      }

      id = R.id.et_car_name;
      etCarName = ViewFinder.findChildViewById(rootView, id);
      if (etCarName == null) {
        break missingId;
      }

      id = R.id.ll_card_name;
      llCardName = ViewFinder.findChildViewById(rootView, id);
      if (llCardName == null) {
        break missingId;
      }

      id = R.id.lr_delete;
      lrDelete = ViewFinder.findChildViewById(rootView, id);
      if (lrDelete == null) {
        break missingId;
      }

      id = R.id.selectBgView;
      selectBgView = ViewFinder.findChildViewById(rootView, id);
      if (selectBgView == null) {
        break missingId;
      }

      id = R.id.tag_card_color;
      tagCardColor = ViewFinder.findChildViewById(rootView, id);
      if (tagCardColor == null) {
        break missingId;
      }

      id = R.id.tag_card_name;
      tagCardName = ViewFinder.findChildViewById(rootView, id);
      if (tagCardName == null) {
        break missingId;
      }

      id = R.id.tag_card_special;
      tagCardSpecial = ViewFinder.findChildViewById(rootView, id);
      if (tagCardSpecial == null) {
        break missingId;
      }

      id = R.id.titleView;
      titleView = ViewFinder.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The argument order here is the constructor's parameter order.
      return new NfcDetailBinding(((LinearLayout) rootView), addCard, btEdit, cardColor, cardName, cardSpecial, etCarName, llCardName, lrDelete, selectBgView, tagCardColor, tagCardName, tagCardSpecial, titleView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static NfcDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NfcDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's own root, which bind casts to
    // LinearLayout. Attaching happens separately, through addView.
    View root = inflater.inflate(R.layout.activity_nfc_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRoot() {
    return root;
  }
}
