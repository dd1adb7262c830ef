/*
 * Binds the activity_nfc_blank_card layout and exposes the root, the title bar and the percentage
 * text. bind requires the phone image, the lr_lr_nfc_reading container and the SpreadView before
 * it reaches the title bar and percentage text, so a layout lacking any of them fails to bind.
 * inflate creates the tree detached, optionally attaches it to a parent, and then calls bind.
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
import viewutils.ViewFinder;

/**
 * UI binding wrapper for the NFC blank card layout.
 */
public final class NfcBlankCardBinding {
    public final LinearLayout rootLayout;
    public final TitleBarItem titleBarItem;
    public final TextView percentageText;

    public NfcBlankCardBinding(LinearLayout rootLayout,
                               ImageView phoneImage,
                               LinearLayout readingLayout,
                               SpreadView spreadView,
                               TitleBarItem titleBarItem,
                               TextView percentageText) {
        this.rootLayout = rootLayout;
        this.titleBarItem = titleBarItem;
        this.percentageText = percentageText;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Five lookups run in the order iv_phone, lr_lr_nfc_reading, spreadView, title_bar_item,
     * tv_percentage, and id tracks the current one. For example, with spreadView missing, the
     * exception names spreadView and the last two ids are never looked up.
     */
    public static NfcBlankCardBinding bind(View root) {
        int id = R.id.iv_phone;
        ImageView phoneImage = ViewFinder.findChildViewById(root, id);
        if (phoneImage != null) {
            id = R.id.lr_lr_nfc_reading;
            LinearLayout readingLayout = ViewFinder.findChildViewById(root, id);
            if (readingLayout != null) {
                id = R.id.spreadView;
                SpreadView spreadView = ViewFinder.findChildViewById(root, id);
                if (spreadView != null) {
                    id = R.id.title_bar_item;
                    TitleBarItem titleBarItem = ViewFinder.findChildViewById(root, id);
                    if (titleBarItem != null) {
                        id = R.id.tv_percentage;
                        TextView percentageText = ViewFinder.findChildViewById(root, id);
                        if (percentageText != null) {
                            return new NfcBlankCardBinding((LinearLayout) root,
                                    phoneImage,
                                    readingLayout,
                                    spreadView,
                                    titleBarItem,
                                    percentageText);
                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static NfcBlankCardBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no parent layout parameters and is not attached.
        return inflate(inflater, null, false);
    }

    public static NfcBlankCardBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the layout root itself, which bind
        // casts to LinearLayout. Attaching, when asked for, happens only through the addView
        // below.
        View root = inflater.inflate(R.layout.activity_nfc_blank_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
