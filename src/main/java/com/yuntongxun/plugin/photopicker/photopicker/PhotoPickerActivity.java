/* Picks photos from the phone's gallery (or takes one with the camera) and returns their paths as "picker_result". */
package com.yuntongxun.plugin.photopicker.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.ui.ECSuperActivity;
import com.yuntongxun.plugin.photopicker.R;
import com.yuntongxun.plugin.photopicker.photopicker.utils.PhotoUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of gallery images, optionally led by a camera tile. In single mode a tap returns that one
 * path. In multi mode a tap opens PickImagesActivity, whose answer replaces the selection. Every
 * result leaves through returnResult.
 */
public class PhotoPickerActivity extends ECSuperActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Intent key under which the chosen paths come back as an ArrayList<String>.
     */
    public static final String EXTRA_RESULT = "picker_result";
    /**
     * Request codes that tell camera results from preview results in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PREVIEW = 2;

    /**
     * True only when the "select_mode" extra is 1; otherwise the first tapped photo is returned at
     * once.
     */
    private boolean mMulti;
    /**
     * When true, grid position 0 is the camera tile and every photo sits one position later than
     * its mPhotos index.
     */
    private boolean mShowCamera;
    /**
     * Cap on the selection, 9 when the extra is missing; onActivityResult trims anything beyond
     * it.
     */
    private int mMaxNum;
    /**
     * File the camera was told to write to; its existence is checked when the camera returns.
     */
    private File mCameraFile;
    /**
     * Final and refilled in place, so the adapter, which reads this field directly, always sees
     * the current list.
     */
    private final ArrayList<String> mPhotos = new ArrayList<>();
    /**
     * Replaced as a whole by every preview result rather than edited.
     */
    private ArrayList<String> mSelected = new ArrayList<>();
    private TextView mFinish;
    private PhotoAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.rx_photo_picker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMulti = getIntent().getIntExtra("select_mode", 0) == 1;
        mShowCamera = getIntent().getBooleanExtra("is_show_camera", false);
        mMaxNum = getIntent().getIntExtra("max_num", 9);
        getTopBarView().setTopBarToStatus(1, R.drawable.cc_title_bar_back, -1, getString(R.string.picker_choose_pic_finish),
                getString(R.string.app_name), this);
        mFinish = getTopBarView().getRightText();
        // The finish text is only useful in multi mode, since single mode returns on the first
        // tap.
        mFinish.setVisibility(mMulti ? View.VISIBLE : View.GONE);
        // Photos are loaded before the adapter is attached, so the grid's first getCount already
        // sees them.
        loadPhotos();
        GridView grid = (GridView) findViewById(R.id.photo_grid);
        mAdapter = new PhotoAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(this);
        // The grid is still set up first, so cancelling the camera leaves a working picker.
        if (getIntent().getBooleanExtra("is_take_camera", false)) {
            takePhoto();
        }
    }

    /**
     * Queries image file paths newest first and keeps only those whose file still exists. If the
     * query throws, the paths read so far stay and a toast is shown.
     */
    private void loadPhotos() {
        mPhotos.clear();
        Cursor c = null;
        try {
            c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path != null && new File(path).exists()) {
                    mPhotos.add(path);
                }
            }
        } catch (Exception e) {
            ToastUtil.showMessage("读取图片失败");
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // Runs even after a failure, so the shared cache always matches mPhotos.
        PhotosCache.getInstance().setPhotoLists(mPhotos);
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app that can take the photo, stop before creating any file.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtil.showMessage(R.string.picker_msg_no_camera);
            return;
        }
        // The file is created before launch and kept in a field, so onActivityResult knows where
        // the camera wrote.
        mCameraFile = PhotoUtils.createFile(this);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Sets RESULT_OK with the given paths and closes the picker.
     */
    private void returnResult(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            finish();
        } else if (v == mFinish && !mSelected.isEmpty()) {
            returnResult(mSelected);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mShowCamera && position == 0) {
            takePhoto();
            return;
        }
        // Example: with the camera tile shown, grid position 3 is mPhotos index 2.
        int index = position - (mShowCamera ? 1 : 0);
        if (!mMulti) {
            ArrayList<String> one = new ArrayList<>();
            one.add(mPhotos.get(index));
            returnResult(one);
            return;
        }
        // The preview gets the tapped index and the current selection, and its answer arrives as
        // REQUEST_PREVIEW.
        Intent preview = new Intent(this, PickImagesActivity.class);
        preview.putExtra(PickImagesActivity.EXTRA_CURRENT_PIC, index);
        preview.putStringArrayListExtra(PickImagesActivity.EXTRA_ALL_PICK_DATA, mSelected);
        startActivityForResult(preview, REQUEST_PREVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or preview leaves the picker as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The camera photo is returned only if the camera actually wrote the file.
        if (requestCode == REQUEST_CAMERA && mCameraFile != null && mCameraFile.exists()) {
            ArrayList<String> one = new ArrayList<>();
            one.add(mCameraFile.getAbsolutePath());
            returnResult(one);
        } else if (requestCode == REQUEST_PREVIEW && data != null) {
            ArrayList<String> picked = data.getStringArrayListExtra("picklist");
            // A missing "picklist" becomes an empty selection; otherwise a copy is taken.
            mSelected = picked == null ? new ArrayList<String>() : new ArrayList<>(picked);
            // Trims from the end. Example: with max 9 and 11 picked, the last two are dropped.
            while (mSelected.size() > mMaxNum) {
                mSelected.remove(mSelected.size() - 1);
            }
            // "isFinish" means the preview asked to return the selection right away.
            if (data.getBooleanExtra("isFinish", false)) {
                returnResult(mSelected);
                return;
            }
            // Once something is picked, the label shows the count and the maximum, for example 3
            // and 9.
            mFinish.setText(mSelected.isEmpty() ? getString(R.string.picker_choose_pic_finish)
                    : String.format(getString(R.string.picker_choose_pic_finish_with_num), mSelected.size(), mMaxNum));
            // Redraws the grid so the dimming follows the new selection.
            mAdapter.notifyDataSetChanged();
        }
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mPhotos.size() + (mShowCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // Null marks the camera tile, which getView checks for.
            return mShowCamera && position == 0 ? null : mPhotos.get(position - (mShowCamera ? 1 : 0));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView v = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(PhotoPickerActivity.this);
            // Cell height is a third of the grid width, e.g. 1080 gives 360. Before the grid is
            // measured the width is 0, so 240 is used instead.
            int size = parent.getWidth() / 3;
            v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : 240));
            v.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = (String) getItem(position);
            if (path == null) {
                v.setImageResource(android.R.drawable.ic_menu_camera);
            } else {
                Glide.with(PhotoPickerActivity.this).load(path).into(v);
                // Selected photos are drawn at 60% opacity.
                v.setAlpha(mSelected.contains(path) ? 0.6f : 1f);
            }
            return v;
        }
    }
}
