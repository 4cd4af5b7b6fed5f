/*
 * Lists the attachment entries passed in the starting intent through ImageListAdapter, in edit or
 * view mode as the "editable" extra selects. In edit mode a commit button returns the adapter's
 * final list to the caller when the adapter reports a change; the back icon just closes.
 */
package com.pelrolio.palmtop.activity.vacanthousing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.ImageListAdapter;
import com.pelrolio.palmtop.util.BaseActivity;

import java.util.List;

public class PublicImageListInfo extends BaseActivity {
	ImageView backImage;
	TextView titleView;
	ListView imageListView;
	ImageListAdapter adapter;
	List imageList;
	boolean editable;
	Button commitButton;

	private void initViews() {
		backImage = (ImageView) findViewById(R.id.util_title_back_iv);
		backImage.setVisibility(View.VISIBLE);

		titleView = (TextView) findViewById(R.id.util_title_tv);
		titleView.setText("附件");

		imageListView = (ListView) findViewById(R.id.public_image_list);
		commitButton  = (Button) findViewById(R.id.attach_commit);
	}

	/**
	 * Requires the starting intent to carry extras holding "imageList"; "editable" defaults to
	 * false, which hides the commit button.
	 */
	private void initData() {
		Intent intent = this.getIntent();
		imageList = (List) intent.getExtras().getSerializable("imageList");
		editable = intent.getBooleanExtra("editable", false);
		if (editable)
			commitButton.setVisibility(View.VISIBLE);
		else
			commitButton.setVisibility(View.GONE);
		adapter = new ImageListAdapter(this, imageList, editable);
		imageListView.setAdapter(adapter);
	}

	private void bindListeners() {
		backImage.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		commitButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The result reuses the starting intent, so besides "attachmentInfo" it still
				// carries imageList and editable, under result code 100. When nothing was
				// modified, setResult is not called and the caller receives RESULT_CANCELED.
				if (adapter != null && adapter.isModify) {
					Intent intent = PublicImageListInfo.this.getIntent();
					intent.putParcelableArrayListExtra("attachmentInfo",
								adapter.FinaluList);
					PublicImageListInfo.this.setResult(100, intent);
				}
				finish();
			}
		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_image_list_info);
		initViews();
		initData();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
