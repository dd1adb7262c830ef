/*
 * Wraps an already inflated view that holds a level image, a level layout, a QR code layout and a
 * level text. It has no inflate or getRoot, so the caller supplies the root, and that root must be
 * a LinearLayout. Only the two layouts become fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import views.ViewFinder;

public final class LevelBinding {
  public final LinearLayout levelLayout;

  public final LinearLayout qrCodeLayout;

  public LevelBinding(
      LinearLayout rootView,
      ImageView levelImage,
      LinearLayout levelLayout,
      LinearLayout qrCodeLayout,
      TextView tvLevel) {
    this.levelLayout = levelLayout;
    this.qrCodeLayout = qrCodeLayout;
  }

  public static LevelBinding bind(View rootView) {
    int id;
    ImageView levelImage;
    LinearLayout levelLayout;
    LinearLayout qrCodeLayout;
    TextView tvLevel;
    // All four children are required even though only two are kept. Removing the image or the text
    // from the layout therefore makes bind throw.
    missingId: {
      id = R.id.iv_level_image;
      levelImage = ViewFinder.findChildViewById(rootView, id);
      if (levelImage == null) {
        break missingId;
      }

      id = R.id.lr_level;
      levelLayout = ViewFinder.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.lr_qc_code;
      qrCodeLayout = ViewFinder.findChildViewById(rootView, id);
      if (qrCodeLayout == null) {
        break missingId;
      }

      id = R.id.tv_level;
      tvLevel = ViewFinder.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      return new LevelBinding(((LinearLayout) rootView),
        levelImage, levelLayout, qrCodeLayout, tvLevel);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
