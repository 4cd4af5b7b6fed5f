/*
 * Shows the device's JPEG and PNG images in a grid, newest first, and reports picks to the host
 * activity through Callback. A CursorLoader queries the MediaStore, and onLoadFinished turns the
 * rows into Image objects for CustomEmojiAdapter. A tap either starts the camera (the first tile,
 * where getItem gives null) or selects an image. In multi mode, resultList and the adapter's ticks
 * are toggled together. A camera photo is written to a temporary file whose fate is settled in
 * onActivityResult.
 */
package com.pelrolio.palmtop.emoji.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.FileProvider;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.model.images.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 手机里的图片（相册）格子，选一张作自定义表情。参数：max_select_count 最多选几张，select_count_mode 0 单选 / 1 多选，
 * show_camera 第一格为拍照。所在的 Activity 实现 Callback。
 */
public class AddCustomEmojiFragment extends Fragment {

    public interface Callback {
        void onSingleImageSelected(String path);

        void onImageSelected(String path);

        void onImageUnselected(String path);

        void onCameraShot(File imageFile);

        /** 选中的图片是否超过 1M */
        void onIsBigImage(boolean isBigImage);
    }

    private static final int REQUEST_CAMERA = 100;
    /**
     * 1 MiB, i.e. 1048576 bytes; a picked file longer than this is reported as big.
     */
    private static final long BIG_IMAGE = 1024 * 1024;

    private Callback mCallback;
    private CustomEmojiAdapter mAdapter;
    /**
     * Paths picked in multi mode, in picking order; the list never holds more than mMaxCount
     * entries.
     */
    private final ArrayList<String> resultList = new ArrayList<>();
    private int mMaxCount;
    private int mMode;
    /**
     * The file the camera writes into; it is set only while a capture is pending.
     */
    private File mTmpFile;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Callback; otherwise this cast throws ClassCastException
        // on attach.
        mCallback = (Callback) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_emoji, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments give the defaults: up to 9 images, multi mode, and the camera tile
        // shown. Check boxes appear only in multi mode (mode 1).
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mMaxCount = args.getInt("max_select_count", 9);
        mMode = args.getInt("select_count_mode", 1);
        mAdapter = new CustomEmojiAdapter(getActivity(), args.getBoolean("show_camera", true), R.string.custom_emoji_camera, mMode == 1);
        GridView grid = (GridView) view.findViewById(R.id.custom_emoji_grid);
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Image image = mAdapter.getItem(position);
                if (image == null) {
                    showCameraAction();
                } else {
                    selectImageFromGrid(image);
                }
            }
        });
        LoaderManager.getInstance(this).initLoader(0, null, mLoaderCallback);
    }

    private void selectImageFromGrid(Image image) {
        // Single mode reports the path at once and keeps no selection and no tick.
        if (mMode == 0) {
            mCallback.onSingleImageSelected(image.path);
            return;
        }
        if (resultList.contains(image.path)) {
            resultList.remove(image.path);
            mCallback.onImageUnselected(image.path);
        } else {
            // With the default limit of 9 and nine already picked, a tenth tap only shows the
            // limit message. Unselecting is always allowed.
            if (resultList.size() >= mMaxCount) {
                Toast.makeText(getActivity(), R.string.msg_amount_limit, Toast.LENGTH_SHORT).show();
                return;
            }
            // File.length gives 0 for a missing file, so such a file counts as small. The size
            // flag is sent before onImageSelected.
            mCallback.onIsBigImage(new File(image.path).length() > BIG_IMAGE);
            resultList.add(image.path);
            mCallback.onImageSelected(image.path);
        }
        mAdapter.select(image);
    }

    private void showCameraAction() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            Toast.makeText(getActivity(), R.string.picker_msg_no_camera, Toast.LENGTH_SHORT).show();
            return;
        }
        // Falls back to internal storage when external storage is unavailable. The file is named
        // by the current time in milliseconds plus ".jpg".
        File dir = getActivity().getExternalFilesDir("camera");
        if (dir == null) {
            dir = new File(getActivity().getFilesDir(), "camera");
        }
        dir.mkdirs();
        mTmpFile = new File(dir, System.currentTimeMillis() + ".jpg");
        // getUriForFile needs a FileProvider declared with the authority package name plus
        // ".fileprovider", with paths that cover this directory; otherwise it throws.
        Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", mTmpFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult.
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, or with no capture pending, are left alone.
        if (requestCode != REQUEST_CAMERA || mTmpFile == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            mCallback.onCameraShot(mTmpFile);
        } else {
            // A cancelled capture leaves the file unused, so it is removed. In both cases the
            // pending file is cleared.
            mTmpFile.delete();
        }
        mTmpFile = null;
    }

    private final LoaderManager.LoaderCallbacks<Cursor> mLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {
        private final String[] IMAGE_PROJECTION = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.MIME_TYPE,
        };

        @NonNull
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Selects rows whose MIME type is image/jpeg or image/png, sorted by DATE_ADDED in
            // descending order so the newest image comes first.
            return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                    IMAGE_PROJECTION[3] + "=? or " + IMAGE_PROJECTION[3] + "=?",
                    new String[]{"image/jpeg", "image/png"}, IMAGE_PROJECTION[2] + " DESC");
        }

        @Override
        public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
            List<Image> images = new ArrayList<>();
            // A null or empty cursor gives an empty list.
            for (boolean more = data != null && data.moveToFirst(); more; more = data.moveToNext()) {
                String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                // Rows with no path, or whose file no longer exists, are skipped.
                if (path != null && new File(path).exists()) {
                    images.add(new Image(path, data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1])),
                            data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]))));
                }
            }
            mAdapter.setData(images);
        }

        // Nothing to release here: the adapter keeps Image objects built from the rows, not the
        // cursor.
        @Override
        public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        }
    };
}
