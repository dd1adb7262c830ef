/*
 * Binds the activity_watch_push layout: an image, a RelativeLayout, two TextViews, a title bar and
 * a ProgressBar under a LinearLayout root. bind requires all six in a fixed order and throws a
 * NullPointerException naming the first missing ID. inflate and inflateAttach inflate the layout
 * unattached, add it to a parent if asked, and call bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.TitleBarItem;

import util.ViewFinder;

public final class WatchPushBinding {
    /**
     * dialImage holds iv_watch_dial and backgroundLayout holds rl_watch_bg.
     */
    public final ImageView dialImage;
    /**
     * label holds the tv_progress text, not textView5. progressBar holds watch_progress_bar.
     */
    public final TextView label;
    public final RelativeLayout backgroundLayout;
    public final LinearLayout root;
    public final ProgressBar progressBar;
    public final TitleBarItem titleBarItem;

    public WatchPushBinding(LinearLayout root, ImageView image, RelativeLayout layout, TextView textView1,
                            TitleBarItem titleBar, TextView textView2, ProgressBar progress) {
        this.root = root;
        this.dialImage = image;
        this.backgroundLayout = layout;
        this.titleBarItem = titleBar;
        this.label = textView2;
        this.progressBar = progress;
    }

    public static WatchPushBinding bind(View view) {
        // Set only on a failure path. Checks run iv_watch_dial, rl_watch_bg, textView5,
        // title_bar_item, tv_progress, watch_progress_bar, and the first missing one is named.
        int i;
        ImageView image = ViewFinder.findView(view, R.id.iv_watch_dial);
        if (image != null) {
            RelativeLayout layout = ViewFinder.findView(view, R.id.rl_watch_bg);
            if (layout != null) {
                TextView textView1 = ViewFinder.findView(view, R.id.textView5);
                if (textView1 != null) {
                    TitleBarItem titleBar = ViewFinder.findView(view, R.id.title_bar_item);
                    if (titleBar != null) {
                        TextView textView2 = ViewFinder.findView(view, R.id.tv_progress);
                        if (textView2 != null) {
                            ProgressBar progress = ViewFinder.findView(view, R.id.watch_progress_bar);
                            if (progress != null) {
                                // Argument order matters: textView1 goes in the fourth slot and
                                // textView2 in the sixth, and the constructor stores the sixth as
                                // label.
                                return new WatchPushBinding((LinearLayout) view, image, layout,  textView1,
                                        titleBar, textView2, progress);
                            }
                            i = R.id.watch_progress_bar;
                        } else {
                            i = R.id.tv_progress;
                        }
                    } else {
                        i = R.id.title_bar_item;
                    }
                } else {
                    i = R.id.textView5;
                }
            } else {
                i = R.id.rl_watch_bg;
            }
        } else {
            i = R.id.iv_watch_dial;
        }
        // getResourceName gives the full resource name for the message. It throws
        // Resources.NotFoundException for an ID it does not know.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static WatchPushBinding inflate(LayoutInflater layoutInflater) {
        return inflateAttach(layoutInflater, null, false);
    }

    public static WatchPushBinding inflateAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        View inflate = layoutInflater.inflate(R.layout.activity_watch_push, viewGroup, false);
        // When attachToRoot is true, viewGroup must be non-null or addView throws.
        // inflate(LayoutInflater) always passes null and false.
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return this.root;
    }
}
