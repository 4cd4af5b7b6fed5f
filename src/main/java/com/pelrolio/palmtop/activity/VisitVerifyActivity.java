/*
 * Shows a visitor pass for the code passed in the "qrCode" extra. onCreate binds the views, reads
 * the code and, only when one is given, shows the loading dialog and starts VisitDataLoadTask.
 * showVisitData parses visitResponse into name, identification, pass id and the two dates. When
 * the pass has an image path, it shows the progress bar and starts PassImageLoadTask for that
 * path.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码信息的界面
 */
public class VisitVerifyActivity extends BaseActivity {

	private ImageView backImageView;

	private TextView nameView;
	private TextView identificationView;
	private TextView passIdView;
	private TextView effectiveDateView;
	private TextView expiryDateView;

	ProgressBar imageProgress;
	ImageView passImageView;

	private void bindViews() {
		((TextView) findViewById(R.id.util_title_tv)).setText("来访核对");

		backImageView = (ImageView) findViewById(R.id.util_title_back_iv);
		backImageView.setVisibility(View.VISIBLE);

		passImageView = (ImageView) findViewById(R.id.visit_verify_iva);
		nameView = (TextView) findViewById(R.id.visit_verify_tva);
		identificationView = (TextView) findViewById(R.id.visit_verify_tvb);
		passIdView = (TextView) findViewById(R.id.visit_verify_tvc);
		effectiveDateView = (TextView) findViewById(R.id.visit_verify_tvd);
		expiryDateView = (TextView) findViewById(R.id.visit_verify_tve);

		imageProgress = (ProgressBar) findViewById(R.id.visit_verify_pb);
	}

	// 加载通行证图片
	private void loadPassImage(String imagePath) {
		new Thread(new PassImageLoadTask(this, imagePath)).start();
	}

	String visitResponse = null;
	String userId = null;
	String qrCode = null;
	LoadingHelper loadingDialog = null;
	Bitmap passBitmap = null;

	// 获取传过来的参数
	private void readIntentAndStart() {
		loadingDialog = new LoadingHelper(this);
		// The stored user id, or null when none is saved. It is kept in a package-visible field.
		userId = getSharedPreferences("user_info", MODE_PRIVATE).getString("UserId", null);
		Intent intent = getIntent();
		if (intent.hasExtra("qrCode")) {
			qrCode = intent.getStringExtra("qrCode");
		}

		// Without a "qrCode" extra nothing is loaded and the fields stay empty.
		if (qrCode != null) {
			loadingDialog.show();
			// 加载来宾二维码信息
			fetchVisitData();
		}
	}

	private void fetchVisitData() {
		// 加载来宾二维码信息
		new Thread(new VisitDataLoadTask(this)).start();
	}

	/**
	 * PassRegister is first read as a string to test for emptiness, then read as an object. An
	 * empty value only shows the invalid-code toast.
	 */
	final void showVisitData() throws JSONException {
		if (visitResponse != null) {
			JSONObject object = new JSONObject(visitResponse);

			if (object.getBoolean("Result")) {
				if (!CommonUtils.isEmpty(object.getJSONObject("Data").getString(
						"PassRegister"))) {

					SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
							"yyyy-MM-dd");
					JSONObject data = object.getJSONObject("Data")
							.getJSONObject("PassRegister");
					nameView.setText(data.getString("Name"));
					// Identification is filled only when it is non-empty; otherwise the field
					// keeps its layout text.
					if (!CommonUtils.isEmpty(data.getString("Identification")))
						identificationView.setText(data
								.getString("Identification"));
					passIdView.setText(data.getString("PassId"));
					// Each date is parsed and re-formatted as yyyy-MM-dd. parse reads only the
					// leading pattern, so any time part after the day is dropped. A ParseException
					// on the effective date also skips the expiry date.
					try {
						effectiveDateView.setText(simpleDateFormat
								.format(simpleDateFormat.parse(data
										.getString("EffectiveDate"))));
						expiryDateView.setText(simpleDateFormat
								.format(simpleDateFormat.parse(data
										.getString("ExpiryDate"))));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// The image is fetched only when a path is present, and the progress bar is
					// shown before the load thread starts.
					if (!CommonUtils
							.isEmpty(data.getString("PassRegisterImg"))) {
						imageProgress.setVisibility(View.VISIBLE);
						loadPassImage(data.getString("PassRegisterImg"));
					}
				}
				else {
					CommonUtils.showToast(this, "此二维码数据数据无效");
				}
			} else {
				CommonUtils.showToast(this, object.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "获取访客数据失败，未知错误");
		}
	}

	private void bindListeners() {
		backImageView.setOnClickListener(new VisitBackClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_visit_verify);

		bindViews();
		readIntentAndStart();
		bindListeners();
	}

	Handler handler = new VisitVerifyMessageHandler(this);

}
