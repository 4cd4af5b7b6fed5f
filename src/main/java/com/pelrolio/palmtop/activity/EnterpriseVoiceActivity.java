/*
 * Searches the company directory by a text condition and shows the matches as a paged list whose
 * rows can start a phone call or an SMS. searchSubmit builds an EnterpriseVoice query and starts a
 * SearchRunnable thread. That thread calls findEnterpriseVoices, which does a blocking HTTP GET
 * and parses the JSON array, and returns the list through handler on the main thread, where it is
 * appended to enterpriseList. Scrolling to the bottom asks for the next page until an empty or
 * failed reply sets more to false. Calls and messages are also reported to the server by a
 * WriteEVLogThread.
 */
package com.pelrolio.palmtop.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelrolio.palmtop.Constant;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.component.FocusTouchListener;
import com.pelrolio.palmtop.image.ShowImageLoader;
import com.pelrolio.palmtop.model.EnterpriseVoice;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.utils.EncrypAES;
import com.pelrolio.palmtop.utils.FileUtil;
import com.pelrolio.palmtop.utils.T;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class EnterpriseVoiceActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Hides BaseActivity's app field; the adapter uses this one for image loading and asset reads.
	 */
	private QEApp app;
	/**
	 * The adapter holds this same list instance, so changing it and calling notifyDataSetChanged
	 * updates the view. It is only changed on the main thread.
	 */
	private List<EnterpriseVoice> enterpriseList = new ArrayList<EnterpriseVoice>();
	private EnterpriseVoiceAdapter adapter;
	/**
	 * searchSubmit sends the current value and then increments it. Example: a refresh sends 0 and
	 * leaves 1, and the next bottom scroll sends 1 and leaves 2.
	 */
	private int pageIndex=1;
	/**
	 * Overwritten by getView every time a row takes its head image from assets.
	 */
	private Bitmap bitmap;
	private User user;
	private Button submit;
	private EditText condition;
	private View searchDesc;
	/**
	 * Cleared by an empty or failed reply; only a refresh sets it back to true.
	 */
	private boolean more = true;
	private final int SEARCH_TYPE_REFRESH = 0;
	private final int SEARCH_TYPE_MORE = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enterprise_voice);
		app = (QEApp) this.getApplication();	//应用程序实例
		user = app.getCurrentUser();
		final ImageButton imgbtnReturn = (ImageButton) findViewById(R.id.topReturn);
		imgbtnReturn.setOnClickListener(this);
		condition = (EditText)findViewById(R.id.search_input);
		submit = (Button)findViewById(R.id.submit);
		ListView eList = (ListView)findViewById(R.id.enterpriselist);
		adapter = new EnterpriseVoiceAdapter(EnterpriseVoiceActivity.this, enterpriseList);
		eList.setAdapter(adapter);
		eList.setOnScrollListener(onListener);
		submit.setOnClickListener(this);
		submit.setOnTouchListener(new FocusTouchListener());
		eList.setOnTouchListener(new FocusTouchListener());
		condition.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus){
					//隐藏软键盘
					InputMethodManager imm = (InputMethodManager) 
							getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
		});
		searchDesc = findViewById(R.id.searchDesc);
		// When started with a "name" extra, the search runs at once using it as the condition.
		if(getIntent() != null && getIntent().getExtras() != null){
			Bundle bdl = getIntent().getExtras();
			String s = bdl.getString("name");
			condition.setText(s);
			searchSubmit(SEARCH_TYPE_REFRESH);
		}
	}

	AbsListView.OnScrollListener onListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView v, int scrollState) {
			// Once more is false, every scroll state change, including the start of a drag, shows
			// the str71 message and no request is sent.
			if (more == false) {
				T.showShort(EnterpriseVoiceActivity.this, getString(R.string.str71));
				return;
			}
			// 当停止滚动且到达底部时加载更多
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					&& v.getLastVisiblePosition() == v.getCount() - 1) {
				// With 20 rows, this fires when scrolling stops with position 19 visible.
				searchSubmit(SEARCH_TYPE_MORE);
			}

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
	};
	
	/**
	 * Disables the button until handler gets the reply, which stops a second refresh from being
	 * tapped during the request.
	 */
	private synchronized void searchSubmit(int type){
		submit.setEnabled(false);
		String sstring = condition.getText().toString();
		EnterpriseVoice ev = new EnterpriseVoice();
		ev.setCondition(sstring);
		switch (type){
		case SEARCH_TYPE_MORE:
			ev.setPageIndex(pageIndex);
			break;
		case SEARCH_TYPE_REFRESH:
			// Clearing before the request starts leaves the list empty while the first page loads.
			enterpriseList.clear();
			adapter.notifyDataSetChanged();
			pageIndex = 0;
			ev.setPageIndex(pageIndex);
			more = true;
			break;
		}
		pageIndex++;
		// The network call runs off the main thread; the result comes back through handler.
		new Thread(new SearchRunnable(ev)).start();
	}
	
	class SearchRunnable implements Runnable{
		private EnterpriseVoice ev;
		
		public SearchRunnable(EnterpriseVoice ev){
			this.ev = ev;
		}

		@Override
		public void run() {
			// obtainMessage ties the message to handler, so it is delivered on the main thread
			// that created handler.
			Message msg = handler.obtainMessage();
			Bundle bundle = new Bundle();
			// A null result, from an error or a missing user, is stored as null, and handler
			// treats it like an empty page.
			bundle.putSerializable("enterpriseVoices", (Serializable) findEnterpriseVoices(user, ev, "empInfo!findEnterpriseVoiceAndroid.action", EnterpriseVoice.class));
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}

	/**
	 * 企业通讯录查询：一页符合条件的员工（action 的应答读作 type），出错时为null
	 */
	static <T> List<T> findEnterpriseVoices(User user, EnterpriseVoice ev, String action, Class<T> type) {
		// Returns null with no request when there is no user or IM id.
		if (user == null || user.getImId() == null)
			return null;
		HttpURLConnection connection = null;
		try {
			// A timestamp in whole seconds; it is sent as aestime and also used to build the
			// EncrypAES that turns the IM id into the aes parameter.
			String aestime = String.valueOf((System.currentTimeMillis() / 1000));
			String aes = new EncrypAES(aestime).encrytor(user.getImId().toString());
			StringBuffer url = new StringBuffer();
			url.append(Constant.SERVER_URL);
			url.append(action + "?");
			url.append("imid=");
			url.append(user.getImId());
			url.append("&aestime=");
			url.append(aestime);
			url.append("&aes=");
			url.append(aes);
			url.append("&condition=");
			// The condition is URL-encoded twice. For example, a space becomes "+" and then "%2B".
			url.append(URLEncoder.encode(URLEncoder.encode(ev.getCondition())));
			url.append("&pageIndex=");
			url.append(ev.getPageIndex());
			connection = (HttpURLConnection) new URL(url.toString()).openConnection();
			// Reads the whole body as UTF-8, joining lines without separators.
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuilder body = new StringBuilder();
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				body.append(line);
			}
			reader.close();
			// fastjson parses the body as an array of type. Any exception, such as an HTTP error
			// status or malformed JSON, ends in the catch and gives null.
			return new ArrayList<T>(JSON.parseArray(body.toString(), type));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on both success and failure.
			if (connection != null)
				connection.disconnect();
		}
	}
	
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Search is re-enabled whether or not anything arrived.
			submit.setEnabled(true);
			Bundle bundle = msg.getData();
			List<EnterpriseVoice> list = (List<EnterpriseVoice>)bundle.getSerializable("enterpriseVoices");
			// A non-empty page hides the empty-result hint and is appended. An empty or null page
			// shows the hint, even below earlier pages, and stops further paging.
			if(list != null && !list.isEmpty()){
				searchDesc.setVisibility(View.GONE);
				EnterpriseVoiceActivity.this.enterpriseList.addAll(list);
				adapter.notifyDataSetChanged();
			}else{
				searchDesc.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
				T.showShort(EnterpriseVoiceActivity.this, getString(R.string.str71));
				more = false;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the last asset bitmap that getView stored is recycled here.
		if(bitmap != null){
			bitmap.recycle();
		}
	}

	class EnterpriseVoiceAdapter extends BaseAdapter {

		private Context ctx;
		private List<EnterpriseVoice> voices;

		public EnterpriseVoiceAdapter(Context ctx, List<EnterpriseVoice> voices) {
			this.ctx = ctx;
			this.voices = voices;
		}

		@Override
		public int getCount() {
			return voices.size();
		}

		@Override
		public Object getItem(int position) {
			return voices.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HolderView holder = null;
			// A new row inflates the layout once and caches its child views in the tag; a recycled
			// row reads them back.
			if (convertView == null) {
				convertView = LayoutInflater.from(ctx).inflate(
						R.layout.enterprise_voice_item, null);
				holder = new HolderView();
				holder.head = (ImageView) convertView
						.findViewById(R.id.child_image);
				holder.title = (TextView) convertView
						.findViewById(R.id.child_text);
				holder.phoneNumber = (TextView) convertView
						.findViewById(R.id.tv_phoneNumber);
				holder.desc = (TextView) convertView
						.findViewById(R.id.child_text2);
				holder.tel = (ImageView) convertView.findViewById(R.id.enterprise_tel);
				holder.msg = (ImageView) convertView.findViewById(R.id.enterprise_msg);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			
			EnterpriseVoice eV = (EnterpriseVoice)getItem(position);
			// A missing head path falls back to the asset 21.jpg.
			String imgurl = eV.getEmpHead()!=null ? eV.getEmpHead() : "21.jpg";	// 员工没有设置头像时使用默认图像
			// For example, "custom/a.png" is loaded through ShowImageLoader as "a.png", while
			// "21.jpg" is decoded from heads/21.jpg in assets.
			if(imgurl != null && imgurl.contains("custom/")){
				imgurl = imgurl.replace("custom/", "");
				ShowImageLoader showImageLoader = new ShowImageLoader(app);
				showImageLoader.showImg(holder.head, imgurl);
			}else{
				bitmap = FileUtil.getImageFromAssetsFile(app.getResources(), "heads/" + imgurl);
				holder.head.setImageBitmap(bitmap);
			}
			//判断联系电话
			if(eV.getExecute() == 1 && !TextUtils.isEmpty(eV.getTelNumber())){
				holder.phoneNumber.setText(eV.getTelNumber());
			}else {
				// Rows are reused, so the number has to be cleared when execute is not 1 or there
				// is no number.
				holder.phoneNumber.setText("");
			}
			holder.title.setText(eV.getEmpName());
			
			// 判断是否显示电话和短信
			if (eV.getExecute() == 0) {
				holder.tel.setVisibility(View.GONE);
				holder.msg.setVisibility(View.GONE);
			}
			else {
				// Any execute value other than 0 shows both icons and tags them with this row's
				// record, which onClick reads back.
				holder.tel.setVisibility(View.VISIBLE);
				holder.tel.setOnClickListener(EnterpriseVoiceActivity.this);
				holder.tel.setTag(eV);
				holder.msg.setVisibility(View.VISIBLE);
				holder.msg.setOnClickListener(EnterpriseVoiceActivity.this);
				holder.msg.setTag(eV);
			}
			
			// The SMS icon gets its listener and tag on every row, even when it is hidden.
			holder.msg.setOnClickListener(EnterpriseVoiceActivity.this);
			holder.msg.setTag(eV);
			
			StringBuffer descString = new StringBuffer();
			// Reads as empNo(deptName); a null field appears as the text "null".
			descString.append(eV.getEmpNo());
			descString.append("(");
			descString.append(eV.getDeptName());
			descString.append(")");
			holder.desc.setText(descString.toString());
			return convertView;
		}
		
		class HolderView {
			ImageView head;
			TextView title;
			TextView phoneNumber;
			TextView desc;
			ImageView tel;
			ImageView msg;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回按钮；
		case R.id.topReturn:
			finish();
			break;
		case R.id.submit:
			searchSubmit(SEARCH_TYPE_REFRESH);
			break;
			//企业通讯录拨打电话
		case R.id.enterprise_tel:
			EnterpriseVoice enterpriseTel = (EnterpriseVoice) v.getTag();
			if (enterpriseTel != null && !TextUtils.isEmpty(enterpriseTel.getTelNumber())) {
				Intent phoneIntent = new Intent("android.intent.action.CALL",
						Uri.parse("tel:" + enterpriseTel.getTelNumber()));
				// 启动
				if(ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
						!= PackageManager.PERMISSION_GRANTED){
					// Without CALL_PHONE permission the tap does nothing at all: no call, no toast
					// and no log.
					return;
				}
				startActivity(phoneIntent);
				// Type 0 records a call.
				new WriteEVLogThread(user, enterpriseTel,0).start();
			}else {
				T.showShort(EnterpriseVoiceActivity.this, getString(R.string.str76));
			}
			break;
			//企业通讯录发送短信
		case R.id.enterprise_msg:
			EnterpriseVoice enterpriseMsg = (EnterpriseVoice) v.getTag();
			if(enterpriseMsg != null && null != enterpriseMsg.getTelNumber() && !"".equals(enterpriseMsg.getTelNumber())){
				// ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the number
				// with an empty body.
				Uri uri = Uri.parse("smsto:" + enterpriseMsg.getTelNumber());
				Intent msgIntent = new Intent(
						Intent.ACTION_SENDTO, uri);
				msgIntent.putExtra("sms_body", "");
				startActivity(msgIntent);
				// Type 1 records a message.
				new WriteEVLogThread(user,enterpriseMsg,1).start();
			}else {
				T.showShort(EnterpriseVoiceActivity.this,getString(R.string.str76));
			}
			break;
		}
	}
	
	/**
	 * 写企业通讯录日志
	 * 
	 */
	class WriteEVLogThread extends Thread{
		private User user;
		private EnterpriseVoice voice;
		private int type;	//0拨打电话，1发送短信
		
		
		public WriteEVLogThread(User user, EnterpriseVoice voice, int type) {
			this.user = user;
			this.voice = voice;
			this.type = type;
		}


		@Override
		public void run() {
			super.run();
			// Skipped when the user or record is null. Any failure, such as a null IM id, is
			// printed and ignored.
			if(user != null && voice != null){
				try {
					String aestime = String.valueOf((System.currentTimeMillis() / 1000));
					EncrypAES encrypAES = new EncrypAES(aestime);
					String aes = encrypAES.encrytor(user.getImId().toString());
					// Builds an object literal by hand with unquoted keys. Example for type 0:
					// {empNo:"E1",executedevice:"Android",executeType:"8",executeDesc:"A拨打了B(E2)的电话",executeForm:"企业通讯录"}.
					StringBuffer billLogStr = new StringBuffer("{");
					billLogStr.append("empNo:\"");
					billLogStr.append(user.getEmpNo());
					billLogStr.append("\",executedevice:\"");
					billLogStr.append("Android");
					billLogStr.append("\",executeType:\"");
					billLogStr.append(type==0 ? "8":"9");
					billLogStr.append("\",executeDesc:\"");
					billLogStr.append(user.getEmpName());
					billLogStr.append(type ==0 ? "拨打了":"发送短信给");
					billLogStr.append(voice.getEmpName());
					billLogStr.append("(");
					billLogStr.append(voice.getEmpNo());
					billLogStr.append(")");
					billLogStr.append(type==0 ? "的电话":"");
					billLogStr.append("\",executeForm:\"");
					billLogStr.append("企业通讯录");
					billLogStr.append("\"");
					billLogStr.append("}");
					
					StringBuffer url = new StringBuffer();
					url.append(Constant.SERVER_URL);
					url.append("billLog!billLogForVoice.action?");
					url.append("imid=");
					url.append(user.getImId());
					url.append("&aestime=");
					url.append(aestime);
					url.append("&aes=");
					url.append(aes);
					url.append("&billLogStr=");
					url.append(URLEncoder.encode(URLEncoder.encode(billLogStr.toString())));
					HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
					// Opening the input stream sends the request; the response body is never read.
					connection.getInputStream().close();
					connection.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
