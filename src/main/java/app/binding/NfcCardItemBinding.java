/*
 * Holds typed references to one item_nfc_card_list row: a ConstraintLayout root with a TextView
 * for the name and a SelectBgView. The three-argument inflate creates a row, and bind resolves
 * both children by id. bind can also be called on its own for a row view that already exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.SelectBgView;

import views.ViewFinder;

/**
 * The card list row: name over the card's background.
 */
public final class NfcCardItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final SelectBgView selectBgView;

  public NfcCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cardName,
      @NonNull SelectBgView selectBgView) {
    this.rootView = rootView;
    this.cardName = cardName;
    this.selectBgView = selectBgView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NfcCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a RecyclerView as parent and attachToParent false, the row takes the list's layout
    // parameters but is not added, so the list can add it itself.
    View root = inflater.inflate(R.layout.item_nfc_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NfcCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // card_name is checked first; if it is missing, selectBgView is never looked up and the error
    // names card_name.
    missingId: {
      id = R.id.card_name;
      TextView cardName = ViewFinder.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.selectBgView;
      SelectBgView selectBgView = ViewFinder.findChildViewById(rootView, id);
      if (selectBgView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, unlike most sibling bindings; any other root throws
      // ClassCastException here.
      return new NfcCardItemBinding((ConstraintLayout) rootView, cardName, selectBgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
