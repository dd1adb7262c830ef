/*
 * Inflates or wraps the NFC read screen and exposes its two LinearLayout sections, title bar,
 * question label and percentage label. Both inflate overloads call bind, which requires seven
 * child views, including the phone image and the spread view, before it builds the binding. The
 * root must be a LinearLayout, and a missing view produces a NullPointerException that carries its
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import com.rd.rdutils.view.SpreadView;
import com.rd.tengfei.view.item.TitleBarItem;

import views.ViewFinder;

public final class NfcReadBinding {
    public final LinearLayout root;
    public final LinearLayout lrNfcReading;
    public final LinearLayout lrNfcRead;
    public final TitleBarItem titleBarItem;
    public final TextView tvNfcQuestion;
    public final TextView tvPercentage;

    public NfcReadBinding(LinearLayout root, ImageView ivPhone, LinearLayout lrNfcReading,
                          LinearLayout lrNfcRead, SpreadView spreadView, TitleBarItem titleBarItem,
                          TextView tvNfcQuestion, TextView tvPercentage) {
        this.root = root;
        this.lrNfcReading = lrNfcReading;
        this.lrNfcRead = lrNfcRead;
        this.titleBarItem = titleBarItem;
        this.tvNfcQuestion = tvNfcQuestion;
        this.tvPercentage = tvPercentage;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, leaving the view detached and without layout params derived from
     * a container.
     */
    public static NfcReadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToRoot true, root must be non-null or addView fails. The inflater itself is never
     * asked to attach, so it returns the layout's own root for bind.
     */
    public static NfcReadBinding inflate(LayoutInflater inflater, ViewGroup root,
                                         boolean attachToRoot) {
        View view = inflater.inflate(R.layout.activity_nfc_read, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * id follows each lookup in the order shown. If spreadView is missing, the message names
     * spreadView, and the title bar and both labels are not searched.
     */
    public static NfcReadBinding bind(View view) {
        int id = R.id.iv_phone;
        ImageView ivPhone = ViewFinder.find(view, id);
        if (ivPhone != null) {
            // The reading section is looked up under R.id.lr_lr_nfc_reading, so the layout must
            // declare that exact ID.
            id = R.id.lr_lr_nfc_reading;
            LinearLayout lrNfcReading = ViewFinder.find(view, id);
            if (lrNfcReading != null) {
                id = R.id.lr_nfc_read;
                LinearLayout lrNfcRead = ViewFinder.find(view, id);
                if (lrNfcRead != null) {
                    id = R.id.spreadView;
                    SpreadView spreadView = ViewFinder.find(view, id);
                    if (spreadView != null) {
                        id = R.id.title_bar_item;
                        TitleBarItem titleBarItem = ViewFinder.find(view, id);
                        if (titleBarItem != null) {
                            id = R.id.tv_nfc_question;
                            TextView tvNfcQuestion = ViewFinder.find(view, id);
                            if (tvNfcQuestion != null) {
                                id = R.id.tv_percentage;
                                TextView tvPercentage = ViewFinder.find(view, id);
                                if (tvPercentage != null) {
                                    // The cast to LinearLayout throws a ClassCastException if the
                                    // layout's top-level view is another type.
                                    return new NfcReadBinding((LinearLayout) view, ivPhone,
                                            lrNfcReading, lrNfcRead, spreadView, titleBarItem,
                                            tvNfcQuestion, tvPercentage);
                                }
                            }
                        }
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
