/*
 * Shows up to three watch-face previews with captions in one row. The constructor inflates the
 * layout and applies XML icons and texts. onSizeChanged derives each image width from the view
 * width. setShowImage sizes the images by the dial aspect ratio from PrefsManager and loads them
 * through ImageLoader, or sets fixed-size placeholders when the list is empty. One listener from
 * setImageOnClickListener is shared by all three images.
 */
package com.rd.tengfei.view.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.tengfei.bdnotification.R.styleable;

import app.binding.IconTextItemBinding;

import app.utils.ScreenUtils;
import app.utils.DensityUtils;

import java.util.ArrayList;

import app.imageload.ImageLoader;

import app.notification.PrefsManager;

public class DialAndMedalItem extends LinearLayout {

    /**
     * Pixels per dp. It turns the 96 dp reserved for spacing into pixels.
     */
    public float density;
    public IconTextItemBinding binding;
    public PrefsManager dialManager;
    /**
     * Width of one preview image. It stays 0 until onSizeChanged or setShowImage fills it.
     */
    public float itemWidth = 0;
    public Context context;


    public DialAndMedalItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        dialManager = PrefsManager.getInstance();
        initViews(context, attrs);
    }


    private void setImageSizeDef(ImageView image) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
        // A fixed 80 × 93 dp, used only for the placeholders shown when the list is empty.
        layoutParams.width = DensityUtils.dpToPx(getContext(), 80);
        layoutParams.height = DensityUtils.dpToPx(getContext(), 93);
        image.setLayoutParams(layoutParams);
    }

    public final void initViews(Context context, AttributeSet attrs) {
        this.context = context;
        View view = View.inflate(context, R.layout.layout_dial_market, this);
        binding = IconTextItemBinding.bind(view);
        TypedArray a = context.obtainStyledAttributes(attrs, styleable.DialAndMedalItem);
        if (a != null) {
            // Indices 2, 3 and 4 are the three images, falling back to dial_market_def. Index 1 is
            // the item text and 0 the end text.
            if (a.hasValue(2)) {
                binding.icon1.setImageResource(a.getResourceId(2
                        , R.mipmap.dial_market_def));
            }
            if (a.hasValue(3)) {
                binding.icon2.setImageResource(a.getResourceId(3
                        , R.mipmap.dial_market_def));
            }
            if (a.hasValue(4)) {
                binding.icon3.setImageResource(a.getResourceId(4
                        , R.mipmap.dial_market_def));
            }
            if (a.hasValue(1)) {
                binding.textItem.setText(a.getString(1));
            }
            if (a.hasValue(0)) {
                binding.textEnd.setText(a.getString(0));
            }
        }
        if (a != null) {
            a.recycle();
        }

    }

    /**
     * 初始化的时候itemWidth=0,在measure之后才确定了尺寸，此时图片还是ImageView默认尺寸，需要主动设置才生效
     *
     * @param image
     * @param height
     */
    public final void applyImageSize(ImageView image, int height) {
        // Does nothing until the width is known and the height is positive, so the image keeps its
        // current layout params.
        if (this.itemWidth <= 0 || height <= 0) return;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
        layoutParams.width = (int) this.itemWidth;
        layoutParams.height = height;
        image.setLayoutParams(layoutParams);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //根据控件宽度自适应大小
        if (w > 0) {
            // A third of the width after 96 dp of spacing. For example, w 1080 at density 3 gives
            // (1080 - 288) / 3 = 264 px.
            this.itemWidth = (w - density * 96) / 3;
        }

    }

    public void setEndText(int resource) {
        this.binding.textEnd.setText(context.getResources().getString(resource));
    }

    /**
     * 默认3个表盘
     */
    public void setImageOnClickListener(OnClickListener listener) {
        this.binding.icon1.setOnClickListener(listener);
        this.binding.icon2.setOnClickListener(listener);
        this.binding.icon3.setOnClickListener(listener);
    }

    public void setShowImage(ArrayList<DialData> dialList) {
        if (dialList.isEmpty()) {
            //修改itemImageview宽高
            setImageSizeDef(this.binding.icon1);
            setImageSizeDef(this.binding.icon2);
            setImageSizeDef(this.binding.icon3);
            binding.icon1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_dial, null));
            binding.icon2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_dial, null));
            binding.icon3.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_dial, null));
            return;
        }
        //按表盘宽高比计算图片高度
        GarveBexBean dialBrand = dialManager.getGarveBex();
        // When this runs before layout, the width is estimated from the screen width minus 10 dp
        // and 96 dp. For example, 1080 px at density 3 gives (1080 - 30 - 288) / 3 = 254.
        if (itemWidth == 0) {
            this.itemWidth = (ScreenUtils.getScreenWidth(getContext())
                    - DensityUtils.dpToPx(getContext(), 10) - (density * 96)) / 3;
        }
        // Keeps the dial's aspect ratio. For example, width 254 with a 240 × 280 dial gives 296.
        int itemHeight = (int) (itemWidth / dialBrand.getWidth() * dialBrand.getHeight());
        for (int i = 0; i < dialList.size(); i++) {
            DialData data = dialList.get(i);
            String screenType = data.getScreenType();
            ImageView imageView = null;
            // Only the first three entries are shown. Later ones leave imageView null and are
            // skipped.
            if (i == 0) {
                imageView = binding.icon1;
                binding.text1.setText(data.getDialId());
            } else if (i == 1) {
                imageView = binding.icon2;
                binding.text2.setText(data.getDialId());
            } else if (i == 2) {
                imageView = binding.icon3;
                binding.text3.setText(data.getDialId());
            }
            if (imageView != null) {
                applyImageSize(imageView, itemHeight);
                // Screen type "1" loads a circular image with a round placeholder. Any other value
                // loads a rectangular one.
                if (screenType.equals("1")) {
                    ImageLoader.loadCircleImage(context, data.getImagePath(), R.drawable.bg_dial_round, imageView);
                } else {
                    ImageLoader.loadPlaceholderImage(context, data.getImagePath(), R.drawable.bg_dial, imageView);
                }
            }
        }
    }
}
