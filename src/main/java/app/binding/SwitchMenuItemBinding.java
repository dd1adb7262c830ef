/*
 * Binds one menu row that combines an icon, a name, a hint, a switch, a progress bar and several
 * indicator images. The row is inflated elsewhere, so bind receives an existing root, finds the
 * ten children in order, and either returns the holder or throws, naming the first missing id. The
 * image id is resolved through the imported library's R class, while every other id uses the fully
 * qualified app R. The class does not expose the root, only the child views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.view.MenuSwitch;
import com.xuexiang.xui.R;

public final class SwitchMenuItemBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageEnd;

  @NonNull
  public final ImageView more;

  /**
   * Holds the LinearLayout found at lr_menu, a child of the row root.
   */
  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView point;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView hintText;

  /**
   * Holds the MenuSwitch found at the switch1 id.
   */
  @NonNull
  public final MenuSwitch menuSwitch;

  /**
   * Parameter order (image before arrow) differs from the field order; bind passes its values in
   * this parameter order, so any reordering must change both places.
   */
  public SwitchMenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull ImageView arrow, @NonNull ImageView imageEnd, @NonNull ImageView more,
      @NonNull ImageView point, @NonNull LinearLayout menuLayout, @NonNull ProgressBar progressBar,
      @NonNull MenuSwitch menuSwitch, @NonNull TextView hintText, @NonNull TextView nameText) {
    this.arrow = arrow;
    this.image = image;
    this.imageEnd = imageEnd;
    this.more = more;
    this.point = point;
    this.menuLayout = menuLayout;
    this.progressBar = progressBar;
    this.hintText = hintText;
    this.menuSwitch = menuSwitch;
    this.nameText = nameText;
  }

  @NonNull
  public static SwitchMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resolved through the com.xuexiang.xui R import; the remaining lookups name
      // com.rd.kingstar.fit.R explicitly, so the layout must use each id from the matching
      // resource set.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.rd.kingstar.fit.R.id.iv_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = com.rd.kingstar.fit.R.id.iv_image_end;
      ImageView imageEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageEnd == null) {
        break missingId;
      }

      id = com.rd.kingstar.fit.R.id.iv_more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = com.rd.kingstar.fit.R.id.iv_point;
      ImageView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = com.rd.kingstar.fit.R.id.lr_menu;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = com.rd.kingstar.fit.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.rd.kingstar.fit.R.id.switch1;
      MenuSwitch menuSwitch = ViewBindings.findChildViewById(rootView, id);
      if (menuSwitch == null) {
        break missingId;
      }

      id = com.rd.kingstar.fit.R.id.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Found as name and stored in the nameText field through the last constructor argument.
      id = com.rd.kingstar.fit.R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The row root must be a LinearLayout; otherwise the cast throws ClassCastException even
      // though all children were found.
      return new SwitchMenuItemBinding((LinearLayout) rootView, image, arrow, imageEnd, more,
          point, menuLayout, progressBar, menuSwitch, hintText, name);
    }
    // getResourceName works for ids from either R class, as long as the running resources define
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
