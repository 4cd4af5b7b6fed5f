/*
 * Shows the attachments of a work order. Entries from the serialized "imageList" extra go into a
 * ListView through AttachImageAdapter, and local paths from "image_file_paths" go into a
 * horizontal image view that also owns the upload button. onCreate binds the views before
 * loadImages fills them, then hands the back and confirm clicks to listener classes that receive
 * this activity.
 */
package com.pelrolio.palmtop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.view.CacheImageHorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class PmsCreateGCWBAttachListActivity extends BaseActivity {

	private ImageView backIv;
	private Button sureButton;
	private ListView listView;
	// 上传图片
	private ImageView uploadBtnIv;
	/**
	 * Holds the local images. It is tied to this activity, to the "gcwb" cache prefix and to the
	 * title-bar upload button.
	 */
	CacheImageHorizontalListView imageListView;
	// 附件列表
	List attachments = new ArrayList();

	private void bindListeners() {
		backIv.setOnClickListener(new AttachListBackClickListener(this));
		sureButton.setOnClickListener(new AttachListSureClickListener(this));
	}

	private void initViews() {
		((TextView) findViewById(R.id.util_title_tv)).setText(R.string.tv_gcwb);
		backIv = (ImageView) findViewById(R.id.util_title_back_iv);
		backIv.setVisibility(View.VISIBLE);

		listView = (ListView) findViewById(R.id.list_view);
		sureButton = (Button) findViewById(R.id.btn_sure);

		// 上传图片
		uploadBtnIv = (ImageView) findViewById(R.id.util_title_back_ivc);
		uploadBtnIv.setVisibility(View.VISIBLE);
		imageListView = (CacheImageHorizontalListView) findViewById(R.id.cacheImageListView);
		imageListView.setInitActivity(this);
		imageListView.setCachePreName("gcwb");
		imageListView.setUploadBtn(uploadBtnIv);
	}

	private void loadImages() {
		Bundle bundle = this.getIntent().getExtras();
		// Both extras are required: the path list is iterated directly, with no null check.
		attachments = (ArrayList) bundle.getSerializable("imageList");

		AttachImageAdapter listViewAdapter = new AttachImageAdapter(this, this);
		listView.setAdapter(listViewAdapter);

		ArrayList<String> paths = bundle.getStringArrayList("image_file_paths");
		for (int i = 0; i < paths.size(); i++) {
			imageListView.addImage(paths.get(i));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK results are forwarded. The image view gets the request code and decides
		// what to do with the result.
		if (resultCode == Activity.RESULT_OK) {
			imageListView.handleActivityResult(requestCode, resultCode,
					data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pms_create_gcwb_attach_list);

		initViews();
		loadImages();
		bindListeners();
	}
}
