/*
 * Collects a feedback title, content, type and optional images and submits them. The type list
 * comes from the local data_dict table, with the first entry preselected. submit uploads any
 * images through ImageUploadTask with an UploadCallback, or else calls submitWithoutImages, which
 * starts FeedBackSubmitRunnable. handleSubmitResult then reads the shared responseJson field.
 * Picked images come back through onActivityResult to the horizontal image list, which also holds
 * the title-bar upload icon.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ImageUploadTask;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.util.ValueSelector;
import com.pelrolio.palmtop.view.CacheImageHorizontalListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 意见反馈
 * 
 */

public class FeedBackActivity extends BaseActivity {
	//反馈标题，反馈内容
	EditText titleEt,contentEt;
	//提交按钮
	private Button submitBtn;
	//图标按钮
	private ImageView backIv,uploadBtnIv;
	//返回结果
	String responseJson = null;
	//用户id
	String userId = null;
	//加载视图
	LoadingHelper requestHelper = null;
	//数据库帮助类
	private DbHelper dbHelper;
	//反馈类型集合
	ArrayList typeList = null;
	//反馈
	TextView typeTv = null;
	//弹框
	ValueSelector typeHelper = null;
	//反馈动作
	Handler handler = new FeedBackHandler(this);
	//添加图片
	private CacheImageHorizontalListView imageListView;
	//获取图片
	JSONArray imageArray = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.activity_feedback);
		initViews();
		initData(); 
		initListener();		 
	}
	
	private void initViews(){
		//标题
		((TextView) findViewById(R.id.util_title_tv)).setText("意见反馈");
		// 返回按钮
		backIv = (ImageView) findViewById(R.id.util_title_back_iv); 
		backIv.setVisibility(View.VISIBLE);
		// 提交按钮
		submitBtn = (Button) findViewById(R.id.feedback_btn);
		// 反馈标题
		titleEt = (EditText) findViewById(R.id.feedback_eta);
		// 反馈内容
		contentEt = (EditText) findViewById(R.id.feedback_etb);
		// 反馈类型
		typeTv = (TextView) findViewById(R.id.feedback_tv);
		// add图标
		uploadBtnIv = (ImageView) findViewById(R.id.util_title_back_ivc); 
		// The title bar's third icon is shown and then given to the image list as its upload
		// button.
		uploadBtnIv.setVisibility(View.VISIBLE);
		// 上传图片
		imageListView = (CacheImageHorizontalListView) findViewById(R.id.cacheImageListView);
		imageListView.setInitActivity(this);
		imageListView.setUploadBtn(uploadBtnIv);
	}
	
	private void initData(){
		//加载视图
		requestHelper = new LoadingHelper(this);
		//用户id
		userId = this.getSharedPreferences("user_info", MODE_PRIVATE).getString("UserId", "");
		dbHelper = new DbHelper(this);
		// Selects the children of the data_dict row whose Code is FeedbackType, sorted by Text; an
		// empty result leaves the type field unset.
		typeList = dbHelper.queryForList("select ID,Text from data_dict where ID_Parent = (select ID from data_dict where Code='FeedbackType') order by Text");
		if(typeList != null && typeList.size() > 0){
			typeTv.setText((CharSequence)(((Map)typeList.get(0)).get("text")));
		}
		//加载图片
		imageListView.setCachePreName("ocrm_create_work_file_hFeedBack");
	}
	
	private void initListener(){
		//返回按钮
		backIv.setOnClickListener(new FeedBackBackListener(this));
		//提交
		submitBtn.setOnClickListener(new FeedBackSubmitListener(this));
		//反馈类型
		typeTv.setOnClickListener(new TypeClickListener(this));
	}
	//验证信息
	final boolean checkInput(){
		// Returns true after a toast when the title or content is empty; the test is length 0, so
		// only a completely empty field fails.
		if(titleEt.getText().toString().length() == 0)
			CommonUtils.showToast(this, "反馈标题不能为空");
		else if(contentEt.getText().toString().length() == 0)
			CommonUtils.showToast(this, "反馈内容不能为空");
		else
			return false;
		return true;
	}
	
	final void submitWithoutImages(){
		// The loading view is shown here because submit reaches this method directly when there
		// are no images.
		requestHelper.showLoading();
		new Thread(new FeedBackSubmitRunnable(this)).start();
	}

	// 处理反馈结果
	final void handleSubmitResult() throws JSONException{
		// Success closes the screen. A false Result and a null response both show the same failure
		// toast, without the server Message.
		if(responseJson != null){
			JSONObject json = new JSONObject(responseJson);
			if(json.getBoolean("Result")){
				CommonUtils.showToast(this, "反馈提交成功");
				this.finish();
			}else{
				CommonUtils.showToast(this, "反馈提交失败");
			}
		}else{
			CommonUtils.showToast(this, "反馈提交失败");
		}
	}
	// 提交反馈
	final void submit() {
		List imgPath = imageListView.getImageListPath();
		// With at least one image path, the upload task runs first with the user id and the paths;
		// with none, the text is sent directly.
		if (imgPath.size() > 0) {
			requestHelper.showLoading();
			String uesrID = getSharedPreferences("user_info", MODE_PRIVATE).getString(
					"UserId", "");
			new ImageUploadTask(this, new UploadCallback(this), uesrID, imgPath)
					.execute();
		} else {
			submitWithoutImages();
		}
	}
	// 处理图片选择结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are forwarded, so a cancelled pick leaves the image list
		// untouched.
		if (resultCode == RESULT_OK) {
			imageListView.onActivityResult(requestCode, resultCode, data);
		}
	}
}
