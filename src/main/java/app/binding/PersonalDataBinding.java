/*
 * Binds the personal data screen built from activity_personal_data. Both inflate overloads end in
 * bind, which resolves seven MenuItem rows for birthday, head portrait, height, moving target,
 * nick name, sex and weight, plus the title bar. The lookups run in that order, and the first one
 * that yields null aborts with a NullPointerException naming the ID. Otherwise all eight views and
 * the root LinearLayout are stored in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

import util.ViewFinder;

public final class PersonalDataBinding {
  public final LinearLayout rootView;

  public final MenuItem birthday;

  public final MenuItem headPortrait;

  public final MenuItem height;

  public final MenuItem movingTarget;

  public final MenuItem nickName;

  public final MenuItem sex;

  public final MenuItem weight;

  public final TitleBarItem titleBar;

  /**
   * bind calls this only after checking that every argument is non-null.
   */
  public PersonalDataBinding(LinearLayout rootView, MenuItem birthday,
      MenuItem headPortrait, MenuItem height, MenuItem movingTarget,
      MenuItem nickName, MenuItem sex, MenuItem weight,
      TitleBarItem titleBar) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.headPortrait = headPortrait;
    this.height = height;
    this.movingTarget = movingTarget;
    this.nickName = nickName;
    this.sex = sex;
    this.weight = weight;
    this.titleBar = titleBar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PersonalDataBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root is returned standalone.
    return inflate(inflater, null, false);
  }

  public static PersonalDataBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup reassigns id before searching, so at the break id names exactly the view that was
   * not found.
   */
  public static PersonalDataBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.mi_birthday;
      MenuItem birthday = ViewFinder.findChildView(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.mi_head_portrait;
      MenuItem headPortrait = ViewFinder.findChildView(rootView, id);
      if (headPortrait == null) {
        break missingId;
      }

      id = R.id.mi_height;
      MenuItem height = ViewFinder.findChildView(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.mi_moving_target;
      MenuItem movingTarget = ViewFinder.findChildView(rootView, id);
      if (movingTarget == null) {
        break missingId;
      }

      id = R.id.mi_nick_name;
      MenuItem nickName = ViewFinder.findChildView(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.mi_sex;
      MenuItem sex = ViewFinder.findChildView(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.mi_weight;
      MenuItem weight = ViewFinder.findChildView(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // title_bar_item is the last lookup; if a MenuItem is also absent, the MenuItem's ID is
      // reported instead.
      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewFinder.findChildView(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the root of activity_personal_data to be a LinearLayout.
      return new PersonalDataBinding((LinearLayout) rootView, birthday, headPortrait, height,
          movingTarget, nickName, sex, weight, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
