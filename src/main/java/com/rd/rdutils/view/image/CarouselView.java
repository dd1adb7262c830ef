package com.rd.rdutils.view.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Endless picture pager: the pictures repeat in both directions, and it starts on the first
 * picture in the middle of the range so the user can swipe either way.
 */
public class CarouselView extends ViewPager {

    /** Pages on each side of the start; far more than anyone swipes. */
    public static final int ROUNDS = 1000;

    public ArrayList<Integer> images = new ArrayList<>();

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImages(ArrayList<Integer> images) {
        this.images = images;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.isEmpty() ? 0 : images.size() * ROUNDS * 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setImageResource(images.get(position % images.size()));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setCurrentItem(images.size() * ROUNDS, false);
    }
}
