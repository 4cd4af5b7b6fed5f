/*
 * Lets the signed-in user assign an executor: it shows their nickname and today's date, fills a
 * spinner with names loaded on a background thread, and reads workflow identifiers from a JSON
 * "detail" intent extra. Background work reports back through the handler, and the results are
 * consumed by populateAssigners after loading and by handleSubmitResult after a submit started
 * with startSubmit. Every response is a JSON object whose boolean "Result" decides between using
 * its data and showing the server's "Message".
 */
package com.pelrolio.palmtop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;
import com.pelrolio.palmtop.util.LoadingHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class OcrmAssignerActivity extends BaseActivity {
	private ImageView backButton;

	private TextView nameText;
	//* 分配人*/
	private Spinner assignerSpinner;
	private TextView dateText;
	private SimpleDateFormat dateFormat;
	private TextView statusText;
	private Button submitButton;

	/**
	 * Raw response text for the assigner list, read by populateAssigners; null means nothing was
	 * received.
	 */
	String listJson = null;
	String userId = null;
	String submitResult = null;
	
	/**
	 * Workflow identifiers filled by parseDetail; they stay null when the intent carries no
	 * "detail" extra.
	 */
	String fId = null;
	String nodeId = null;
	String stepId = null;
	String workId = null;
	String flowId = null;
	String recordId = null; //Id

	LoadingHelper loader = null;
	private Calendar calendar = null;
	Handler handler = new AssignerHandler(this);

	private void initViews() {
		((TextView)findViewById(R.id.util_title_tv)).setText(getString(R.string.arrange_exector));
		backButton = (ImageView)findViewById(R.id.util_title_back_iv);
		backButton.setVisibility(View.VISIBLE);
		
		nameText = (TextView)findViewById(R.id.ocrm_assigner_tva);
		assignerSpinner = (Spinner)findViewById(R.id.ocrm_assigner_spa);
		statusText = (TextView)findViewById(R.id.ocrm_assigner_tvc);
		dateText = (TextView)findViewById(R.id.ocrm_assigner_tvb);
		submitButton = (Button)findViewById(R.id.ocrm_assigner_btn);
	}

	/**
	 * getString throws at the first missing key, so the fields assigned before it keep their
	 * values and the later ones stay null; the exception is printed and not rethrown, so a bad
	 * extra does not stop onCreate.
	 */
	private void parseDetail(String detail){
		try {
			JSONObject json = new JSONObject(detail);
			if(json != null){
				recordId = json.getString("Id");
				stepId = json.getString("StepId");
				workId = json.getString("WorkId");
				flowId = json.getString("FlowId");
				nodeId = json.getString("NodeId");
				fId = json.getString("FId");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	private void initData() {
		SharedPreferences preferences = getSharedPreferences("user_info", MODE_PRIVATE);
		userId = preferences.getString("UserId", null);
		nameText.setText(preferences.getString("NickName", null));
		// The pattern gives a four-digit year, a two-digit month and a two-digit day joined by
		// hyphens.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		calendar = Calendar.getInstance();
		dateText.setText(dateFormat.format(calendar.getTime()));
		loader = new LoadingHelper(this);
		// Without a stored user id the list is never requested and no loading indicator appears.
		if(userId != null){
			loader.show();
			startLoadAssigners();
		}
		Intent intent = getIntent();
		if(intent.hasExtra("detail"))
			parseDetail(intent.getStringExtra("detail"));
	}
	
	private void startLoadAssigners(){
		new Thread(new AssignerLoadTask(this)).start();
	}
	final void handleSubmitResult() throws JSONException{
		// A null response is reported with a generic failure toast; a true "Result" shows success
		// and closes the screen, otherwise the server's "Message" is shown. Malformed JSON or a
		// missing key throws to the caller.
		if(submitResult != null ){
			JSONObject json = new JSONObject(submitResult);
			if(json.getBoolean("Result")){
				CommonUtils.showToast(this, "分派成功" );
				finish();
			}else {
				CommonUtils.showToast(this, json.getString("Message"));
			}
		}else{
			CommonUtils.showToast(this, "分派失败，未知错误！");
		}
	}
	final void populateAssigners() throws JSONException{
		// Only each entry's "Name" in "Data" is kept, in array order, so spinner position i
		// matches Data[i]. A null response or a false "Result" leaves the spinner unchanged and
		// shows no message.
		if(listJson != null){
			JSONObject json = new JSONObject(listJson);
			if(json.getBoolean("Result")){
				JSONArray arr = json.getJSONArray("Data");
				List adapterList = new ArrayList();
				for (int i = 0; i < arr.length(); i++) {
					String name = arr.getJSONObject(i).getString("Name");
					adapterList.add(name);
				}
				ArrayAdapter adapter = new ArrayAdapter(this, R.layout.simple_list_item_1, adapterList);
				adapter.setDropDownViewResource(R.layout.simple_list_item_1);
				assignerSpinner.setAdapter(adapter);
			}
		}
		
	}
	private void bindListeners() {
		new DatePickerHelper(this, statusText);
		backButton.setOnClickListener(new AssignerBackClickListener(this));
		submitButton.setOnClickListener(new AssignerSubmitClickListener(this));
	}

	final void startSubmit(){
		new Thread(new AssignerSubmitTask(this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_assigner);
		initViews();
		// initViews must come first, because initData writes into nameText and dateText.
		initData();
		bindListeners();
	}
}
