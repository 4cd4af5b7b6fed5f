/*
 * Shows one attachment image. onCreate takes the URL from the "imageDetailInfo" extra and gets a
 * loader from ImageLoaderUtil with a default drawable. It then finds the views and hands the image
 * view and URL to the loader; the back icon closes the screen.
 */
package com.pelrolio.palmtop.activity.vacanthousing;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.a_2;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.ImageLoaderUtil;

public class PublicImageDetailInfo extends BaseActivity {
	ImageView backImage;
	TextView titleView;
	ImageView detailImage;
	String imageUrl;
	private a_2 imageLoader;

	private void initViews() {
		backImage = (ImageView) findViewById(R.id.util_title_back_iv);
		backImage.setVisibility(View.VISIBLE);

		titleView = (TextView) findViewById(R.id.util_title_tv);
		titleView.setText("附件");

		detailImage = (ImageView) findViewById(R.id.public_image_detail_img);

	}
	/**
	 * Must run after initViews, since detailImage is null before then; imageUrl is passed on
	 * exactly as read, null included.
	 */
	private void loadImage(){
		imageLoader.a(detailImage, imageUrl);
	}
	private void bindListeners() {
	
		backImage.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_image_detail_info);
		imageUrl = this.getIntent().getStringExtra("imageDetailInfo");
		imageLoader      = ImageLoaderUtil.getImageLoader(this , R.drawable.defult_img);
		
		initViews();
		loadImage();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
