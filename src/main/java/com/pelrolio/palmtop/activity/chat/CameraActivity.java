/*
 * Lets a chat user take a photo or a short video with the system camera. Either button creates a
 * new timestamped file, shares it with the camera through a FileProvider URI and starts the camera
 * for a result. Its path is kept in outFile, which also survives re-creation through the saved
 * state. On success the screen returns 101 with the photo path, or 102 with the video path and a
 * first-frame JPEG path.
 */
package com.pelrolio.palmtop.activity.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 聊天里的拍摄：用系统相机拍照或录小视频。拍照返回 resultCode 101 与 "pic_path"；
 * 小视频返回 102、"video_path" 与首帧截图 "pic_path"。
 */
public class CameraActivity extends BaseActivity {
    /**
     * These are passed to setResult instead of RESULT_OK, so the caller must compare the result
     * code with these values.
     */
    public static final int RESULT_PHOTO = 101;
    public static final int RESULT_VIDEO = 102;
    /**
     * The request code tells onActivityResult which capture returned, since both use the same
     * outFile.
     */
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_VIDEO = 2;
    /** 小视频最长秒数 */
    private static final int MAX_VIDEO_SECONDS = 10;

    /**
     * This is the target of the capture in progress. It is saved and restored because the screen
     * can be re-created while the camera is in front, and onActivityResult needs the path
     * afterwards.
     */
    private File outFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_camera);
        findViewById(R.id.camera_take_photo).setOnClickListener(this);
        findViewById(R.id.camera_take_video).setOnClickListener(this);
        findViewById(R.id.camera_cancel).setOnClickListener(this);
        // Restores the pending capture's file after re-creation; with no saved state outFile stays
        // null.
        if (savedInstanceState != null && savedInstanceState.getString("outFile") != null) {
            outFile = new File(savedInstanceState.getString("outFile"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outFile != null) {
            outState.putString("outFile", outFile.getAbsolutePath());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.camera_take_photo) {
            capture(MediaStore.ACTION_IMAGE_CAPTURE, ".jpg", REQUEST_PHOTO);
        } else if (id == R.id.camera_take_video) {
            capture(MediaStore.ACTION_VIDEO_CAPTURE, ".mp4", REQUEST_VIDEO);
        } else if (id == R.id.camera_cancel) {
            finish();
        }
    }

    private void capture(String action, String suffix, int requestCode) {
        // The external files directory can be null when external storage is unavailable, so
        // app-internal storage is used instead.
        File dir = getExternalFilesDir("camera");
        if (dir == null) {
            dir = new File(getFilesDir(), "camera");
        }
        // mkdirs returns false when the directory already exists, so its result is not checked.
        dir.mkdirs();
        // Names the file by the current milliseconds plus the suffix, for example <millis>.mp4, so
        // a new capture does not overwrite an earlier one.
        outFile = new File(dir, System.currentTimeMillis() + suffix);
        // The authority must match a provider declared as the package name plus ".fileprovider",
        // or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outFile);
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera app needs write access to fill the URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (requestCode == REQUEST_VIDEO) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_VIDEO_SECONDS);
            // A quality of 0 asks MediaStore for low-quality video, keeping the clip of at most 10
            // seconds small.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        }
        // With no camera app, a toast is shown and the screen stays open; outFile is already set
        // but nothing is started.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, a missing file or a zero-length file leaves the screen open with no result
        // set, so the user can try again.
        if (resultCode != RESULT_OK || outFile == null || !outFile.exists() || outFile.length() == 0) {
            return;
        }
        Intent result = new Intent();
        if (requestCode == REQUEST_PHOTO) {
            result.putExtra("pic_path", outFile.getAbsolutePath());
            setResult(RESULT_PHOTO, result);
            finish();
        } else if (requestCode == REQUEST_VIDEO) {
            result.putExtra("video_path", outFile.getAbsolutePath());
            // pic_path is null when the thumbnail could not be made, so the caller must accept a
            // video without a preview.
            result.putExtra("pic_path", saveThumbnail(outFile));
            setResult(RESULT_VIDEO, result);
            finish();
        }
    }

    /** 视频首帧存为同名 .jpg，失败时返回 null */
    private static String saveThumbnail(File video) {
        // MINI_KIND asks for a small first-frame bitmap; null means no frame could be read.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(video.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return null;
        }
        // The thumbnail sits next to the video. For example, <millis>.mp4 gives <millis>.jpg.
        File thumb = new File(video.getParentFile(), video.getName().replace(".mp4", ".jpg"));
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(thumb);
            // JPEG at quality 90. The path is returned even if compress reports false.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return thumb.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            // The stream is closed on every path, and a failing close is ignored so it cannot
            // replace the returned value.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
