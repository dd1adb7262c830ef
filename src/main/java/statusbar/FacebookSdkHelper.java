package statusbar;

import android.app.Activity;
import android.view.View;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Status and navigation bar styling of a screen (despite its name, nothing of Facebook): a thin
 * wrapper that hands on to ImmersionBar. sdk.FacebookSdkHelper and helper.FacebookSdkHelper are
 * this class under other names; setBarMode/setColor/configure/release are the callers' other words
 * for statusBarDarkFont/statusBarColor/transparentStatusBar/destroy.
 */
public class FacebookSdkHelper {

    public final ImmersionBar bar;

    public FacebookSdkHelper(Activity activity) {
        bar = ImmersionBar.with(activity);
    }

    public static FacebookSdkHelper with(Activity activity) {
        return new FacebookSdkHelper(activity);
    }

    public FacebookSdkHelper statusBarColor(int colorRes) {
        bar.statusBarColor(colorRes);
        return this;
    }

    public FacebookSdkHelper setColor(int colorRes) {
        return statusBarColor(colorRes);
    }

    public FacebookSdkHelper navigationBarColor(int colorRes) {
        bar.navigationBarColor(colorRes);
        return this;
    }

    public FacebookSdkHelper statusBarDarkFont(boolean darkFont, float alpha) {
        bar.statusBarDarkFont(darkFont, alpha);
        return this;
    }

    public FacebookSdkHelper setBarMode(boolean darkFont, float alpha) {
        return statusBarDarkFont(darkFont, alpha);
    }

    public FacebookSdkHelper navigationBarDarkIcon(boolean darkIcon, float alpha) {
        bar.navigationBarDarkIcon(darkIcon, alpha);
        return this;
    }

    public FacebookSdkHelper hideBar(BarHide hide) {
        bar.hideBar(hide);
        return this;
    }

    public FacebookSdkHelper statusBarFlags(BarHide hide) {
        return hideBar(hide);
    }

    public FacebookSdkHelper titleBar(View view) {
        bar.titleBar(view);
        return this;
    }

    /** The screen's content runs under a transparent status bar. */
    public FacebookSdkHelper configure() {
        bar.transparentStatusBar();
        return this;
    }

    public void init() {
        bar.init();
    }

    public void destroy() {
        bar.destroy();
    }

    public void release() {
        destroy();
    }
}
