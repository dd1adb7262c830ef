/*
 * Binds the activity_sport_start layout: the GPS indicator; the distance, calories, pace and time
 * readouts; the setting, lock screen, map and finish controls; the suspend container; the slide
 * unlock control; and the title bar. inflate creates the tree detached, optionally adds it to a
 * parent, and hands it to bind. bind resolves thirty views in one fixed order, each only after the
 * previous lookup succeeded, and either builds the binding or throws a NullPointerException naming
 * the first id not found. The constructor receives every resolved view and stores seventeen of
 * them, including the root, as public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.GpsView;
import com.rd.tengfei.view.RoundAnimationView;
import com.rd.tengfei.view.SlideUnlock;
import com.rd.tengfei.view.item.TitleBarItem;
import com.rd.tengfei.view.text.TypefaceTextView;
import viewutils.ViewFinder;

/**
 * UI binding wrapper for the activity_sport_start layout.
 */
public final class SportStartBinding {
    /**
     * The same view bind received, cast to LinearLayout; getRootLayout returns this reference.
     */
    public final LinearLayout rootLayout;
    /**
     * Found under activity_outdoorrun_core_ll. It is the first view bind looks up, so its absence
     * is reported before any other.
     */
    public final LinearLayout coreLayout;
    public final GpsView gpsView;
    /**
     * Holds the TypefaceTextView found under home_distance_number. distanceNumberUpText below
     * holds the plain TextView under home_distance_number_up.
     */
    public final TypefaceTextView distanceNumberText;
    public final TextView distanceNumberUpText;
    /**
     * Holds the view found under home_kal_tv, not the one under home_kal_text_tv_up.
     */
    public final TypefaceTextView caloriesText;
    /**
     * Holds the view found under home_pace_text_tv_up, which reaches the constructor as its
     * paceText parameter.
     */
    public final TextView paceLabelText;
    /**
     * Holds the view found under home_pace_tv, which reaches the constructor as paceValueText. The
     * field named paceText and the parameter named paceText therefore refer to different views.
     */
    public final TypefaceTextView paceText;
    /**
     * Holds the view found under home_time_tv, passed in as timeValueText, not the
     * home_time_text_tv view that arrives as the parameter timeText.
     */
    public final TypefaceTextView timeText;
    /**
     * ImageButton found under ib_setting. lockScreenButton and mapButton below are also
     * ImageButtons, from outdoorrun_lockscreen_ib and outdoorrun_map.
     */
    public final ImageButton settingButton;
    public final ImageView titleImage;
    /**
     * Holds the ll_suspend container, which is a different view from the outdoorrun_suspend_ib
     * button.
     */
    public final LinearLayout suspendLayout;
    /**
     * Typed as RoundAnimationView rather than a button class and found under outdoorrun_finish_ib.
     */
    public final RoundAnimationView finishButton;
    public final ImageButton lockScreenButton;
    public final ImageButton mapButton;
    public final SlideUnlock slideUnlock;
    public final TitleBarItem titleBarItem;

    /**
     * Assigns references without checking them, so a direct caller may pass null for any view;
     * bind calls this only after all thirty lookups succeeded. Parameters are positional, and
     * several share a type, such as the ImageButtons settingButton, lockScreenButton, mapButton,
     * startButton and suspendButton. A swapped argument therefore compiles and puts the wrong view
     * in a field.
     */
    public SportStartBinding(LinearLayout rootLayout,
                             LinearLayout coreLayout,
                             GpsView gpsView,
                             TypefaceTextView distanceNumberText,
                             TextView distanceNumberUpText,
                             TextView caloriesLabelText,
                             TypefaceTextView caloriesText,
                             TextView paceText,
                             TypefaceTextView paceValueText,
                             TextView timeText,
                             TypefaceTextView timeValueText,
                             ImageButton settingButton,
                             ImageView titleImage,
                             LinearLayout suspendLayout,
                             RelativeLayout bottomLayout,
                             RoundAnimationView finishButton,
                             ImageButton lockScreenButton,
                             ImageButton mapButton,
                             ImageButton startButton,
                             ImageButton suspendButton,
                             SlideUnlock slideUnlock,
                             LinearLayout continueLayout,
                             LinearLayout endLayout,
                             ImageView paceIcon,
                             ImageView consumptionIcon,
                             ImageView durationIcon,
                             LinearLayout valuesLayout,
                             TitleBarItem titleBarItem,
                             TextView continueText,
                             TextView endText,
                             TextView pauseText) {
        this.rootLayout = rootLayout;
        this.coreLayout = coreLayout;
        this.gpsView = gpsView;
        this.distanceNumberText = distanceNumberText;
        this.distanceNumberUpText = distanceNumberUpText;
        this.caloriesText = caloriesText;
        this.paceLabelText = paceText;
        this.paceText = paceValueText;
        this.timeText = timeValueText;
        this.settingButton = settingButton;
        this.titleImage = titleImage;
        this.suspendLayout = suspendLayout;
        this.finishButton = finishButton;
        this.lockScreenButton = lockScreenButton;
        this.mapButton = mapButton;
        this.slideUnlock = slideUnlock;
        this.titleBarItem = titleBarItem;
    }

    /**
     * Returns rootLayout, the topmost view of the inflated tree.
     */
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Thirty nested lookups follow layout order. id is reassigned immediately before each one, so
     * when a lookup yields null, id still holds that view's id and control falls out through every
     * closing brace to the throw. For example, if everything up to outdoorrun_bottom_rl exists but
     * outdoorrun_finish_ib is missing, id equals R.id.outdoorrun_finish_ib and the remaining
     * fifteen ids are never looked up.
     */
    public static SportStartBinding bind(View root) {
        int id = R.id.activity_outdoorrun_core_ll;
        LinearLayout coreLayout = ViewFinder.findChildViewById(root, id);
        if (coreLayout != null) {
            id = R.id.gps_view;
            GpsView gpsView = ViewFinder.findChildViewById(root, id);
            if (gpsView != null) {
                // Distance uses a TypefaceTextView for the number and a plain TextView for
                // home_distance_number_up. Both views are kept as fields.
                id = R.id.home_distance_number;
                TypefaceTextView distanceNumberText = ViewFinder.findChildViewById(root, id);
                if (distanceNumberText != null) {
                    id = R.id.home_distance_number_up;
                    TextView distanceNumberUpText = ViewFinder.findChildViewById(root, id);
                    if (distanceNumberUpText != null) {
                        // Calories, pace and time each need two views: a plain TextView under an
                        // id containing text, and a TypefaceTextView under the matching _tv id.
                        // Both must exist for bind to succeed.
                        id = R.id.home_kal_text_tv_up;
                        TextView caloriesLabelText = ViewFinder.findChildViewById(root, id);
                        if (caloriesLabelText != null) {
                            id = R.id.home_kal_tv;
                            TypefaceTextView caloriesText = ViewFinder.findChildViewById(root, id);
                            if (caloriesText != null) {
                                id = R.id.home_pace_text_tv_up;
                                TextView paceText = ViewFinder.findChildViewById(root, id);
                                if (paceText != null) {
                                    id = R.id.home_pace_tv;
                                    TypefaceTextView paceValueText = ViewFinder.findChildViewById(root, id);
                                    if (paceValueText != null) {
                                        id = R.id.home_time_text_tv;
                                        TextView timeText = ViewFinder.findChildViewById(root, id);
                                        if (timeText != null) {
                                            id = R.id.home_time_tv;
                                            TypefaceTextView timeValueText = ViewFinder.findChildViewById(root, id);
                                            if (timeValueText != null) {
                                                id = R.id.ib_setting;
                                                ImageButton settingButton = ViewFinder.findChildViewById(root, id);
                                                if (settingButton != null) {
                                                    id = R.id.iv_title;
                                                    ImageView titleImage = ViewFinder.findChildViewById(root, id);
                                                    if (titleImage != null) {
                                                        // ll_suspend is looked up here as a LinearLayout and
                                                        // outdoorrun_suspend_ib later as an ImageButton;
                                                        // they are distinct views with distinct ids.
                                                        id = R.id.ll_suspend;
                                                        LinearLayout suspendLayout = ViewFinder.findChildViewById(root, id);
                                                        if (suspendLayout != null) {
                                                            id = R.id.outdoorrun_bottom_rl;
                                                            RelativeLayout bottomLayout = ViewFinder.findChildViewById(root, id);
                                                            if (bottomLayout != null) {
                                                                id = R.id.outdoorrun_finish_ib;
                                                                RoundAnimationView finishButton = ViewFinder.findChildViewById(root, id);
                                                                if (finishButton != null) {
                                                                    id = R.id.outdoorrun_lockscreen_ib;
                                                                    ImageButton lockScreenButton = ViewFinder.findChildViewById(root, id);
                                                                    if (lockScreenButton != null) {
                                                                        id = R.id.outdoorrun_map;
                                                                        ImageButton mapButton = ViewFinder.findChildViewById(root, id);
                                                                        if (mapButton != null) {
                                                                            id = R.id.outdoorrun_start_ib;
                                                                            ImageButton startButton = ViewFinder.findChildViewById(root, id);
                                                                            if (startButton != null) {
                                                                                id = R.id.outdoorrun_suspend_ib;
                                                                                ImageButton suspendButton = ViewFinder.findChildViewById(root, id);
                                                                                if (suspendButton != null) {
                                                                                    id = R.id.slide_unlock;
                                                                                    SlideUnlock slideUnlock = ViewFinder.findChildViewById(root, id);
                                                                                    if (slideUnlock != null) {
                                                                                        // sportContinueLl and sportEndLl use a different
                                                                                        // naming style from the surrounding ids and must
                                                                                        // match the layout exactly as written.
                                                                                        id = R.id.sportContinueLl;
                                                                                        LinearLayout continueLayout = ViewFinder.findChildViewById(root, id);
                                                                                        if (continueLayout != null) {
                                                                                            id = R.id.sportEndLl;
                                                                                            LinearLayout endLayout = ViewFinder.findChildViewById(root, id);
                                                                                            if (endLayout != null) {
                                                                                                // Three icon views follow. The first id starts with
                                                                                                // sport_ while the next two start with sports_.
                                                                                                id = R.id.sport_icon_pace_iv;
                                                                                                ImageView paceIcon = ViewFinder.findChildViewById(root, id);
                                                                                                if (paceIcon != null) {
                                                                                                    id = R.id.sports_icon_consumption_iv;
                                                                                                    ImageView consumptionIcon = ViewFinder.findChildViewById(root, id);
                                                                                                    if (consumptionIcon != null) {
                                                                                                        id = R.id.sports_icon_duration_iv;
                                                                                                        ImageView durationIcon = ViewFinder.findChildViewById(root, id);
                                                                                                        if (durationIcon != null) {
                                                                                                            id = R.id.sportvalues_ll;
                                                                                                            LinearLayout valuesLayout = ViewFinder.findChildViewById(root, id);
                                                                                                            if (valuesLayout != null) {
                                                                                                                // The same title_bar_item id is looked up by the
                                                                                                                // calendar, QR code and NFC bindings. Renaming it in
                                                                                                                // a layout makes bind fail for that screen.
                                                                                                                id = R.id.title_bar_item;
                                                                                                                TitleBarItem titleBarItem = ViewFinder.findChildViewById(root, id);
                                                                                                                if (titleBarItem != null) {
                                                                                                                    // The last three lookups are the continue, end and
                                                                                                                    // pause labels, so a missing pause label is the last
                                                                                                                    // failure bind can report.
                                                                                                                    id = R.id.trajectory_sport_continue_tv;
                                                                                                                    TextView continueText = ViewFinder.findChildViewById(root, id);
                                                                                                                    if (continueText != null) {
                                                                                                                        id = R.id.trajectory_sport_end_tv;
                                                                                                                        TextView endText = ViewFinder.findChildViewById(root, id);
                                                                                                                        if (endText != null) {
                                                                                                                            id = R.id.trajectory_sport_pause_tv;
                                                                                                                            TextView pauseText = ViewFinder.findChildViewById(root, id);
                                                                                                                            if (pauseText != null) {
                                                                                                                                // Arguments follow the constructor's parameter
                                                                                                                                // order, which matches the lookup order except that
                                                                                                                                // root comes first. The cast makes a root that is
                                                                                                                                // not a LinearLayout throw ClassCastException here,
                                                                                                                                // after all children were found.
                                                                                                                                return new SportStartBinding((LinearLayout) root,
                                                                                                                                        coreLayout,
                                                                                                                                        gpsView,
                                                                                                                                        distanceNumberText,
                                                                                                                                        distanceNumberUpText,
                                                                                                                                        caloriesLabelText,
                                                                                                                                        caloriesText,
                                                                                                                                        paceText,
                                                                                                                                        paceValueText,
                                                                                                                                        timeText,
                                                                                                                                        timeValueText,
                                                                                                                                        settingButton,
                                                                                                                                        titleImage,
                                                                                                                                        suspendLayout,
                                                                                                                                        bottomLayout,
                                                                                                                                        finishButton,
                                                                                                                                        lockScreenButton,
                                                                                                                                        mapButton,
                                                                                                                                        startButton,
                                                                                                                                        suspendButton,
                                                                                                                                        slideUnlock,
                                                                                                                                        continueLayout,
                                                                                                                                        endLayout,
                                                                                                                                        paceIcon,
                                                                                                                                        consumptionIcon,
                                                                                                                                        durationIcon,
                                                                                                                                        valuesLayout,
                                                                                                                                        titleBarItem,
                                                                                                                                        continueText,
                                                                                                                                        endText,
                                                                                                                                        pauseText);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the nesting after a null lookup. getResourceName on
        // root's Resources gives the package:type/entry form of id for the message.
        String missingId = root.getResources().getResourceName(id);
        // The method throws rather than returning null, so callers never receive a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Creates the tree with no parent, so no parent layout parameters are applied and the root is
     * returned detached.
     */
    public static SportStartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView dereferences it.
     */
    public static SportStartBinding inflate(LayoutInflater inflater,
                                            ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot is fixed at false, so inflate returns the layout root itself, which bind
        // needs because it casts that view to LinearLayout. A non-null parent still supplies
        // layout parameters.
        View root = inflater.inflate(R.layout.activity_sport_start, parent, false);
        if (attachToParent) {
            // Attaching happens before bind checks the children, so if bind throws, the root has
            // already been added to parent.
            parent.addView(root);
        }
        // bind runs on every inflate, so a layout edit that removes or renames any of the thirty
        // ids fails at inflation time rather than on first use of a field.
        return bind(root);
    }
}
