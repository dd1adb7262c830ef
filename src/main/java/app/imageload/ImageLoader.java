package app.imageload;

import a3.c_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.utils.DensityUtils;

import com.bumptech.glide.Glide;
import com.rd.rdutils.R;

import q2.k_2;
import q2.w_2;

import z2.g_2;

public class ImageLoader {

	public static void loadBitmap(Context context, Bitmap bitmap, ImageView imageView) {
		g_2 options = new g_2().n().j();
		// Loads an in-memory bitmap rather than a URL, with def_image passed to Y.
		Glide.with(context).load(bitmap).Y(R.drawable.def_image).apply(options).into(imageView);
	}

	public static void loadUrl(Context context, String url, ImageView imageView) {
		g_2 options = new g_2().n();
		Glide.with(context).load(url).Y(R.drawable.def_image).apply(options).into(imageView);
	}

	/**
	 * Uses asBitmap so the target receives a Bitmap instead of a drawable.
	 */
	public static void loadBitmapCallback(Context context, String url, c_2<Bitmap> target) {
		g_2 options = new g_2().n();
		Glide.with(context).asBitmap().load(url).Y(R.drawable.def_image).apply(options).into(target);
	}

	/**
	 * The caller's placeholder id is passed both to Y and to l on the options.
	 */
	public static void loadPlaceholderImage(Context context, String uri, int placeholderResId, ImageView into) {
		g_2 requestOptions = new g_2().n().l(placeholderResId);
		Glide.with(context).load(uri).Y(placeholderResId).apply(requestOptions).into(into);
	}


	public static void loadCircleUrl(Context context, String url, ImageView imageView) {
		g_2 options = new g_2().n().l0(new k_2());
		Glide.with(context).load(url).Y(R.drawable.def_image).apply(options).into(imageView);
	}


	public static void loadCircleBitmap(Context context, String url, c_2<Bitmap> target) {
		g_2 options = new g_2().n().j().l0(new k_2());
		Glide.with(context).asBitmap().load(url).Y(R.drawable.def_image).apply(options).into(target);
	}

	public static void loadRoundedBitmap(Context context, String url, float radius, c_2<Bitmap> target) {
		// The radius is given in dp and converted to pixels before it is passed to w_2.
		int radOfPixel = DensityUtils.dp2px(context, radius);
		g_2 options = new g_2().n().j().l0(new w_2(radOfPixel));
		Glide.with(context).asBitmap().load(url).Y(R.drawable.def_image).apply(options).into(target);
	}
	
	public static void loadRoundedCorners(Context context, String url, float radius, ImageView imageView) {
		int radOfPixel = DensityUtils.dp2px(context, radius);
		g_2 options = new g_2().n().l0(new w_2(radOfPixel));
		Glide.with(context).load(url).Y(R.drawable.def_image).apply(options).into(imageView);
	}

	public static void loadCircleImage(Context context, String uri, int placeholderResId, ImageView into) {

		g_2 requestOptions = new g_2().n().l(placeholderResId).l0(new k_2());
		// Unlike the other loaders, this one does not call Y. The placeholder reaches the request
		// only through l.
		Glide.with(context).load(uri).apply(requestOptions).into(into);


	}

}
