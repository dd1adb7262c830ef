/*
 * Gives typed access to the dialog_photo layout: three LinearLayout rows for camera, cancel and
 * photo under a LinearLayout root. Both inflate overloads end in bind. bind resolves the rows in
 * the order camera, cancel, photo and builds the instance only when all three are found. Otherwise
 * it throws a NullPointerException naming the first missing row.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;

import views.ViewLookup;

public final class PhotoDialogBinding {
    public final LinearLayout root;
    public final LinearLayout linCamera;
    public final LinearLayout linCancel;
    public final LinearLayout linPhoto;

    public PhotoDialogBinding(LinearLayout root, LinearLayout linCamera,
                              LinearLayout linCancel, LinearLayout linPhoto) {
        this.root = root;
        this.linCamera = linCamera;
        this.linCancel = linCancel;
        this.linPhoto = linPhoto;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Produces a detached tree: no parent supplies layout parameters and nothing is attached.
     */
    public static PhotoDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PhotoDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // Passing parent with attach set to false lets a non-null parent supply layout parameters,
        // and attaching is left to the flag. attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.dialog_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PhotoDialogBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so it identifies the failure. For example, if lin_cancel
        // is missing, the camera row was found, the message names lin_cancel, and lin_photo is
        // never looked up.
        missingId: {
            id = R.id.lin_camera;
            LinearLayout linCamera = ViewLookup.findChildViewById(rootView, id);
            if (linCamera == null) {
                break missingId;
            }

            id = R.id.lin_cancel;
            LinearLayout linCancel = ViewLookup.findChildViewById(rootView, id);
            if (linCancel == null) {
                break missingId;
            }

            id = R.id.lin_photo;
            LinearLayout linPhoto = ViewLookup.findChildViewById(rootView, id);
            if (linPhoto == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout, otherwise it throws
            // ClassCastException.
            return new PhotoDialogBinding((LinearLayout) rootView, linCamera, linCancel,
                    linPhoto);
        }
        // getResourceName gives the full package:type/entry name of the failed id for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
