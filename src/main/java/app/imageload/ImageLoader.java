/*
 * Static helpers that start one Glide request per call, loading a URL or URI string or an
 * in-memory Bitmap into either an ImageView or a CustomTarget<Bitmap>. Each request applies
 * fitCenter, and some add a CircleCrop or a RoundedCorners transform. The rounded variants first
 * turn a dp radius into pixels through DensityUtils. The CustomTarget variants call asBitmap, so
 * the decoded Bitmap is handed to the caller's target instead of being set on a view. No state is
 * kept between calls.
 */
package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.utils.DensityUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.rd.rdutils.R;

public class ImageLoader {

	public static void loadBitmap(Context context, Bitmap bitmap, ImageView imageView) {
		RequestOptions options = new RequestOptions().fitCenter().dontTransform();
		// Loads an in-memory bitmap rather than a URL, with def_image passed to placeholder.
		Glide.with(context).load(bitmap).placeholder(R.drawable.def_image).apply(options).into(imageView);
	}

	public static void loadUrl(Context context, String url, ImageView imageView) {
		RequestOptions options = new RequestOptions().fitCenter();
		Glide.with(context).load(url).placeholder(R.drawable.def_image).apply(options).into(imageView);
	}

	/**
	 * Same request as loadUrl, except that asBitmap makes the result a Bitmap delivered to the
	 * target's callbacks. The caller owns the target and decides what to do with the image.
	 */
	public static void loadBitmapCallback(Context context, String url, CustomTarget<Bitmap> target) {
		RequestOptions options = new RequestOptions().fitCenter();
		Glide.with(context).asBitmap().load(url).placeholder(R.drawable.def_image).apply(options).into(target);
	}

	/**
	 * The caller's placeholder id is passed both to placeholder and to error on the options.
	 */
	public static void loadPlaceholderImage(Context context, String uri, int placeholderResId, ImageView into) {
		// With error set to the same id, a failed load leaves the caller's image shown instead of
		// an empty view.
		RequestOptions requestOptions = new RequestOptions().fitCenter().error(placeholderResId);
		Glide.with(context).load(uri).placeholder(placeholderResId).apply(requestOptions).into(into);
	}


	public static void loadCircleUrl(Context context, String url, ImageView imageView) {
		RequestOptions options = new RequestOptions().fitCenter().transform(new CircleCrop());
		Glide.with(context).load(url).placeholder(R.drawable.def_image).apply(options).into(imageView);
	}


	public static void loadCircleBitmap(Context context, String url, CustomTarget<Bitmap> target) {
		RequestOptions options = new RequestOptions().fitCenter().dontTransform().transform(new CircleCrop());
		Glide.with(context).asBitmap().load(url).placeholder(R.drawable.def_image).apply(options).into(target);
	}

	public static void loadRoundedBitmap(Context context, String url, float radius, CustomTarget<Bitmap> target) {
		// The radius is given in dp and converted to pixels before it is passed to RoundedCorners.
		int radOfPixel = DensityUtils.dp2px(context, radius);
		RequestOptions options = new RequestOptions().fitCenter().dontTransform().transform(new RoundedCorners(radOfPixel));
		Glide.with(context).asBitmap().load(url).placeholder(R.drawable.def_image).apply(options).into(target);
	}
	
	public static void loadRoundedCorners(Context context, String url, float radius, ImageView imageView) {
		// Same dp-to-pixel step as loadRoundedBitmap, so both give the same corner size for the
		// same radius argument. Here the result is set on the ImageView instead of going to a
		// target.
		int radOfPixel = DensityUtils.dp2px(context, radius);
		RequestOptions options = new RequestOptions().fitCenter().transform(new RoundedCorners(radOfPixel));
		Glide.with(context).load(url).placeholder(R.drawable.def_image).apply(options).into(imageView);
	}

	/**
	 * Circle-cropped counterpart of loadPlaceholderImage, taking the caller's drawable id instead
	 * of def_image.
	 */
	public static void loadCircleImage(Context context, String uri, int placeholderResId, ImageView into) {

		RequestOptions requestOptions = new RequestOptions().fitCenter().error(placeholderResId).transform(new CircleCrop());
		// Unlike the other loaders, this one does not call placeholder. The placeholder reaches the request
		// only through error.
		Glide.with(context).load(uri).apply(requestOptions).into(into);


	}

}
