package com.pelrolio.palmtop.activity.butler;

import android.os.Bundle;

import com.pelrolio.palmtop.activity.ImageListActivity;

/** The images uploaded to a finished butler order ("uploadedImages": list of ImageInfo), in the image list screen. */
public class ButlerHistoryImageActivity extends ImageListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("images", getIntent().getSerializableExtra("uploadedImages"));
		getIntent().putExtra("title", "工单图片");
		super.onCreate(savedInstanceState);
	}
}
