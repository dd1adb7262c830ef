/*
 * Inflates the activity_qr_code_set layout, or binds an existing copy, and holds its LinearLayout
 * root along with a name EditText, a QR-code ImageView, a line view and a TitleBarItem. bind looks
 * up eight children, including the three buttons and the lr_button layout, and passes all of them
 * to the constructor. The constructor keeps five references, the root among them, so the buttons
 * and lr_button are reachable only through the view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.TitleBarItem;

import util.ViewFinder;

public final class QrCodeSetBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final View line;

  @NonNull
  public final TitleBarItem titleBarItem;

  /**
   * The constructor does no checks of its own; bind null-checks every looked-up argument before
   * calling it.
   */
  public QrCodeSetBinding(@NonNull LinearLayout rootView, @NonNull Button btClear,
      @NonNull Button btReplace, @NonNull Button btSave, @NonNull EditText etName,
      @NonNull ImageView ivQrCode, @NonNull View lineEt, @NonNull LinearLayout lrButton,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.nameInput = etName;
    this.qrCode = ivQrCode;
    this.line = lineEt;
    this.titleBarItem = titleBarItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root rather than parent,
    // which is what bind needs; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qr_code_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeSetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The lookup order decides which id the exception names: with bt_save and et_name both
      // absent, bt_save is reported.
      id = R.id.bt_clear;
      Button btClear = ViewFinder.findChildViewById(rootView, id);
      if (btClear == null) {
        break missingId;
      }

      id = R.id.bt_replace;
      Button btReplace = ViewFinder.findChildViewById(rootView, id);
      if (btReplace == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button btSave = ViewFinder.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewFinder.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewFinder.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      // line_et is taken as a plain View, so a view of any type carrying that id satisfies this
      // lookup.
      id = R.id.line_et;
      View lineEt = ViewFinder.findChildViewById(rootView, id);
      if (lineEt == null) {
        break missingId;
      }

      id = R.id.lr_button;
      LinearLayout lrButton = ViewFinder.findChildViewById(rootView, id);
      if (lrButton == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewFinder.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      return new QrCodeSetBinding((LinearLayout) rootView, btClear, btReplace, btSave, etName,
          ivQrCode, lineEt, lrButton, titleBarItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
