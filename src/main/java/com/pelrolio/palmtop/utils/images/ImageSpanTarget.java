/*
 * Picasso target that shows one image inside a TextView's SpannableString, over the characters
 * from start to end. onPrepareLoad first inserts a placeholder sized by the same rules
 * CircleTransform uses. onBitmapLoaded replaces the placeholder with the loaded bitmap and adds an
 * ImageClickableSpan plus LinkMovementClickMethod so the image can be tapped. It also removes this
 * target from the shared set and can send a local refresh broadcast. onBitmapFailed shows
 * Picasso's error drawable without a click span.
 */
package com.pelrolio.palmtop.utils.images;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.utils.ImageUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Set;

public class ImageSpanTarget implements Target {

	private SpannableString spannableString;
	private Context context;
	private int start;
	private int end;
	private TextView textview;
	private int empno;
	/**
	 * Set of pending targets held by the caller; this target removes itself from it once its
	 * bitmap has loaded.
	 */
	private Set<Target> targets;
	private boolean isLoadRefresh;
	private BitmapFactory.Options options;
	private LocalBroadcastManager mLocalBroadcastManager;
	private String path;
	public ImageSpanTarget(SpannableString spannableString, Context context, TextView textview, int start, int end,int empno,Set<Target> targets,BitmapFactory.Options options, boolean isLoadRefresh,String path) {
		this.spannableString = spannableString;
		this.context 		 = context;
		this.start 			 = start;
		this.end 			 = end;
		this.textview        = textview;
		this.empno           = empno;
	    this.targets         = targets;
	    this.isLoadRefresh   = isLoadRefresh;
	    this.options         = options;
	    this.path            = path;
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);

	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
		ImageSpan imageSpan = new ImageSpan(context, bitmap);
		spannableString.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The click span receives empno as its mid value, which ImageViewActivity later gets as
		// the mid extra.
		ImageClickableSpan imageClickableSpan = new ImageClickableSpan(empno);
		spannableString.setSpan(imageClickableSpan,start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Setting the same spannable again makes the TextView redraw with the new spans.
		textview.setText(spannableString);
		textview.setMovementMethod(LinkMovementClickMethod.getInstance());
		if (targets != null && targets.contains(this)) {
			targets.remove(this);
		}
		//发送广播
		if (isLoadRefresh) {
			// Sent only by targets built with isLoadRefresh; the manager reference is cleared
			// afterwards.
			Intent intent = new Intent("com.pelrolio.palmtop.REFRESH_RECEIVER");
			mLocalBroadcastManager.sendBroadcast(intent);
			mLocalBroadcastManager = null;
		}
	}

	@Override
	public void onBitmapFailed(Drawable drawable) {
		ImageSpan imageSpan = new ImageSpan(drawable);
		spannableString.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textview.setText(spannableString);
	}

	@Override
	public void onPrepareLoad(Drawable drawable) {

		Bitmap mbp;
		int newWidth;
		int newHeight;
		// Sizes come from the path when it contains a w<width>x<height>imgh part, and otherwise
		// from the caller's options.
		int index=path.indexOf("imgh");
		Log.d("TAG","我的path"+path);
		if(index!=-1){
			// 路径中带有 w宽x高imgh 形式的尺寸信息
			String status=path.substring(0,index+4);
			// E.g. a path starting with w640x480imgh splits at x into w640 and 480imgh, giving 640
			// after the first w and 480 before the first i.
			String [] width=status.split("x");
			String width1=width[0].substring(width[0].indexOf("w")+1);
			Log.d("TAG","imgWidth"+width1);
			String width2=width[1].substring(0,width[1].indexOf("i"));
			Log.d("TAG","==imgWidth and imgHeight=="+width1+"===="+width2);
			/**
			 * 获取屏幕宽度
			 */
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			double screenwidth = wm.getDefaultDisplay().getWidth();

			int imgDefaultMaxWidth=(int)(screenwidth*0.3);
			double imgDefaultMinWidth=screenwidth*0.2;

			newWidth=imgDefaultMaxWidth;
			// Same four size rules as CircleTransform; on a 1080 px screen the 640x480 example
			// reaches the last rule and gets 324x243.
			if(Integer.parseInt(width2)<imgDefaultMinWidth&&Integer.parseInt(width1)/Integer.parseInt(width2)>=2){
				/**
				 * 图片高度比较小，且原始图片的宽是高的两倍时，定死一个宽度，高度随之缩小
				 */
				newWidth=(int)(screenwidth*0.4);
				newHeight=(int)(screenwidth*0.1);

			}else if(Integer.parseInt(width1)<imgDefaultMaxWidth&&Integer.parseInt(width1)>(int)imgDefaultMinWidth){
				newHeight=imgDefaultMaxWidth;

			}else if(Integer.parseInt(width1)<(int)imgDefaultMinWidth){
				newWidth=(int)(screenwidth*0.1);
				newHeight=newWidth;

			}else{
				double height_mb=Integer.parseInt(width2);
				double width_mb=Integer.parseInt(width1);
				newHeight = (int)(newWidth * (height_mb / width_mb));

				// 尺寸为0时使用默认最小尺寸
				if (newHeight == 0 || newWidth == 0) {
					// Unlike CircleTransform, a zero size here falls back to the 10% square rather
					// than the unscaled image.
					newWidth=(int)(screenwidth*0.1);
					newHeight=newWidth;
				}
			}
			Log.d("TAG","===mNewWidth and mNewHeigth==="+newWidth+"//"+newHeight);
			// The placeholder is the default_error_min resource brought to the computed size; the
			// drawable Picasso passes in is not used.
			mbp=ImageUtil.getRoundedCornerBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.default_error_min),newWidth,newHeight);
		}else{
			// 获得图片的宽，高
			int imgwidth= options.outWidth;
			int imgHeight= options.outHeight;
			/**
			 * 获取屏幕宽度
			 */
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

			double screenwidth = wm.getDefaultDisplay().getWidth();

			int imgDefaultMaxWidth=(int)(screenwidth*0.3);
			double imgDefaultMinWidth=screenwidth*0.2;

			newWidth=imgDefaultMaxWidth;
			if(imgHeight<imgDefaultMinWidth&&imgwidth/imgHeight>=2){
				/**
				 * 图片高度比较小，且原始图片的宽是高的两倍时，定死一个宽度，高度随之缩小
				 */
				newWidth=(int)(screenwidth*0.4);
				newHeight=(int)(screenwidth*0.1);

			}else if(imgwidth<imgDefaultMaxWidth&&imgwidth>(int)imgDefaultMinWidth){
				newHeight=imgDefaultMaxWidth;

			}else if(imgwidth<(int)imgDefaultMinWidth){
				newWidth=(int)(screenwidth*0.1);
				newHeight=newWidth;

			}else {
				double height_mb=imgHeight;
				double width_mb=imgwidth;
				newHeight = (int)(newWidth * (height_mb / width_mb));
				// 尺寸为0时使用默认最小尺寸
				if (newHeight == 0 || newWidth == 0) {
					newWidth=(int)(screenwidth*0.1);
					newHeight=newWidth;
				}

			}
			mbp=ImageUtil.getRoundedCornerBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.default_error_min),newWidth,newHeight);


		}
		Log.d("TAG","==options=="+options.outWidth+"//"+options.outHeight);
		ImageSpan imageSpan = new ImageSpan(context, mbp);
		spannableString.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textview.setText(spannableString);
	}
}
