package pagetransform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class PageTransformerBase implements ViewPager.PageTransformer {

    /**
     * Factory method
     *
     * @param type Transform type.
     * @return Page transformer.
     */
    public static PageTransformerBase create(TransformType type) {
        // A null type throws NullPointerException. Any constant without its own case gets
        // DefaultPageTransformer.
        switch (type) {
            case Depth:
                return new DepthPageTransformer();
            case Zoom:
                return new ZoomPageTransformer();
            case Rotate:
                return new RotatePageTransformer();
            case Default:
            default:
                return new DefaultPageTransformer();
            case ZoomCenter:
                return new ZoomCenterPageTransformer();
            case Scale:
                return new ScalePageTransformer();
            case Alpha:
                return new AlphaPageTransformer();
                case Accordion:
                return new AccordionPageTransformer();
                case ZoomFade:
                return new ZoomFadePageTransformer();
                case ZoomStack:
                return new ZoomStackPageTransformer();
                case Stack:
                return new StackPageTransformer();
                case Flip:
                return new FlipPageTransformer();
            case Cube:
            return new CubePageTransformer();
        }
    }

    /**
     * Transform view though scroll and actual position.
     *
     * @param view     View of page.
     * @param position Actual position in viewpager.
     */
    @Override
    public void transformPage(View view, float position) {
        // Pages whose direct parent is not a ViewPager are left untouched.
        if (view.getParent() instanceof ViewPager) {
            ViewPager viewPager = ((ViewPager) view.getParent());
            // The position argument is ignored. The offset is recomputed from the layout so that
            // padding does not count.
            float offsetPosition = getPageOffset(viewPager, view);
            // Below -1 and above 1 are off-screen; [-1, 0] goes to transformBefore, so the centred
            // page at 0 lands there; (0, 1] goes to transformAfter. A NaN offset fails every test
            // and reaches transformOutside.
            if (offsetPosition < -1) {
                // This page is way off-screen to the left.
                transformOutside(view, offsetPosition);
            } else if (offsetPosition <= 0) {
                // This page is farther one side.
                transformBefore(view, offsetPosition);
            } else if (offsetPosition <= 1) {
                // This page is farther the other side.
                transformAfter(view, offsetPosition);
            } else {
                // This page is way off-screen to the right.
                transformOutside(view, offsetPosition);
            }
        }
    }

    public final float getPageOffset(ViewPager vp, View v) {
        // Used for transformer without integrating the margin into the offset.
        int scrollX = vp.getScrollX();
        // This is the content width without padding. Before measure it can be 0, which makes the
        // offset infinite or NaN.
        float routeWidthWithMargin = (float) (vp.getMeasuredWidth() - vp.getPaddingLeft() - vp.getPaddingRight());
        // E.g. content width 1000, no padding, page left 1000, scrollX 500 gives 0.5.
        return (float) (v.getLeft() - scrollX - vp.getPaddingLeft()) / routeWidthWithMargin;
    }

    /**
     * The page is out of view of the left or the right.
     */
    public abstract void transformOutside(View view, float position);

    /**
     * Before the current page or the other page;
     */
    public abstract void transformBefore(View view, float position);

    /**
     * After the current page or the other page;
     */
    public abstract void transformAfter(View view, float position);
}
