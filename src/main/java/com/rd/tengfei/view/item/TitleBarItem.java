/*
 * Builds a reusable title bar from a layout with a left button, a title and a right-hand slot that
 * shows text, a progress bar, one image or two images. configureTitleBar ties the bar to an
 * activity. It registers the bar as a lifecycle observer, sets the title, builds the status-bar
 * helper and wires the left button to the activity's back press. onStateChanged tears that helper
 * down when the activity is destroyed. setVisibilityRight is the single switch for the right-hand
 * slot, and the many short-named methods only forward to configureTitleBar or to the right-hand
 * setters.
 */
package com.rd.tengfei.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.gyf.barlibrary.BarHide;
import com.rd.kingstar.fit.R;

import app.binding.HeaderBinding;

import compat.ColorUtils;

import statusbar.FacebookSdkHelper;

public class TitleBarItem extends LinearLayout implements LifecycleEventObserver {

    /*标题*/
    public HeaderBinding binding;
    /*Activity*/
    public ComponentActivity activity;
    /*顶部状态栏*/
    public FacebookSdkHelper statusBar;

    /**
     * Holds the last type passed to setVisibilityRight; setImageView1Visible and
     * setRightTextVisible change views without updating it, so it can differ from what is on
     * screen.
     */
    public RightType titleRight = RightType.GONE;

    /**
     * GONE hides all four right-hand views; each other value selects which views
     * setVisibilityRight shows.
     */
    public enum RightType {
        GONE, TextView, ProgressBar, ImageView, TowImageView
    }

    public TitleBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout's children to this LinearLayout, and the
        // binding is made from that inflated view, so every later binding call depends on this
        // having run.
        View view = View.inflate(context, R.layout.item_titlebar, this);
        binding = HeaderBinding.bind(view);
    }


    /**
     * Only ON_DESTROY has DESTROYED as its target state, so the helper is destroyed once, when the
     * observed activity is destroyed.
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // 当 Activity 销毁时销毁状态栏
        if (event.getTargetState() == Lifecycle.State.DESTROYED) {
            destroyImmersionBar();
        }
    }

    public RightType getTitleRight() {
        return titleRight;
    }

    /**
     * 销毁沉浸式状态栏
     */
    public void destroyImmersionBar() {
        // Null until configureTitleBar runs, so calling this earlier does nothing.
        if (statusBar != null) {
            statusBar.destroy(); // 销毁沉浸式状态栏
        }
    }


    /**
     * 设置标题栏，包括颜色和标题文本
     */
    public void setupTitleBar(ComponentActivity activity, int titleRes, boolean isBack) {
        // Shorthand that keeps the navigation bar shown and uses R.color.act_color for the status
        // bar.
        configureTitleBar(activity, titleRes, isBack, true, R.color.act_color);
    }


    /**
     * 配置标题栏，包括颜色和标题文本
     */
    public void configureTitleBar(ComponentActivity activity, int titleRes, boolean isBack, boolean isShowNavigation, int statusBarColor) {
        this.activity = activity;
        // 将当前对象添加为 Activity 生命周期的观察者
        activity.getLifecycle().addObserver(this);

        // A titleRes of 0 means no title; 0 is never a valid resource id, so setText(int) could
        // not look it up.
        if (titleRes == 0) {
            binding.titleName.setText("");
        } else {
            binding.titleName.setText(titleRes);
        }

        // 沉浸式状态栏
        statusBar = FacebookSdkHelper.with(activity);
        statusBar.statusBarColor(statusBarColor);
        statusBar.statusBarDarkFont(true, 0.2f);
        if (!isShowNavigation) {
            statusBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
        }
        // binding.titleLayout is handed to the helper as the title area.
        statusBar.titleBar(binding.titleLayout).navigationBarDarkIcon(true, 0.2f).init();

        // The click listener below is attached either way, but a GONE button cannot be clicked.
        if (isBack) {
            binding.titleLeft.setVisibility(VISIBLE);
        } else {
            binding.titleLeft.setVisibility(GONE);
        }
        binding.titleLeft.setOnClickListener(view -> onBackClick(activity, view));
    }

    /* Other names the screens use for setupTitleBar and configureTitleBar. */

    public void initTitle(ComponentActivity activity, int titleRes, boolean isBack) {
        setupTitleBar(activity, titleRes, isBack);
    }

    public void setup(ComponentActivity activity, int titleRes, boolean isBack) {
        setupTitleBar(activity, titleRes, isBack);
    }

    public void init(ComponentActivity activity, int titleRes, boolean isBack) {
        setupTitleBar(activity, titleRes, isBack);
    }

    public void setTitle(ComponentActivity activity, int titleRes, boolean isBack) {
        setupTitleBar(activity, titleRes, isBack);
    }

    /**
     * These four take the full option set and forward unchanged to configureTitleBar; initTitle,
     * setup and the three-argument init and setTitle above all go through setupTitleBar.
     */
    public void init(ComponentActivity activity, int titleRes, boolean isBack, boolean isShowNavigation, int statusBarColor) {
        configureTitleBar(activity, titleRes, isBack, isShowNavigation, statusBarColor);
    }

    public void setTitle(ComponentActivity activity, int titleRes, boolean isBack, boolean isShowNavigation, int statusBarColor) {
        configureTitleBar(activity, titleRes, isBack, isShowNavigation, statusBarColor);
    }

    public void initTitleWithColor(ComponentActivity activity, int titleRes, boolean isBack, boolean isShowNavigation, int statusBarColor) {
        configureTitleBar(activity, titleRes, isBack, isShowNavigation, statusBarColor);
    }

    public void initStyle(ComponentActivity activity, int titleRes, boolean isBack, boolean isShowNavigation, int statusBarColor) {
        configureTitleBar(activity, titleRes, isBack, isShowNavigation, statusBarColor);
    }

    /**
     * Static, so it needs only the activity passed in; it hands the click to the activity's back
     * handling.
     */
    public static void onBackClick(ComponentActivity activity, View view) {
        activity.onBackPressed();
    }


    /**
     * 设置右边的图标
     */
    public void setRightImage(int drawable) {
        binding.imageView1.setImageResource(drawable);
        // Switching to ImageView hides the text, the progress bar and the second image, leaving
        // only the first image shown.
        setVisibilityRight(RightType.ImageView);
    }

    /**
     * 设置右边的图标1和图标2
     */
    public void setRightTwoImages(int drawable_1, int drawable_2) {
        binding.imageView1.setImageResource(drawable_1);
        binding.imageView2.setImageResource(drawable_2);
        // Both images are set before the switch, so they appear together with their new pictures.
        setVisibilityRight(RightType.TowImageView);
    }


    public void setImageView1Resource(int drawable) {
        setRightImage(drawable);
    }

    public void setRightImages(int drawable_1, int drawable_2) {
        setRightTwoImages(drawable_1, drawable_2);
    }

    public void setRightImageVisible(boolean visible) {
        setImageView1Visible(visible);
    }

    /**
     * This sets the right-hand text through setRightText, not titleName, and switches the slot to
     * TextView mode.
     */
    public void setTitleText(int res) {
        setRightText(res);
    }

    public void setTitleTextResource(int res) {
        setRightText(res);
    }

    /**
     * Shows the right-hand save text only while there is something to save. (The title bar keeps no
     * view state of its own, so View's meaning of this name is not needed here.)
     */
    @Override
    public void setSaveEnabled(boolean enabled) {
        if (binding != null) {
            setRightTextVisible(enabled);
        }
    }

    public void setRightText(int res) {
        binding.tvRight.setText(res);
        // The text is applied before the slot switch, so content and visibility change in one
        // call.
        setVisibilityRight(RightType.TextView);
    }


    /**
     * Changes only imageView1 and leaves titleRight as it was.
     */
    public void setImageView1Visible(boolean visible) {
        if (visible) {
            binding.imageView1.setVisibility(View.VISIBLE);
        } else {
            binding.imageView1.setVisibility(View.GONE);
        }
    }

    public void setRightTextVisible(boolean visible) {
        if (visible) {
            binding.tvRight.setVisibility(View.VISIBLE);
        } else {
            binding.tvRight.setVisibility(View.GONE);
        }
    }


    /**
     * 设置右边图标透明度
     */
    public void setImageView1Alpha(float alpha) {
        binding.imageView1.setAlpha(alpha);
    }


    /**
     * 设置左边的图标
     */
    public void setLeftImage(int res) {
        binding.titleLeft.setImageResource(res);
    }


    public void setOnImageView1ClickListener(OnClickListener l) {
        // A null l only marks the view non-clickable; a listener set earlier is not removed. The
        // three methods below follow the same rule.
        if (l != null) {
            binding.imageView1.setClickable(true);
            binding.imageView1.setOnClickListener(l);
        } else {
            binding.imageView1.setClickable(false);
        }
    }


    public void setOnImageView2ClickListener(OnClickListener l) {
        if (l != null) {
            binding.imageView2.setClickable(true);
            binding.imageView2.setOnClickListener(l);
        } else {
            binding.imageView2.setClickable(false);
        }
    }


    public void setOnProgressBar1ClickListener(OnClickListener l) {
        if (l != null) {
            binding.progressBar.setClickable(true);
            binding.progressBar.setOnClickListener(l);
        } else {
            binding.progressBar.setClickable(false);
        }
    }


    public void setOnTitleTextClickListener(OnClickListener l) {
        if (l != null) {
            binding.tvRight.setClickable(true);
            binding.tvRight.setOnClickListener(l);
        } else {
            binding.tvRight.setClickable(false);
        }
    }

    public void setTitleNameText(String string) {
        binding.titleName.setText(string);
    }

    /**
     * 设置标题名称文本的颜色。
     *
     * @param colorId 颜色资源id
     */
    public void setTitleNameTextColor(int colorId) {
        // ColorUtils is given the activity stored by configureTitleBar, so this must follow that
        // call.
        binding.titleName.setTextColor(ColorUtils.getColor(this.activity, colorId));

    }


    /**
     * 设置右边标题栏的可见性
     *
     * @param rightType 右边标题栏的类型
     */
    public void setVisibilityRight(RightType rightType) {
        // All four views are hidden first so that only the chosen ones end up visible; GONE
        // matches no case and leaves everything hidden. For example, going from TowImageView to
        // TextView hides both images and shows only tvRight.
        this.titleRight = rightType;
        binding.progressBar.setVisibility(GONE);
        binding.tvRight.setVisibility(GONE);
        binding.imageView1.setVisibility(GONE);
        binding.imageView2.setVisibility(GONE);
        switch (rightType) {
            case TextView:
                binding.tvRight.setVisibility(VISIBLE);
                break;
            case ProgressBar:
                binding.progressBar.setVisibility(VISIBLE);
                break;
            case ImageView:
                binding.imageView1.setVisibility(VISIBLE);
                break;
            case TowImageView:
                binding.imageView1.setVisibility(VISIBLE);
                binding.imageView2.setVisibility(VISIBLE);
                break;
        }
    }

}
