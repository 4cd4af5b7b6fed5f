/*
 * An activity that hosts the custom-emoji grid fragment and lets the user add new custom emoji or
 * switch the grid into a multi-select mode for deletion. An image path returned from another
 * activity goes through toUploadCustom: an optional downscale of a camera photo, a size check and
 * a duplicate check, then an upload. On success the file is copied into the local custom folder,
 * custom.xml is rewritten by initPullParseData, and the grid is reloaded from it by getImageList.
 * The fragment's static mImageAdapter and mFooter are driven directly from here, and selectCount
 * follows the fragment's selection callbacks. The same reset sequence runs on back, on the second
 * clear tap, on delete and in onDestroy.
 */
package com.pelrolio.palmtop.emoji.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.chat.video.OnMyImageUploadListener;
import com.pelrolio.palmtop.emoji.commom.utils.FileUtils;
import com.pelrolio.palmtop.emoji.commom.utils.ParseDataUtils;
import com.pelrolio.palmtop.emoji.fragment.CustomEmojiSelectorFragment;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.images.Image;
import com.pelrolio.palmtop.utils.FileUtil;
import com.pelrolio.palmtop.utils.MD5;
import com.pelrolio.palmtop.utils.T;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

import sj.keyboard.data.EmoticonEntity;

public class DeleteCustom extends FragmentActivity implements CustomEmojiSelectorFragment.Callback, View.OnClickListener {
	private TextView mBack;
	/**
	 * Public and static, so it holds the title view of whichever instance last ran initView.
	 */
	public static TextView mClearTitle;
	private TextView mClear;
	/**
	 * False while the selection mode is on and true otherwise; each reset path sets it back to
	 * true.
	 */
	public static boolean isAble = true;
	/**
	 * True means the next tap on the clear button enters the selection mode; false means that tap
	 * leaves it.
	 */
	private boolean isFirst = true;
	private User mUser;
	/**
	 * Number of grid images currently selected, shown in the title by replacing "%%" in str236.
	 */
	private int selectCount = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_deletecustom);
		initView();
		initEvent();
		initData();
	}

	private void initView() {
		mBack = (TextView) findViewById(R.id.custom_back);
		mClearTitle = (TextView) findViewById(R.id.custom_clear_title);
		mClear = (TextView) findViewById(R.id.custom_clear);
	}
	private void initEvent(){
		mBack.setOnClickListener(this);
		mClear.setOnClickListener(this);
	}

	/**
	 * The fragment gets no practical selection cap (Integer.MAX_VALUE), select mode 1 and no
	 * camera tile; mUser is read here because the upload names files with its IM id.
	 */
	private void initData() {
		Bundle bundle = new Bundle();
		bundle.putInt("max_select_count", Integer.MAX_VALUE);
		bundle.putInt("select_count_mode", 1);
		bundle.putBoolean("show_camera", false);
		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.custom_gridview,
						Fragment.instantiate(this, CustomEmojiSelectorFragment.class.getName(), bundle)).commit();
		mUser = ((QEApp) getApplication()).getCurrentUser();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 添加自定义表情返回
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			String path = data.getStringExtra("CustomPath");
			boolean isTakenPhoto = data.getBooleanExtra("isFromCamera", false);
			final ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage(getString(R.string.adding));
			dialog.setIndeterminate(false);
			dialog.setCancelable(true);
			// The dialog can be cancelled but has no cancel listener, so cancelling only hides it
			// and the upload still runs.
			dialog.setOnCancelListener(null);
			dialog.show();
			toUploadCustom(path, dialog, isTakenPhoto);
		}
	}

	/**
	 * The file name must contain a dot, because the extension and base name are cut at the last
	 * one. For "/x/cat.png" the format is ".png", the local target is custom/MD5("cat").png and
	 * the remote name is "<imId>_MD5(cat).png".
	 */
	private void toUploadCustom(String path, final ProgressDialog dialog, boolean isTakenPhoto) {
		String files = Environment.getExternalStorageDirectory().getAbsolutePath() + "/QEKeyboard/Emoticons/custom";
		String filename = path.substring(path.lastIndexOf("/") + 1);
		final String format = filename.substring(filename.lastIndexOf("."));
		String newName = filename.substring(0, filename.lastIndexOf("."));
		newName = MD5.string2MD5(newName);
		String newname = mUser.getImId() + "_" + newName;
		Log.d("TAG", "==newName==" + newname);
		final File file = new File(files, newName + format);
		// Camera photos are decoded at inSampleSize 8 (1/8 of each side, 1/64 of the pixels),
		// saved as JPEG quality 80 under /QEQ with the same name, and that smaller copy is what
		// gets uploaded.
		if (isTakenPhoto){
			String pngName = filename;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 8;
			options.inJustDecodeBounds = false;
			Bitmap bm = BitmapFactory.decodeFile(path, options);
			String pathPng = Environment.getExternalStorageDirectory().getAbsolutePath() + "/QEQ";
			File tempFile = new File(pathPng);
			if (!tempFile.exists()){
				tempFile.mkdir();
			}
			File file2 = new File(pathPng + "/" + pngName);
			try {
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file2));
				bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
				bos.flush();
				bos.close();
			}catch (Exception e){
				e.printStackTrace();
			}
			path = file2.toString();
		}
		// Bytes are divided by 1024 as integers before widening, so 1,048,575 bytes gives 1023 KB
		// and passes, while 1,049,600 bytes gives 1025 and is rejected.
		float size = new File(path).length() / 1024;
		if (size > 1024) {
			Toast.makeText(this, getString(R.string.str234), Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			return;
		}
		// The local name depends only on the hashed base name, so a second image with the same
		// file name is refused even if its content differs.
		if (file.exists()) {
			Toast.makeText(this, getString(R.string.str235), Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			return;
		}
		final String uploadPath = path;
		final String finalNewName = newName;
		FileUtil.uploadMyImageThread(new OnMyImageUploadListener() {
			@Override
			public void onImageUploadSuccess(String imageUrl) {
				// The local copy is made only after a successful upload, so a failed upload leaves
				// no file behind and the duplicate check can pass on a retry.
				FileUtil.copyFile(uploadPath,file);
				String path = FileUtils.getFolderPath("custom");
				//获得现有表情图片
				ArrayList<EmoticonEntity> listData = ParseDataUtils.parseDataFromFile2GetList(DeleteCustom.this, path, "custom.zip", "custom.xml");
				ArrayList<EmoticonEntity> listData1 = new ArrayList<>();
				String iconUri;
				// Existing entries are rebuilt with only the part of iconUri after the last "/",
				// so custom.xml keeps bare file names; the new emoji is appended last.
				for (EmoticonEntity enty:listData){
					EmoticonEntity entity = new EmoticonEntity();
					entity.setEventType(2L);
					iconUri = enty.getIconUri();
					int idx = iconUri.lastIndexOf("/");
					if(idx != -1){
						iconUri = iconUri.substring(idx+1);
					}
					entity.setIconUri(iconUri);
					entity.setContent(" ");
					listData1.add(entity);
				}
				EmoticonEntity entity = new EmoticonEntity();
				entity.setEventType(2L);
				entity.setIconUri(finalNewName + format);
				entity.setContent(" ");
				listData1.add(entity);
				//保存至本地
				initPullParseData(listData1);
				//更新表情显示
				List<Image> images = getImageList();
				CustomEmojiSelectorFragment.mImageAdapter.setData(images);
				CustomEmojiSelectorFragment.mImageAdapter.getCustomEmojiConut();
				dialog.dismiss();
				T.showShort(DeleteCustom.this, getString(R.string.prompt_save_success));
			}
			@Override
			public void onImageUploadFail(String imageUrl) {
				dialog.dismiss();
				T.showShort(DeleteCustom.this, getString(R.string.prompt_save_fail));
			}
		},  path, "" + mUser.getImId(), newname + format);


	}

	public void initPullParseData(ArrayList<EmoticonEntity> list) {
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/QEKeyboard/Emoticons/custom";
			File file = new File(path,"custom.xml");
			XmlSerializer serializer = Xml.newSerializer();
			try {
				FileOutputStream fos = new FileOutputStream(file);
				serializer.setOutput(fos, "UTF-8");  
				serializer.startDocument("UTF-8", true);
				serializer.startTag(null, "EmoticonSet");
					serializer.startTag(null, "name");
					serializer.text("goodgoodstudy");
					serializer.endTag(null,"name");
					serializer.startTag(null, "line");
					serializer.text("2");
					serializer.endTag(null,"line");
					serializer.startTag(null, "row");
					serializer.text("4");
					serializer.endTag(null,"row");
					serializer.startTag(null, "iconUri");
					serializer.text("1807351751358.png");
					serializer.endTag(null,"iconUri");
					serializer.startTag(null, "isShowDelBtn");
					serializer.text("");
					serializer.endTag(null,"isShowDelBtn");
					serializer.startTag(null, "EmoticonBeans");
					String eventType;
					String iconUri;
					String content;
					for (EmoticonEntity entity : list) {
						serializer.startTag(null, "EmoticonBean");
						serializer.startTag(null, "eventType");
						eventType=""+entity.getEventType();
						serializer.text(eventType);
						serializer.endTag(null, "eventType");
						serializer.startTag(null, "iconUri");
						iconUri=entity.getIconUri();
						serializer.text(iconUri);
						serializer.endTag(null, "iconUri");
						serializer.startTag(null, "content");
						content=entity.getContent();
						serializer.text(content);
						serializer.endTag(null, "content");
						serializer.endTag(null, "EmoticonBean");
					}
				serializer.endTag(null,"EmoticonBeans");
				serializer.endTag(null, "EmoticonSet");
				serializer.endDocument();
				fos.flush();
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.custom_back:
				// Leaving resets the shared adapter and statics first, because the fragment keeps
				// them after this activity finishes.
				CustomEmojiSelectorFragment.mImageAdapter.showSelectIndicator(false);
				CustomEmojiSelectorFragment.mImageAdapter.getCustomEmojiConut();
				CustomEmojiSelectorFragment.initializeResultList();
				selectCount = 0;
				CustomEmojiSelectorFragment.mImageAdapter.initializeCustomEmoji();
				CustomEmojiSelectorFragment.mImageAdapter.notifyDataSetChanged();
				CustomEmojiSelectorFragment.mFooter.setVisibility(View.GONE);
				isAble = true;
				isFirst = true;
				finish();
				break;
			case R.id.custom_clear:
				// The first tap shows the select indicators, the footer and a count title, and
				// hides the add tile; the second tap runs the reset and restores the add tile.
				if (isFirst) {
					mClear.setText(getString(R.string.overing));
					CustomEmojiSelectorFragment.mImageAdapter.showSelectIndicator(true);
					CustomEmojiSelectorFragment.mImageAdapter.notifyDataSetChanged();
					mClearTitle.setText(getString(R.string.str236).replace("%%",""+selectCount));
					CustomEmojiSelectorFragment.mImageAdapter.setAddCustomShow(false);
					CustomEmojiSelectorFragment.mFooter.setVisibility(View.VISIBLE);
					isAble = false;
					isFirst = false;
				} else {
					mClear.setText(getString(R.string.arrange));
					CustomEmojiSelectorFragment.mImageAdapter.showSelectIndicator(false);
					CustomEmojiSelectorFragment.mImageAdapter.getCustomEmojiConut();
					CustomEmojiSelectorFragment.initializeResultList();
					selectCount = 0;
					CustomEmojiSelectorFragment.mImageAdapter.initializeCustomEmoji();
					CustomEmojiSelectorFragment.mImageAdapter.setAddCustomShow(true);
					CustomEmojiSelectorFragment.mImageAdapter.notifyDataSetChanged();
					CustomEmojiSelectorFragment.mFooter.setVisibility(View.GONE);
					isAble = true;
					isFirst = true;
				}

				break;
			default:
				break;
		}
	}

	/**
	 * Re-reads custom.xml from disk, so it picks up what initPullParseData just wrote. Each
	 * iconUri loses its first seven characters before use, and entries ending in the set's header
	 * icon name are skipped, so the grid lists only the user-added images.
	 */
	private List<Image> getImageList() {
		List<Image> images = new ArrayList<Image>();
		String path = FileUtils.getFolderPath("custom");
		ArrayList<EmoticonEntity> listData = ParseDataUtils.parseDataFromFile2GetList(this, path, "custom.zip", "custom.xml");
		for (EmoticonEntity entity:listData){
			if (!entity.getIconUri().substring(7).endsWith("1807351751358.png")){
				Image image = new Image(entity.getIconUri().substring(7),"",0);
				images.add(image);
				Log.d("TAG","==images=="+image.path);
			}
		}
		return images;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CustomEmojiSelectorFragment.mImageAdapter.showSelectIndicator(false);
		CustomEmojiSelectorFragment.mImageAdapter.getCustomEmojiConut();
		CustomEmojiSelectorFragment.initializeResultList();
		selectCount = 0;
		CustomEmojiSelectorFragment.mImageAdapter.initializeCustomEmoji();
		CustomEmojiSelectorFragment.mImageAdapter.notifyDataSetChanged();
		CustomEmojiSelectorFragment.mFooter.setVisibility(View.GONE);
		isAble = true;
		isFirst = true;
	}

	@Override
	public void onSingleImageSelected(String path) {

	}

	@Override
	public void onImageSelected(String path) {
		// Each fragment selection adds one and refreshes the title; onImageUnselected undoes it.
		selectCount++;
		mClearTitle.setText(getString(R.string.str236).replace("%%", ""+selectCount));
	}

	@Override
	public void onImageUnselected(String path) {
		selectCount--;
		mClearTitle.setText(getString(R.string.str236).replace("%%", ""+selectCount));
	}

	@Override
	public void onCameraShot(File imageFile) {

	}

	@Override
	public void onIsBigImage(boolean isBigImage) {

	}

	@Override
	public void onDeleteCustomCount(int count) {
		// The title first shows the count left after the deletion, then the selection mode is
		// reset and selectCount becomes 0. The title text keeps the subtracted value until the
		// next selection callback.
		selectCount = selectCount - count;
		mClearTitle.setText(getString(R.string.str236).replace("%%", "" + selectCount));
		mClear.setText(getString(R.string.arrange));
		CustomEmojiSelectorFragment.mImageAdapter.showSelectIndicator(false);
		CustomEmojiSelectorFragment.mImageAdapter.getCustomEmojiConut();
		CustomEmojiSelectorFragment.initializeResultList();
		selectCount = 0;
		CustomEmojiSelectorFragment.mImageAdapter.initializeCustomEmoji();
		CustomEmojiSelectorFragment.mImageAdapter.setAddCustomShow(true);
		CustomEmojiSelectorFragment.mImageAdapter.notifyDataSetChanged();
		CustomEmojiSelectorFragment.mFooter.setVisibility(View.GONE);
		isAble = true;
		isFirst = true;
	}
}
