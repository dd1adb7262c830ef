/*
 * A settings row with a name, hint, start and end images, arrow, "more" mark, dot, switch and
 * progress spinner, set up from Menu XML attributes. The show flags hold the XML choices so later
 * code can restore arrow and "more" visibility after a loading state. startDelay and its aliases
 * disable clicks and show the spinner, then post a delayed message to a lazily made DelayHandler.
 * handleMessage, called back through ItemCallback, re-enables clicks and restores the arrow and
 * "more" mark.
 */
package com.rd.tengfei.view.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.bdnotification.R.styleable;

import app.binding.SwitchMenuItemBinding;

import app.utils.DensityUtils;

import handler.ItemCallback;
import handler.DelayHandler;

public class MenuItem extends LinearLayout implements ItemCallback
{
    public SwitchMenuItemBinding binding;

    public MenuItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
    }

    public DelayHandler delayHandler;
    public int imageResId = 0;
    public int endImageResId = 0;
    /**
     * showArrow and showMore are the remembered visibilities. Code that restores after a load uses
     * them, not the current view state.
     */
    public boolean showPoint = false;
    public boolean showArrow = true;
    public boolean showMore = false;

    /*-------------------------------------------------switch---------------------------------------------*/
    public boolean showSwitch = false;

    /**
     * This is only the initial switch value from XML. Live state is read from the switch itself
     * through isSwitchChecked.
     */
    public boolean switchChecked = false;


    private void setItemHeight(int height)
    {
        LayoutParams layoutParams = (LayoutParams) binding.menuLayout.getLayoutParams();
        layoutParams.height = height;
        binding.menuLayout.setLayoutParams(layoutParams);

        // offset is the pixel value of 20 dp for this screen.
        int offset = DensityUtils.dp2px(getContext(), 20.0F);
        // The end image is made square only when the row is taller than two offsets, so it always
        // keeps a positive size. For example, on a screen where 20 dp is 40 px, a 120 px row gives
        // an 80×80 image, while a 70 px row leaves the image's size alone.
        if (height > offset * 2)
        {
            LayoutParams imageParams = (LayoutParams) binding.imageEnd.getLayoutParams();
            imageParams.height = height - offset;
            imageParams.width = height - offset;
            binding.imageEnd.setLayoutParams(imageParams);
        }
    }

    @SuppressLint({"CustomViewStyleable", "Recycle"})
    public final void initView(Context context, AttributeSet attrs)
    {
        View view = View.inflate(context, R.layout.item_menu, this);
        binding = SwitchMenuItemBinding.bind(view);
        // The indices below are positions in R.styleable.Menu and must match the order of that
        // array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.Menu);

        // A height of 0 means the attribute is absent, and then the layout's own row height is
        // kept.
        int height = typedArray.getDimensionPixelOffset(2, 0);
        if (height > 0)
        {
            setItemHeight(height);
        }

        // Both text colours fall back to black when the attribute is missing.
        int hintColor = typedArray.hasValue(9) ? typedArray.getColor(9, Color.BLACK) : Color.BLACK;
        int nameColor = typedArray.hasValue(11) ? typedArray.getColor(11, Color.BLACK) : Color.BLACK;
        imageResId = typedArray.getResourceId(0, 0);
        endImageResId = typedArray.getResourceId(1, 0);
        showSwitch = typedArray.getBoolean(7, false);
        switchChecked = typedArray.getBoolean(6, false);
        String name = typedArray.getString(10);
        String hint = typedArray.getString(8);
        showArrow = typedArray.getBoolean(3, true);
        showMore = typedArray.getBoolean(4, false);
        showPoint = typedArray.getBoolean(5, false);


        // All attribute values are read into locals or fields before this recycle, because the
        // TypedArray cannot be read after it.
        typedArray.recycle();

        binding.nameText.setText(name);
        binding.hintText.setText(hint);
        binding.hintText.setTextColor(hintColor);
        binding.nameText.setTextColor(nameColor);
        binding.arrow.setVisibility(showArrow ? VISIBLE : GONE);
        binding.more.setVisibility(showMore ? VISIBLE : GONE);
        binding.point.setVisibility(showPoint ? VISIBLE : GONE);
        // A resource id of 0 means no image was given, so the view is hidden and no image is set
        // on it.
        binding.image.setVisibility(imageResId == 0 ? GONE : VISIBLE);
        binding.imageEnd.setVisibility(endImageResId == 0 ? GONE : VISIBLE);
        if (imageResId != 0)
        {
            binding.image.setImageResource(imageResId);
        }
        if (endImageResId != 0)
        {
            binding.imageEnd.setImageResource(endImageResId);
        }
        // The spinner starts hidden and appears only through startDelay or setLoading(true).
        binding.progressBar.setVisibility(GONE);
        updateSwitch();
    }

    public final void initHandler()
    {
        // The handler is made once, on first use, and reused by later delays.
        if (delayHandler == null)
        {
            delayHandler = new DelayHandler(this);
        }
    }

    public final void updateSwitch()
    {
        binding.menuSwitch.setVisibility(showSwitch ? VISIBLE : GONE);
        binding.menuSwitch.setChecked(switchChecked);
    }

    public boolean isSwitchChecked()
    {
        // isChecked and isCheck both return this same value.
        return binding.menuSwitch.isChecked();
    }

    public boolean isChecked()
    {
        return isSwitchChecked();
    }

    public boolean isCheck()
    {
        return isSwitchChecked();
    }

    private ImageView getEndImageView()
    {
        return binding.imageEnd;
    }

    @Override
    public void handleMessage(Message msg)
    {
        try
        {
            // Undoes everything startDelay changed, using the remembered flags rather than making
            // everything visible.
            setClickable(true);
            binding.arrow.setVisibility(showArrow ? VISIBLE : GONE);
            binding.more.setVisibility(showMore ? VISIBLE : GONE);
            binding.progressBar.setVisibility(GONE);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void startDelay(long delay)
    {
        // Clicks stay off until the delayed message reaches handleMessage. Each call posts another
        // message, so overlapping calls give several restores.
        setClickable(false);
        binding.arrow.setVisibility(GONE);
        binding.more.setVisibility(GONE);
        binding.progressBar.setVisibility(VISIBLE);
        initHandler();
        // The message is delivered through DelayHandler to this item's handleMessage after delay
        // milliseconds.
        delayHandler.sendEmptyMessageDelayed(0, delay);
    }

    public void startLoading(long delay)
    {
        startDelay(delay);
    }

    public void lockClick(long delay)
    {
        startDelay(delay);
    }

    public void setLoading(boolean loading)
    {
        // Unlike startDelay, loading=true does not turn off clicks or schedule a restore. It stays
        // until setLoading(false) is called.
        if (loading)
        {
            binding.arrow.setVisibility(GONE);
            binding.more.setVisibility(GONE);
            binding.progressBar.setVisibility(VISIBLE);
        } else
        {
            setClickable(true);
            binding.arrow.setVisibility(showArrow ? VISIBLE : GONE);
            binding.more.setVisibility(showMore ? VISIBLE : GONE);
            binding.progressBar.setVisibility(GONE);
        }

    }


    public ImageView getImage()
    {
        return binding.image;
    }

    public ImageView getImageViewEnd()
    {
        return getEndImageView();
    }


    public void setCheck(boolean check)
    {
        binding.menuSwitch.setChecked(check);
    }

    public void setHint(int text)
    {
        binding.hintText.setText(text);
    }

    public void setName(String text)
    {
        binding.nameText.setText(text);
    }

    public void setImage(int image)
    {
        binding.image.setImageResource(image);
    }

    public void setImageDrawable(Drawable drawable)
    {
        binding.image.setImageDrawable(drawable);
    }

    public void setMore(boolean show)
    {
        // Stores the flag too, so a later load-and-restore keeps the new choice.
        this.showMore = show;
        binding.more.setVisibility(show ? VISIBLE : GONE);
    }

    public void setName(int id)
    {
        binding.nameText.setText(id);
    }

    public void setPoint(boolean show)
    {
        // Unlike setMore, this leaves showPoint unchanged.
        binding.point.setVisibility(show ? VISIBLE : GONE);
    }

    public void setSwitchOnClickListener(OnClickListener listener)
    {
        binding.menuSwitch.setOnClickListener(listener);
    }

    public void setSwitchVisibility(int visibility)
    {
        binding.menuSwitch.setVisibility(visibility);
    }

    public void setHint(String hint)
    {
        binding.hintText.setText(hint);
    }

    public void setImageEnd(int imageRes)
    {
        binding.imageEnd.setImageResource(imageRes);
    }

    public void setImageVisibility(boolean visibility)
    {
        binding.image.setVisibility(visibility ? VISIBLE : GONE);
    }
}
