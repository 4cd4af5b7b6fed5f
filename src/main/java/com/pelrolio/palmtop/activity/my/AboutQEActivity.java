/*
 * Shows the app's version on an about screen and, when a message reports a newer release, turns
 * the update button into a download trigger. onCreate fills the version label and a "checking"
 * status, and the handler field then reacts to a result code in arg1. When an update is available,
 * the handler wires the button to rename old packages and hand the file to the system
 * DownloadManager. A "DownLoading" preference, shared by the handler and the click listener, keeps
 * the button disabled while a download is pending. The queued download's id is saved to
 * preferences.
 */
package com.pelrolio.palmtop.activity.my;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.TextView;

import com.pelrolio.palmtop.Constant;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.UpdateBean;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.utils.SPUtil;
import com.pelrolio.palmtop.utils.T;

import java.io.File;
import java.util.Date;

import okhttp3.OkHttpClient;

public class AboutQEActivity extends BaseActivity {
	String versionName = null;
	int versionNo = -1;
	TextView text;
	Button updatebtn;
	/**
	 * Set to 1 once an update is reported; the click listener below is attached only in that
	 * state.
	 */
	private int BUTTON_STATE = 0;
	/**
	 * Read by the handler and by intoDownloadManager for the version text and file path, so it
	 * must be non-null before a message with arg1 of 1 arrives.
	 */
	private UpdateBean mUpdate;
	/**
	 * Used here only in onDestroy, where pending calls are cancelled if a client exists.
	 */
	private OkHttpClient client ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_about_qe);
		((Button) findViewById(R.id.goBack))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		try {
			// Both values come from the package's own manifest; an exception skips every later
			// step in this block, leaving text and updatebtn unset.
			versionName = getPackageManager().getPackageInfo("com.pelrolio.palmtop", 0).versionName;
			versionNo = getPackageManager().getPackageInfo("com.pelrolio.palmtop",0).versionCode;
			TextView name = (TextView) findViewById(R.id.versionName);
			if (versionName != null) {
				name.setText(getString(R.string.app_name) + " " + versionName);
			}
			text = (TextView) findViewById(R.id.versionText);
			updatebtn = (Button) findViewById(R.id.updatebtn);
			updatebtn.setBackgroundResource(R.drawable.rounded_btn);
			text.setText(getString(R.string.checking_update));

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	Handler handler = new Handler() {
		private SPUtil mSpUtil;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.arg1 == 1) {
				updatebtn.setBackgroundResource(R.drawable.rounded_btn);
				updatebtn.setText("下载升级");
				// 保存到sp
				mSpUtil = new SPUtil(getApplicationContext());
				mSpUtil.putBoolean("have_update", true);

				// If an earlier click started a download, the persisted flag keeps the button grey
				// and disabled even after the activity is recreated.
				if (mSpUtil.getBoolean("DownLoading", false)) {
					updatebtn.setEnabled(false);
					updatebtn.setBackgroundResource(R.drawable.rounded_btn_gray);
				}else{
					updatebtn.setEnabled(true);
				}
				BUTTON_STATE = 1;
				text.setText("有新版本(" +" QE " + mUpdate.getEpVersion() + " )");

				if (BUTTON_STATE == 1) {
					updatebtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Set first so that later update messages also find the flag and keep
							// the button disabled.
							mSpUtil.putBoolean("DownLoading", true);
							updatebtn.setEnabled(false);
							updatebtn.setBackgroundResource(R.drawable.rounded_btn_gray);
							T.showShort(AboutQEActivity.this,
									getString(R.string.back_download));
							String sdCardDir = Environment
									.getExternalStorageDirectory()
									.getAbsolutePath()
									+ "/"
									+ Environment.DIRECTORY_DOWNLOADS;

							// Any existing file whose name ends in QE.apk is renamed first,
							// because the download always targets Download/QE.apk; for example
							// QE.apk becomes QE plus the current Date text plus .apk. listFiles
							// gives null for a missing or unreadable directory, so the loop is
							// then skipped.
							File sdcardDir = new File(sdCardDir);
							File[] files = sdcardDir.listFiles();
							if (files != null) {
								for (File file : files) {
									if (file.toString().endsWith("QE"+".apk")) {
										// 重命名旧安装包
										file.renameTo(new File(sdCardDir + "/" + "QE" + new Date() + ".apk"));
									}
								}
							}
							intoDownloadManager();

						}
					});
				}
			} else if (msg.arg1 == 2) {
				updatebtn.setBackgroundResource(R.drawable.rounded_btn);
				updatebtn.setEnabled(true);
				text.setText("");
				T.showShort(AboutQEActivity.this , getString(R.string.current_is_the_latest_version));
			} else {
				updatebtn.setEnabled(true);
				T.showShort(AboutQEActivity.this, getString(R.string.failed_to_check_update));
				text.setText("");
			}
		}
	};


	private void intoDownloadManager() {
		try {
			DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
			// The download URL is the server base plus the update's relative file path; the same
			// string yields the extension used to look up the MIME type, and an unknown extension
			// gives a null type.
			Uri uri = Uri.parse(Constant.NEW_SERVER_URL+mUpdate.getFileUrl());
			DownloadManager.Request request = new
					DownloadManager.Request(uri);
			// 在什么网络情况下进行下载
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
			// Downloads over Wi-Fi or mobile data, but not while roaming.
			request.setAllowedOverRoaming(false);
			MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
			String mimeString = mimeTypeMap.getMimeTypeFromExtension
					(MimeTypeMap.getFileExtensionFromUrl(Constant.NEW_SERVER_URL+mUpdate.getFileUrl()));
			request.setMimeType(mimeString);
			// 通知栏展示下载进度
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			// 是否展示在下载页面
			request.setVisibleInDownloadsUi(true);
			//设置文件保存路径
			request.setDestinationInExternalPublicDir(
					"download", "QE"+".apk");
			request.setDescription(getString(R.string.str68));
			// 加入下载队列
			 long id = downloadManager.enqueue(request);

			request.allowScanningByMediaScanner();
			request.setVisibleInDownloadsUi(true);
			SharedPreferences sharedPreferences=getSharedPreferences("downloadqe",
					Context.MODE_PRIVATE);
			// The queue id is stored under "qe" in the "downloadqe" preferences; commit writes it
			// synchronously.
			sharedPreferences.edit().putLong("qe",id).commit();
		} catch (IllegalArgumentException e) {
			// DownloadManager.Request throws IllegalArgumentException for a URI that is not http
			// or https, and that case ends here as a toast instead of a crash.
			T.show(this, getString(R.string.str69), 8);
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels any OkHttp calls still queued or running, so their callbacks do not reach this
		// destroyed activity.
		if (client!=null){
			client.dispatcher().cancelAll();
		}
		super.onDestroy();
	}
}
