/*
 * A layout that shows picked or captured images in a horizontal list and saves them per screen. It
 * keeps two index-aligned lists, the original file paths and the compressed copies shown by the
 * adapter, and saves both as &-joined strings in one JSON entry under the cache name.
 * onFinishInflate creates the lists and the adapter, and setInitActivity supplies the activity
 * used for cache access, toasts and the content resolver. setCachePreName then restores the saved
 * images, so the calls must come in that order.
 */
package com.pelrolio.palmtop.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.CacheImageAdapter;
import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.FileUtil;
import com.pelrolio.palmtop.util.ImageCompressor;
import com.pelrolio.palmtop.util.LogUtil;
import com.pelrolio.palmtop.util.StoragePaths;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheImageHorizontalListView extends LinearLayout {
	HorizontalListView imageListView;
	/**
	 * Index i here and index i in zoomPaths describe the same image; every add and every restore
	 * appends to both lists.
	 */
	List<String> originalPaths; 
	List<String> zoomPaths;
	SimpleDateFormat dateFormat = null;
	String photoPath = null; 
	private String cachePreName;
	CacheImageAdapter adapter;
	Dialog dialog = null;
	Activity activity;
	private ImageView uploadButton;  //上传图片按钮
	public CacheImageHorizontalListView(Context context) {
		super(context);
	}

	public CacheImageHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 图片路径生成，以 & 分割
	 *
	 * */
	private String joinPaths(List<String> imagePaths) {
		// Example: ["a.jpg","b.jpg"] gives "a.jpg&b.jpg" once the trailing & is cut off. A path
		// that contains & would split into two entries on restore.
		if (imagePaths != null && imagePaths.size() > 0) {
			String paths = "";
			for (int i = 0; i < imagePaths.size(); i++) {
				paths += imagePaths.get(i) + "&";
			}

			paths = paths.substring(0, paths.length() - 1);

			return paths;
		} else {
			return "";
		}
	}

	/**
	 * 图片重复判断
	 *
	 * 在已加载的原图列表中遍历
	 *
	 * true 存在false 不存在
	 *
	 * @param imagePath
	 * @return
	 */
	private boolean containsPath(String imagePath) {
		boolean exists = false;
		// Compares only the original paths; the compressed copies are not checked.
		for (int i = 0; i < originalPaths.size(); i++) {
			if (originalPaths.get(i).equals(imagePath)) {
				// 判断为已经存在
				exists = true;
				break;
			}
		}
		return exists;
	}



	/**
	 * 图片恢复
	 *
	 * 从缓存中取出json字符串解析显示
	 */
	private void restoreCache() {
		// Reads the JSON that saveCache stored under cachePreName in the pms_cache store, so
		// activity must already be set.
		String cache = CacheUtil.getString(activity, "pms_cache",
				cachePreName);
		if (TextUtils.isEmpty(cache)) {
			// 如果cache为空
			return;
		}

		try {
			JSONObject cacheObj = new JSONObject(cache);
			String originalPathStr = cacheObj.getString("original_pics");
			String zoomPathStr = cacheObj.getString("zoom_pics");

			// An empty saved string splits into one empty entry, which the isEmpty check skips.
			// zoomPath is indexed by the original's position, so both strings must hold the same
			// number of entries, as saveCache writes them. Restored entries are appended to what
			// the lists already hold.
			String[] originalPath = originalPathStr.split("&");
			String[] zoomPath = zoomPathStr.split("&");
			for (int i = 0; i < originalPath.length; i++) {
				if (!TextUtils.isEmpty(originalPath[i])) {
					originalPaths.add(originalPath[i]);
					zoomPaths.add(zoomPath[i]);
				}
			}
			if (originalPaths.size() > 0)
				imageListView.setVisibility(VISIBLE);
			adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 *
	 * 选择图片来源对话框显示及相应的监听
	 */
	final void showSelectDialog() {
		// The dialog is built once and reused. show() comes before setContentView so that the
		// custom layout replaces the content the dialog sets up when it is first shown.
		if (dialog == null) {
			dialog = new AlertDialog.Builder(getContext()).create();
			Window window = dialog.getWindow();
			dialog.show();
			window.setContentView(R.layout.dialog_select_pic_from);
			Button btnb, btna;
			btnb = (Button) window.findViewById(R.id.dialog_select_pic_from_btnb);
			btna = (Button) window.findViewById(R.id.dialog_select_pic_from_btna);
			btnb.setOnClickListener(new DialogButtonListener(this));
			btna.setOnClickListener(new DialogCameraListener(this));
		} else {
			dialog.show();
		}
	}

	/**
	 * 初始化加载图片列表
	 *
	 */
	private void initViews() {
		imageListView = (HorizontalListView) findViewById(R.id.imageListView);
		// zoomPaths is the list the adapter holds, so it is created here once and afterwards only
		// changed in place, never replaced.
		if (zoomPaths == null) {
			zoomPaths = new ArrayList<String>();
		}
		if(adapter==null){
			adapter = new CacheImageAdapter(getContext(), zoomPaths);
			imageListView.setAdapter(adapter);
		}
		imageListView.setOnItemClickListener(new ImageItemClickListener(this));
	}



	/**
	 * 清空缓存
	 */
	public void clearCache() {
		//清空本地存储的图片缓存
		FileUtil.deleteFile(StoragePaths.cacheDir + cachePreName);
		// Only the stored files and the cache entry are cleared; the in-memory lists and the
		// images on screen stay as they are.
		CacheUtil.putString(activity, "pms_cache", cachePreName, "");
	}

	/**
	 * Request code 4 adds the file at photoPath after a camera result. Request code 5 turns a
	 * gallery or document pick into a file path.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		//相机返回结果
		if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
			addImage(photoPath);
		}
		//文件选择返回结果
		if (requestCode == 5) {
			// 如果图片不为空执行添加图片
			if (data != null) {
				Uri uri = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = activity.getContentResolver().query(uri,
						filePathColumn, null, null, null);
				// With no cursor, a document URI is resolved by the part of its id after the
				// colon, which is looked up by _ID in external images; for example, document id
				// "image:1234" gives 1234. Any other URI is used as a file path if that file
				// exists.
				if (cursor == null) {
					if (DocumentsContract.isDocumentUri(activity, uri)) {
						String wholeID = DocumentsContract.getDocumentId(uri);
						String id = wholeID.split(":")[1];
						String[] column = { MediaStore.Images.Media.DATA };
						String sel = MediaStore.Images.Media._ID + "=?";
						Cursor cursor2 = activity.getContentResolver().query(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								column, sel, new String[] { id }, null);
						int columnIndex = cursor2.getColumnIndex(column[0]);
						if (cursor2.moveToFirst()) {
							String filePath = cursor2.getString(columnIndex);
							addImage(filePath);
						}
						cursor2.close();
					} else {
						if (new File(uri.getPath()).exists()) {
							addImage(uri.getPath());
						}
					}
				} else {
					if (cursor.moveToFirst()) {
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						String filePath = cursor.getString(columnIndex);
						addImage(filePath);
					}
					cursor.close();
				}
			}
		}
	}

	/**
	 * 图片添加
	 *
	 * 	如果为重复图片不予添加
	 */
	public void addImage(String fileName) {
		// 判断图片是否重复
		if (containsPath(fileName)) {
			CommonUtils.showToast(activity, "图片不能重复");
		} else {
			// 如果不重复添加
			imageListView.setVisibility(VISIBLE);
			// 压缩图片
			String compressPath = ImageCompressor.compress(fileName,
					StoragePaths.cacheDir + cachePreName + File.separator, 800);
			// Both lists grow together so their indexes stay aligned. The compressed copy goes
			// into a folder under cacheDir named after the cache name.
			originalPaths.add(fileName);
			zoomPaths.add(compressPath);

			LogUtil.log("add image item..." + fileName + "----" + compressPath);
			adapter.notifyDataSetChanged();

		}
	}

	/**
	 * 图片保存
	 *
	 * json存储
	 */
	public void saveCache() {
		// Writes the &-joined lists into one JSON entry; restoreCache reads the same two keys
		// back.
		JSONObject obj = new JSONObject();

		try {
			obj.put("original_pics", joinPaths(originalPaths));
			obj.put("zoom_pics", joinPaths(zoomPaths));

			CacheUtil.putString(activity, "pms_cache",
					cachePreName, obj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}



	public void saveCachedImages() {
		saveCache();
	}

	public void cacheSelectedImages() {
		saveCache();
	}

	public void clearCachedImages() {
		clearCache();
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 取所有图片path json
	 * @return
	 */
	public String getAllImages(){
		// Returns "" when no images are shown, otherwise the same JSON layout that saveCache
		// stores.
		String all = "";
		if (zoomPaths != null && zoomPaths.size() > 0) {
			// 如果图片列表不为空
			JSONObject obj = new JSONObject();
			try {
				obj.put("original_pics", joinPaths(originalPaths));
				obj.put("zoom_pics", joinPaths(zoomPaths));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			all = obj.toString();
		}
		return all;
	}
	
	/**
	 * 取所有图片path List
	 * @return
	 */
	public List<String> getImageListPath(){
		// Returns the adapter's own list, so changes made to it show in the view after
		// notifyDataSetChanged.
		return zoomPaths;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (!isInEditMode()) {
			// Skipped in edit mode, so layout previews neither build the lists nor look up the
			// child list view.
			dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			originalPaths = new ArrayList<String>();
			initViews();
		}
	}

	public void setCachePreName(String preName) {
		// Restores at once, so the activity and the inflated views must be ready before this call.
		this.cachePreName = preName;
		restoreCache();
	}
	
	/**
	 * Both zoomPaths and originalPaths are replaced with the given list, so they stay in step.
	 */
	public void setFileList(List<String> fileList) {
		
		zoomPaths.clear();
		zoomPaths.addAll(fileList);
		originalPaths.clear();
		originalPaths.addAll(fileList);
		if (zoomPaths.size() > 0)
			imageListView.setVisibility(VISIBLE);
		else
			imageListView.setVisibility(GONE);
		adapter.notifyDataSetChanged();
	}
	
	public void setInitActivity(Activity activity){
		//初始化Activity
		this.activity = activity;
	}

	public void setUploadBtn(ImageView imageView) {
		uploadButton = imageView;
		// A null view is accepted and leaves no listener set.
		if(uploadButton!=null){
			uploadButton.setOnClickListener(new UploadClickListener(this));
		}
		
	}
}
