/*
 * Shows named images in views through app.loader, passing a callback and falling back to the asset
 * heads/qelogo.png when get returns null. Each show method tags the view with the name first. Each
 * callback acts on a later bitmap only if its uriTag still equals the view's tag, so a view
 * re-tagged for another name ignores stale results. Results are set plainly, blurred into a View,
 * or greyed when status is 0.
 */
package com.pelrolio.palmtop.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.utils.FileUtil;
import com.pelrolio.palmtop.utils.ImageUtil;

public class ShowImageLoader {

	/**
	 * Supplies loader for every request and serves as the Context passed to blurring.
	 */
	private QEApp app = null;
	
	public ShowImageLoader(QEApp app) {
		this.app = app;
	}

	/**
	 * 设置图片
	 * @param ivPhoto
	 * @param imgName
	 */
	public void showImg(ImageView ivPhoto, String imgName) {
		// The tag must be set before the request, because the callback compares the result's
		// uriTag against it.
		ivPhoto.setTag(imgName);
		Bitmap bm = app.loader.get(imgName, getCallback(ivPhoto, imgName));
		bm = bm != null ? bm : FileUtil.getImageFromAssetsFile(ivPhoto.getResources(), "heads/qelogo.png");
		ivPhoto.setImageBitmap(bm);
	}
	
	/**
	 * 模糊处理图片
	 * @param ivPhoto
	 * @param imgName
	 */
	public  void showImgAmeliorate(View ivPhoto,String imgName){
		ivPhoto.setTag(imgName);
		// This callback checks the tag, so a late result is blurred into the view only if it
		// still carries that name.
		Bitmap bm = app.loader.get(imgName, getCallback(ivPhoto,app));
		bm = bm != null ? bm : FileUtil.getImageFromAssetsFile(ivPhoto.getResources(), "heads/qelogo.png");
		ImageUtil.blur(bm, ivPhoto, app);
	}
	
	
	public void showImgForStatus(ImageView ivPhoto, String imgName, final int status) {
		ivPhoto.setTag(imgName);
		Bitmap bm = app.loader.get(imgName, getCallback(ivPhoto, imgName,status));
		bm = bm!=null?bm:FileUtil.getImageFromAssetsFile(ivPhoto.getResources(), "heads/qelogo.png");
		// Status 0 shows a grey copy, any other value shows the bitmap unchanged; the status
		// callback applies the same rule to late results.
		if(status==0){
			Bitmap	bm1=ImageUtil.convertGreyImg(bm);
			ivPhoto.setImageBitmap(bm1);
		}else{
			ivPhoto.setImageBitmap(bm);
		}
	}

	
	/**
	 * 回调
	 * @param imageView
	 * @param imgName
	 * @return
	 */
	private static ImageLoaderCallback getCallback(final ImageView imageView, final String imgName) {
		   return new ImageLoaderCallback() {
		   @Override
			  public void refresh(String uriTag, Bitmap bitmap) {
				  // Relies on the tag set by the show methods; a view whose getTag() returns null
				  // would throw here.
				  if (uriTag.equals(imageView.getTag().toString()) && bitmap != null) {
					  imageView.setImageBitmap(bitmap);
				  }
			  }
		   };
	}
	
	private static ImageLoaderCallback getCallback(final View imageView,final Context ctx){
		return new ImageLoaderCallback(){

			@Override
			public void refresh(String uriTag, final Bitmap bitmap) {
				if(uriTag.equals(imageView.getTag().toString()) && bitmap!=null){
				 ImageUtil.blur(bitmap, imageView, ctx);	
			  }
			}
			
		};
	}
	
	
	
	private static ImageLoaderCallback getCallback(final ImageView imageView, final String imgName,final int status) {
		   return new ImageLoaderCallback() {
		   @Override
			  public void refresh(String uriTag, Bitmap bitmap) {
				  if (uriTag.equals(imageView.getTag().toString()) && bitmap != null) {
					  Bitmap	bm1;
						if(status==0){
							bm1=ImageUtil.convertGreyImg(bitmap);
						}else{
							bm1=bitmap;
						}
					  imageView.setImageBitmap(bm1);
				  }
			  }
		   };
	}
}
