package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.TitleBarItem;
import com.rd.tengfei.view.text.TypefaceTextView;

public final class CountdownPageBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarItem titleBar;

  @NonNull
  public final TypefaceTextView countdownText;

  public CountdownPageBinding(@NonNull LinearLayout rootView, @NonNull TitleBarItem titleBarItem,
      @NonNull TypefaceTextView tvTime) {
    this.rootView = rootView;
    this.titleBar = titleBarItem;
    this.countdownText = tvTime;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached to; when attachToParent is true the
    // view is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_countdown_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountdownPageBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the first missing view, checking title_bar_item before tv_time, and the
    // code after the block reports that id.
    missingId: {
      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TypefaceTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new CountdownPageBinding((LinearLayout) rootView, titleBarItem, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
