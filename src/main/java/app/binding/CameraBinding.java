/*
 * Inflates or wraps the camera screen layout and exposes the camera view together with its back,
 * facing and take-photo image views. Both inflate paths end in bind, which requires all four child
 * views and casts the root to LinearLayout. The first missing view raises a NullPointerException
 * that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rd.android.cameraview.RDCameraView;
import com.rd.kingstar.fit.R;

import views.ViewFinder;

public final class CameraBinding {
    public final LinearLayout root;
    public final RDCameraView camera;
    public final ImageView ivBack;
    public final ImageView ivFacing;
    public final ImageView ivTakePhoto;

    public CameraBinding(LinearLayout root, RDCameraView camera, ImageView ivBack,
                         ImageView ivFacing, ImageView ivTakePhoto) {
        this.root = root;
        this.camera = camera;
        this.ivBack = ivBack;
        this.ivFacing = ivFacing;
        this.ivTakePhoto = ivTakePhoto;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent, leaving the view detached and without layout params derived
     * from a container.
     */
    public static CameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater makes it return the layout's own root rather than the parent,
     * and that root is what bind casts. root must be non-null when attachToRoot is true, because
     * addView is then called on it.
     */
    public static CameraBinding inflate(LayoutInflater inflater, ViewGroup root,
                                         boolean attachToRoot) {
        View view = inflater.inflate(R.layout.activity_camera, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * The lookup order is camera, iv_back, iv_facing, iv_take_photo. If iv_facing is missing, the
     * message names iv_facing even though the camera and back views were found.
     */
    public static CameraBinding bind(View view) {
        int id = R.id.camera;
        RDCameraView camera = ViewFinder.find(view, id);
        if (camera != null) {
            id = R.id.iv_back;
            ImageView ivBack = ViewFinder.find(view, id);
            if (ivBack != null) {
                id = R.id.iv_facing;
                ImageView ivFacing = ViewFinder.find(view, id);
                if (ivFacing != null) {
                    id = R.id.iv_take_photo;
                    ImageView ivTakePhoto = ViewFinder.find(view, id);
                    if (ivTakePhoto != null) {
                        return new CameraBinding((LinearLayout) view, camera, ivBack,
                                ivFacing, ivTakePhoto);
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
