/*
 * Lists rows built from the "images" extra, each showing uploader, upload time and URL through a
 * SimpleAdapter. With an "ids" extra the screen works as a picker: a click toggles the image's id
 * in ids, markPicked relabels the rows, and finish returns the ids. Without "ids", clicks do
 * nothing and no result is set.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.vacanthousing.ImageInfo;
import com.pelrolio.palmtop.util.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A work order's attachment images ("images": list of ImageInfo, "title"). With an "ids" extra the
 * rows can be picked; the picked ids go back as the result's "ids".
 */
public class ImageListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Raw list of ImageInfo objects; index i here matches index i in rows.
	 */
	private List images;
	/**
	 * Null unless the "ids" extra was given, and null means read-only mode.
	 */
	private List<String> ids;
	/**
	 * Adapter data: each map holds name, time and url strings, in the same order as images.
	 */
	private final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
	private SimpleAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_util_refresh_listview);
		Intent intent = getIntent();
		((TextView) findViewById(R.id.util_title_tv)).setText(intent.hasExtra("title") ? intent.getStringExtra("title") : "");
		ImageView back = (ImageView) findViewById(R.id.util_title_back_iv);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new DetailBackListener(this));
		images = (List) intent.getSerializableExtra("images");
		if (images == null) images = new ArrayList();
		// Copied into a new list, so toggling never changes the list taken from the intent.
		if (intent.hasExtra("ids")) ids = new ArrayList<String>((List<String>) intent.getSerializableExtra("ids"));
		for (Object o : images) {
			ImageInfo image = (ImageInfo) o;
			Map<String, String> row = new HashMap<String, String>();
			row.put("name", image.getUploaderNickname());
			row.put("time", image.getUploadedTime());
			row.put("url", image.getUrl());
			rows.add(row);
		}
		// Marks rows that are already picked before the adapter first reads them.
		markPicked();
		adapter = new SimpleAdapter(this, rows, R.layout.lv_simple_list_item_3, new String[] { "name", "time", "url" },
				new int[] { R.id.lv_simple_list_item_3_tva, R.id.lv_simple_list_item_3_tvb, R.id.lv_simple_list_item_3_tvc });
		ListView list = (ListView) findViewById(R.id.util_refresh_listview_lv);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
	}

	/**
	 * Rewrites every row's name from the uploader nickname, adding the prefix [已选] when its id is
	 * in ids. Because each pass starts from the plain nickname, the prefix never stacks on
	 * repeated toggles.
	 */
	private void markPicked() {
		if (ids == null) return;
		for (int i = 0; i < images.size(); i++) {
			String name = ((ImageInfo) images.get(i)).getUploaderNickname();
			rows.get(i).put("name", (ids.contains(((ImageInfo) images.get(i)).getId()) ? "[已选] " : "") + name);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (ids == null) return;
		String imageId = ((ImageInfo) images.get(position)).getId();
		// remove returns false when the id was absent, so one call toggles it. E.g. with ids [a],
		// a click on b gives [a, b], and a later click on a gives [b].
		if (!ids.remove(imageId)) ids.add(imageId);
		markPicked();
		// Needed because rows were changed in place.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void finish() {
		// In picker mode, any close through finish returns RESULT_OK with the current ids, even
		// when they are unchanged.
		if (ids != null) setResult(RESULT_OK, new Intent().putExtra("ids", (Serializable) ids));
		super.finish();
	}
}
