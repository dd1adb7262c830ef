/*
 * Binds the dialog_photo_qr_code layout. It has three rows, for camera, cancel and photo, and each
 * must be present or bind throws a NullPointerException naming the first one missing. The holder
 * keeps only the root, so any use of the rows has to go through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import views.ViewFinder;

public final class PhotoQrCodeDialogBinding {
  public final LinearLayout root;

  /**
   * The three rows are received but only root is stored.
   */
  public PhotoQrCodeDialogBinding(LinearLayout root, LinearLayout linCamera,
      LinearLayout linCancel, LinearLayout linPhoto) {
    this.root = root;
  }

  public static PhotoQrCodeDialogBinding bind(View rootView) {
    int id;
    LinearLayout linCamera;
    LinearLayout linCancel;
    LinearLayout linPhoto;
    // Lookups run in the order camera, cancel, photo. id holds the last id tried, which is the id
    // reported when a row is absent.
    missingId: {
      id = R.id.lin_camera;
      linCamera = ViewFinder.findChildViewById(rootView, id);
      if (linCamera == null) {
        break missingId;
      }

      id = R.id.lin_cancel;
      linCancel = ViewFinder.findChildViewById(rootView, id);
      if (linCancel == null) {
        break missingId;
      }

      id = R.id.lin_photo;
      linPhoto = ViewFinder.findChildViewById(rootView, id);
      if (linPhoto == null) {
        break missingId;
      }

      return new PhotoQrCodeDialogBinding(((LinearLayout) rootView), linCamera, linCancel, linPhoto);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static PhotoQrCodeDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PhotoQrCodeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching so the returned view is its own root. addView then
    // attaches it only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_photo_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRoot() {
    return root;
  }
}
