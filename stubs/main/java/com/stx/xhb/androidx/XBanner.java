package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import pagetransform.PageTransformerBase;
import pagetransform.TransformType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for XBanner (com.github.xiaohaibin:XBanner, not on Maven Central): a ViewPager whose
 * pages are inflated from one layout, one per model, and filled by the loader the caller gives.
 * The pages do not turn by themselves and do not loop; the caller turns them.
 */
public class XBanner extends FrameLayout {
    /** Fills a page's view for its model. */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager viewPager;
    private final List<Object> models = new ArrayList<>();
    private int pageLayoutId;
    private XBannerAdapter loader;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new BannerPagerAdapter());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadImage(XBannerAdapter adapter) {
        loader = adapter;
    }

    /** Page animation; pagetransform holds XBanner's transformers under the app's names. */
    public void setPageTransformer(TransformType type) {
        viewPager.setPageTransformer(true, PageTransformerBase.create(type));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
        viewPager.addOnPageChangeListener(listener);
    }

    /** Replaces the pages: one view inflated from layoutResId per model. */
    public void setBannerData(int layoutResId, List<?> data) {
        pageLayoutId = layoutResId;
        models.clear();
        models.addAll(data);
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        // ViewPager reports no selection for the page it already shows; the library reports the
        // first page of new data as selected
        if (pageChangeListener != null && !models.isEmpty()) {
            pageChangeListener.onPageSelected(0);
        }
    }

    public void setBannerCurrentItem(int position) {
        viewPager.setCurrentItem(position);
    }

    private final class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(getContext()).inflate(pageLayoutId, container, false);
            if (loader != null) {
                loader.loadBanner(XBanner.this, models.get(position), page, position);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // every page is rebuilt when the data is replaced
            return POSITION_NONE;
        }
    }
}
