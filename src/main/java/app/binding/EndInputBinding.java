/*
 * Wraps an inflated input row made of an edit text, two image views, an end container and an end
 * label, and binds them only when all five are found beneath a LinearLayout root. The first
 * missing view stops binding with a NullPointerException that names its resource ID.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;

import views.ViewFinder;

public final class EndInputBinding {
    public final EditText etInput;
    public final ImageView ivEndImage;
    public final ImageView ivStartImage;
    public final RelativeLayout rlEnd;
    public final TextView tvEnd;

    public EndInputBinding(LinearLayout root, EditText etInput, ImageView ivEndImage, ImageView ivStartImage, RelativeLayout rlEnd, TextView tvEnd) {
        this.etInput = etInput;
        this.ivEndImage = ivEndImage;
        this.ivStartImage = ivStartImage;
        this.rlEnd = rlEnd;
        this.tvEnd = tvEnd;
    }

    /**
     * Lookups run et_input, iv_end_image, iv_start_image, rl_end, tv_end. If rl_end is absent, id
     * is R.id.rl_end at the throw and tv_end is never looked up.
     */
    public static EndInputBinding bind( View view) {
        int id = R.id.et_input;
        EditText etInput = ViewFinder.find(view, id);
        if (etInput != null) {
            id = R.id.iv_end_image;
            ImageView ivEndImage = ViewFinder.find(view, id);
            if (ivEndImage != null) {
                id = R.id.iv_start_image;
                ImageView ivStartImage = ViewFinder.find(view, id);
                if (ivStartImage != null) {
                    id = R.id.rl_end;
                    RelativeLayout rlEnd = ViewFinder.find(view, id);
                    if (rlEnd != null) {
                        id = R.id.tv_end;
                        TextView tvEnd = ViewFinder.find(view, id);
                        if (tvEnd != null) {
                            // Casting to LinearLayout throws a ClassCastException if the bound
                            // view has any other type.
                            return new EndInputBinding((LinearLayout) view, etInput,
                                    ivEndImage, ivStartImage, rlEnd, tvEnd);
                        }
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
