/*
 * Shows the details of one comment on the butler: who wrote it, the rating, when it was written
 * and its text. onCreate binds the views, shows the loading indicator and starts ThumbDetailLoader
 * on a new thread. showDetail parses the JSON kept in response. Unlike the profile screen, an
 * empty reply here shows a no-response toast.
 */
package com.pelrolio.palmtop.activity.butler;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管家点赞评价详情页面
 * 
 */
public class ButlerThumbDetailActivity extends BaseActivity {
	private ImageView backButton;
	private TextView personView;
	private TextView ratingView;
	private RatingBar ratingBar; 
	private TextView timeView;
	private TextView contentView;
	/**
	 * Raw JSON reply text that showDetail reads; null or empty counts as no reply.
	 */
	String response;
	
	LoadingHelper loader = null;
	Handler handler = new ThumbDetailHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_butler_thumb_detail);

		initViews();
		initData();
		bindListeners();
	}
	
	private void initViews() {
		TextView textView = (TextView) this.findViewById(R.id.util_title_tv);
		textView.setText(this.getString(R.string.thumb_detail));
		this.backButton = (ImageView) this.findViewById(R.id.util_title_back_iv);
		this.backButton.setVisibility(View.VISIBLE);
		
		this.personView = (TextView) this.findViewById(R.id.butler_thumb_detail_thumb_person);
		this.ratingView = (TextView) this.findViewById(R.id.butler_thumb_detail_rating);
		this.ratingBar = (RatingBar) this.findViewById(R.id.butler_thumb_detail_ratingBar);
		this.timeView = (TextView) this.findViewById(R.id.butler_thumb_detail_thumb_time);
		this.contentView = (TextView) this.findViewById(R.id.butler_thumb_detail_thumb_content);
	}
	
	private void initData() {
		loader = new LoadingHelper(this);
		loader.show();
		loadData();
	}
	
	private void bindListeners() {
		this.backButton.setOnClickListener(new ThumbDetailBackListener(this));
	}
	
	private void loadData() {
		// The request runs on a new thread, off the main thread.
		new Thread(new ThumbDetailLoader(ButlerThumbDetailActivity.this)).start();
	}
	
	final void showDetail() {
		if (!TextUtils.isEmpty(this.response)) {
			try {
				JSONObject json = new JSONObject(this.response);
				if (json.getBoolean("Result")) {
					// Each field looks up the Data object again, so a missing Data throws at the
					// first field and sets nothing.
					this.personView.setText(json.getJSONObject("Data").getString("CommentName"));
					
					// The rating text and the stars are set only when Level parses as a float, so
					// "3" shows 3 and three stars.
					String level = json.getJSONObject("Data").getString("Level");
					if (CommonUtils.isFloat(level)) {
						this.ratingView.setText(level);
						this.ratingBar.setRating(Float.parseFloat(level));
					}
					
					this.timeView.setText(json.getJSONObject("Data").getString("CommentTime"));
					this.contentView.setText(json.getJSONObject("Data").getString("Content"));
				} else {
					// Result false shows the error_butler message and leaves the views empty.
					CommonUtils.showToast(ButlerThumbDetailActivity.this, this.getString(R.string.error_butler));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// A null or empty reply shows the no-response message.
			CommonUtils.showToast(ButlerThumbDetailActivity.this, this.getString(R.string.error_server_no_response));
		}
	}
}
