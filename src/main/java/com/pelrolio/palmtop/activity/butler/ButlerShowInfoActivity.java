/*
 * Shows the logged-in butler's profile: name, gender, photo, title, phone, star level, praise
 * count and service figure. onCreate binds the views and takes the login user id as butlerId. It
 * then shows the loading indicator and starts ShowInfoLoader on a new thread. showInfo parses the
 * JSON kept in response and fills the views. The back and coverage buttons use listener classes
 * built with this activity.
 */
package com.pelrolio.palmtop.activity.butler;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ImageLoader;
import com.pelrolio.palmtop.util.LoadingHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管家个人信息信息页面
 * 
 */
public class ButlerShowInfoActivity extends BaseActivity {
	private ImageView photoView;
	private TextView nameView;
	private TextView genderView;
	private TextView titleView;
	private TextView phoneView;
	private TextView starView;
	private TextView thumbsView;
	private TextView serviceView;
	private RatingBar ratingBar;
	private Button coverageButton;
	private ImageView backButton;
	
	/**
	 * Taken from the login user id, so this screen always shows the current user's own profile.
	 */
	String butlerId;
	/**
	 * Raw JSON reply text; showInfo does nothing when it is null or empty.
	 */
	String response;
	LoadingHelper loader = null;
	Handler handler = new ShowInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_butler_show_info);

		initViews();
		initData();
		bindListeners();
	}

	private void initViews() {
		TextView textView = (TextView) this.findViewById(R.id.util_title_tv);
		textView.setText(this.getString(R.string.butler_show_info_title));
		this.backButton = (ImageView) this.findViewById(R.id.util_title_back_iv);
		this.backButton.setVisibility(View.VISIBLE);
		
		this.photoView = (ImageView) this.findViewById(R.id.butler_show_info_photo);
		this.nameView = (TextView) this.findViewById(R.id.butler_show_info_name);
		this.genderView = (TextView) this.findViewById(R.id.butler_show_info_gender);
		this.titleView = (TextView) this.findViewById(R.id.butler_show_info_butler_title);
		this.phoneView = (TextView) this.findViewById(R.id.butler_show_info_tel_num);
		this.starView = (TextView) this.findViewById(R.id.butler_show_info_butler_star);
		this.ratingBar = (RatingBar) this.findViewById(R.id.butler_show_info_ratingBar);
		this.thumbsView = (TextView) this.findViewById(R.id.butler_show_info_butler_thumbs);
		this.serviceView = (TextView) this.findViewById(R.id.butler_show_info_butler_service);
		this.coverageButton = (Button) this.findViewById(R.id.butler_show_info_butler_coverage_list);
	}
	
	private void initData() {
		this.butlerId = getLoginUserId();
		loader = new LoadingHelper(this);
		loader.show();
		
		loadData();
	}
	
	private void bindListeners() {
		this.backButton.setOnClickListener(new ShowInfoBackListener(this));
		
		this.coverageButton.setOnClickListener(new CoverageClickListener(this));
	}
	
	private void loadData() {
		// The request runs on a new thread, off the main thread.
		new Thread(new ShowInfoLoader(ButlerShowInfoActivity.this)).start();
	}
	
	final void showInfo() {
		if (!TextUtils.isEmpty(this.response)) {
			try {
				JSONObject json = new JSONObject(this.response);
				if (json.getBoolean("Result")) {
					JSONObject data = json.getJSONObject("Data");
					this.nameView.setText(data.getString("Name"));
					String sex = data.getString("Sex");
					// Sex must parse as an integer: 0 shows female, any other integer shows male,
					// and a non-integer leaves the gender view unchanged.
					if (CommonUtils.isInteger(sex)) {
						this.genderView.setText((Integer.parseInt(sex) == 0) ? this.getString(R.string.butler_gender_female) : this.getString(R.string.butler_gender_male));
					}
					
					// The Portrait value is passed to ImageLoader, which is set up with
					// R.drawable.set_person for the photo view.
					ImageLoader.with(this, R.drawable.set_person).display(this.photoView, data.getString("Portrait"));
					
					this.titleView.setText(data.getString("Title"));
					this.phoneView.setText(data.getString("Phone"));
					
					// Level sets both the text and the stars only when it parses as a float, so
					// "4.5" shows 4.5 and 4.5 stars, while other text leaves both unchanged.
					String level = data.getString("Level");
					if (CommonUtils.isFloat(level)) {
						this.starView.setText(level);
						this.ratingBar.setRating(Float.parseFloat(level));
					}
					
					this.thumbsView.setText(data.getString("PraiseCount"));
					// The Remax value is shown in the service view.
					this.serviceView.setText(data.getString("Remax"));
				} else {
					// Result false shows a generic no-response message and leaves the views empty.
					CommonUtils.showToast(ButlerShowInfoActivity.this, this.getString(R.string.error_server_no_response));
				}
			} catch (JSONException e) {
				// A missing key stops parsing at that field; fields already set keep their values.
				e.printStackTrace();
			}
		}
	}
}
