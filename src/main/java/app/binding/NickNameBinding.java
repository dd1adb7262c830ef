/*
 * Binds the nickname editing layout. inflate creates the tree and passes its root to bind, which
 * looks up the text field, the nick container, the clear area, the title bar and the count label.
 * bind either builds the holder from all five views or throws, naming the first missing id.
 * Callers use getRoot for the screen content and the fields for the input, the clear touch area
 * and the count text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class NickNameBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText nickNameInput;

  @NonNull
  public final RelativeLayout clearLayout;

  @NonNull
  public final TitleBarItem titleBar;

  @NonNull
  public final TextView countText;

  /**
   * Views arrive already checked by bind; rootView must be the layout's top LinearLayout.
   */
  public NickNameBinding(@NonNull LinearLayout rootView, @NonNull EditText etNickName,
      @NonNull LinearLayout llNick, @NonNull RelativeLayout rlClear,
      @NonNull TitleBarItem titleBarItem, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.nickNameInput = etNickName;
    this.clearLayout = rlClear;
    this.titleBar = titleBarItem;
    this.countText = tvCount;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NickNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NickNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_nick_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NickNameBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its search, so after a break id still names the view that could not be
    // found; the first missing view in the sequence is the one reported.
    missingId: {
      id = R.id.et_nick_name;
      EditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      // ll_nick must be present for binding to succeed, like every other id in this block.
      id = R.id.ll_nick;
      LinearLayout llNick = ViewBindings.findChildViewById(rootView, id);
      if (llNick == null) {
        break missingId;
      }

      id = R.id.rl_clear;
      RelativeLayout rlClear = ViewBindings.findChildViewById(rootView, id);
      if (rlClear == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a differently typed root throws ClassCastException
      // instead of the missing-view exception.
      return new NickNameBinding((LinearLayout) rootView, etNickName, llNick, rlClear, titleBarItem,
          tvCount);
    }
    // The resource name of the failing id is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
