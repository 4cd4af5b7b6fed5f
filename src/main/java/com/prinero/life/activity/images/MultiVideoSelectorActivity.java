/*
 * Lets the user pick up to nine photos in all, or a single video, from the media store, and
 * returns the choice with result code 0x11. On create, two background tasks query photos and
 * videos, and each posts its list to the main-thread handler, which appends it to the list the
 * adapter shows. Grid taps come back through the adapter listener: cover taps open a preview, and
 * check-icon taps toggle a photo or return a video at once. The header button returns the chosen
 * photo paths and videoPath.
 */
package com.prinero.life.activity.images;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinero.life.model.Material;
import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.ImageViewActivity;
import com.pelrolio.palmtop.activity.chat.video.VideoPlayActivity;
import com.pelrolio.palmtop.model.images.Image;
import com.pelrolio.palmtop.utils.SortImageTimeComparator;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.pool.ThreadManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/**
 * 图片/视频选择器Activity
 */

public class MultiVideoSelectorActivity extends FragmentActivity
{

    GridView gridView;
    TextView tvFinish;
    /**
     * Shared by reference with the adapter; it grows only in handler, on the main thread.
     */
    List<Material> list = new ArrayList<>();
    private MultiVideoAdapter adapter;
    /**
     * Stays empty unless a video is chosen, and choosing one finishes the activity right away.
     */
    String videoPath = "";

    /**
     * Number of photos the caller already holds. It counts toward the nine-photo limit, and while
     * it is above zero a video can't be chosen.
     */
    private int selectedSize;

    @SuppressWarnings("unused")
    public static void skipActivity(Activity activity, int imageSize) {
        Intent intent = new Intent(activity, MultiVideoSelectorActivity.class);
        intent.putExtra("selectedSize", imageSize);
        activity.startActivityForResult(intent, 0x11);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_video_selector);
        initViews();
        // initViews must run first, because initData sets the adapter on gridView and its listener
        // updates tvFinish.
        initData();
    }

    private void initData()
    {
        // A missing extra gives 0, so no photos count as already held.
        selectedSize=getIntent().getIntExtra("selectedSize",0);
        adapter = new MultiVideoAdapter(list, MultiVideoSelectorActivity.this);
        gridView.setAdapter(adapter);

        // Both loads run off the main thread and post back through handler, in whichever order
        // they finish.
        getAllLocalPhotos(MultiVideoSelectorActivity.this);
        getAllLocalVideos(MultiVideoSelectorActivity.this);

        adapter.setMyOnClick(new MultiVideoAdapter.onClick()
        {
            @Override
            public void myClick(int flag, int pos)
            {
                // pos indexes the same list the adapter draws from.
                Material material=list.get(pos);

                // flag 0 is a cover tap: a photo opens in a viewer and a video in a player.
                if(flag==0)
                {
                    if(material!=null)
                    {
                        if(material.getFlag()==0)
                        {
                            ImageViewActivity.skipActivity(MultiVideoSelectorActivity.this,material.getFilePath(),null,4);
                        }
                        else if(material.getFlag()==1)
                        {
                            VideoPlayActivity.skipActivity(MultiVideoSelectorActivity.this,material.getFilePath());
                        }
                    }
                }
                else if(flag==1)
                {
                    LogUtils.i("","点击的复选框");
                    if(material!=null)
                    {
                        LogUtils.i("","点击的是图片");
                            if (material.getFlag() == 0)
                            {
                                selectImageFromGrid(material);
                            }
                            else
                            {
                                // A video can be returned only when no photo is chosen here and
                                // the caller holds none, so imageList goes back empty next to it.
                                if(selectList.size()<=0 && selectedSize<=0 )
                                {
                                    videoPath=material.getFilePath();
                                    Intent intent=new Intent();
                                    intent.putExtra("videoPath",videoPath);
                                    intent.putExtra("imageList",selectList);
                                    setResult(0x11,intent);
                                    finish();
                                }
                                else
                                {
                                    T.showShort(MultiVideoSelectorActivity.this, "选择照片时不能选择视频");
                                }
                            }

                    }
                }

            }
        });
    }

    /**
     * Paths of the photos chosen on this screen, in tap order. A path already present is removed
     * rather than added again, so it holds no duplicates.
     */
    private ArrayList<String> selectList = new ArrayList<>();

    private void selectImageFromGrid(Material image)
    {
        if(image!=null)
        {
            // Toggles by file path: a chosen photo is unchecked and removed; otherwise it is added
            // unless the limit is reached.
            if (selectList.contains(image.getFilePath()))
            {
                image.setCheck(false);
                selectList.remove(image.getFilePath());
                // The header button stays enabled only while at least one photo is chosen, and
                // shows the count in its label, such as "选择(3)".
                if (selectList.size() != 0) {
                    tvFinish.setEnabled(true);
                    tvFinish.setText("选择" + "(" + selectList.size() + ")");
                } else {
                    tvFinish.setEnabled(false);
                    tvFinish.setText("选择");
                }
            } else {
                // The limit counts the caller's photos too: with selectedSize 3, a seventh tap
                // here is refused, since 6 + 3 = 9.
                if (9 == selectList.size()+selectedSize)
                {
                    Toast.makeText(MultiVideoSelectorActivity.this, R.string.msg_amount_limit, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    image.setCheck(true);
                    selectList.add(image.getFilePath());
                    tvFinish.setEnabled(true);
                    tvFinish.setText("选择" + "(" + selectList.size() + ")");
                }
            }

            // Runs only after a change, not after a refused tap. It toggles the adapter's own set
            // and redraws the grid, which shows the new isCheck state.
            adapter.select(image);

        }
    }

    private LoaderManager.LoaderCallbacks<Cursor> mLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {

        // The order of the columns matters: onCreateLoader and onLoadFinished read them by index.
        private final String[] IMAGE_PROJECTION = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media._ID,
        };

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // For loader id 0 it builds a query for jpeg and png images, ordered by modification
            // date; any other id gets null.
            if (id == 0) {
                return new CursorLoader(MultiVideoSelectorActivity.this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                        IMAGE_PROJECTION[3] + "=? or " + IMAGE_PROJECTION[3] + "=?",
                        new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED );
            }
            return null;
        }

        // True only for a non-empty path that names an existing file.
        private boolean fileExist(String path) {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                return file.exists();
            }
            return false;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

            // A null or empty cursor is skipped. Otherwise each row whose file exists becomes an
            // Image built from its path, display name and date added.
            if (data != null && data.getCount() > 0) {
                List<Image> images = new ArrayList<Image>();
                data.moveToFirst();
                do {
                    String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                    String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                    long dateTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                    if (fileExist(path)) {
                        Image image = new Image(path, name, dateTime);
                        images.add(image);
                    }
                    Log.i("", "onLoadFinished: " + images);
                } while (data.moveToNext());
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    };

    @Override
    public void finish() {
        super.finish();
    }

    private void initViews()
    {
        gridView = (GridView) findViewById(R.id.multiVideoGrid);
        TextView tvTitle = (TextView) findViewById(R.id.head_tvTitle);
        tvTitle.setText("选择图片/视频");
        tvFinish=(TextView)findViewById(R.id.head_tvBeizhu);
        tvFinish.setText("选择");
        // Returns selectList and videoPath with result code 0x11, even when no photo is chosen.
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent=new Intent();
                intent.putExtra("videoPath",videoPath);
                intent.putExtra("imageList",selectList);
                setResult(0x11,intent);
                finish();
            }
        });
        tvFinish.setVisibility(View.VISIBLE);
        // Finishing without setResult leaves the caller with the default canceled result.
        findViewById(R.id.goBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

    }

    /**
     * Created on the main thread, so messages from the loader threads are handled there, where the
     * list and the adapter can be changed.
     */
    private Handler handler=new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if(msg!=null)
            {

                // what 1 carries videos and what 2 carries photos. Only the video branch sorts the
                // combined list with SortImageTimeComparator, so photos that arrive after the
                // videos are appended unsorted.
                if(msg.what == 1)
                {

                    List<Material> materialList = (List<Material>) msg.obj;

                    if (materialList != null && materialList.size() > 0)
                    {
                        list.addAll(materialList);
                        SortImageTimeComparator comparator=new SortImageTimeComparator();
                        Collections.sort(list,comparator);

                        adapter.notifyDataSetChanged();
                    }
                }
                else if(msg.what==2)
                {
                    List<Material> materialList = (List<Material>) msg.obj;

                    if (materialList != null && materialList.size() > 0)
                    {


                        list.addAll(materialList);

                        adapter.notifyDataSetChanged();
                    }
                }

            }
        }
    };

    public void getAllLocalVideos(final Context mContext) {

        ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
            @Override
            public void run() {

                // The columns read for each video: path, name, duration in milliseconds, and size
                // in bytes.
                String[] mVideoProjection = new String[]{
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.SIZE
                };
                String[] MediaType = new String[]{"video/mp4"};


                List<Material> materialList = new ArrayList<>();
                // Only mp4 entries are queried, most recently added first.
                Cursor cursor = mContext.getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        mVideoProjection,
                        MediaStore.Video.Media.MIME_TYPE + "=?",
                        MediaType,
                        MediaStore.Video.Media.DATE_ADDED + " DESC ");


                // With a null cursor the task returns without posting, so no videos are added.
                if (cursor == null) {
                    return;
                }
                try {

                    // Numbers the videos that are kept, starting at 1.
                    long id = 1;

                    while (cursor.moveToNext()) {

                        long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

                        // Keeps only non-empty files under 30 MiB (31,457,280 bytes).
                        if (size > 0 && size < (30*1024*1024))
                        {
                            Material material = new Material();


                            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));

                            material.setTitle(cursor.getString(cursor
                                    .getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)));

                            File f = new File(path);
                            // A row whose file is gone is skipped before id advances, so the kept
                            // videos get consecutive ids.
                            if (!f.exists())
                            {
                                continue;
                            }

                            material.setTime(String.valueOf(f.lastModified()));

                            material.setLogo(path);
                            material.setFilePath(path);
                            material.setChecked(false);
                            material.setFileType(2);
                            material.setFileId(id);
                            material.setUploadedSize(0);
                            material.setTimeStamps(""+System.currentTimeMillis());

                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                            // Formatting the duration as a GMT clock time turns milliseconds into
                            // hours, minutes and seconds; for example, 95000 ms gives 00:01:35. A
                            // duration of a day or more wraps past 24 hours.
                            sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                            String time = "" + sdf.format(duration);
                            material.setVideoTime(time);
                            material.setFileSize(size);
                            // Flag 1 marks a video; both the adapter and the click listener branch
                            // on it.
                            material.setFlag(1);

                            materialList.add(material);

                            id++;
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally {
                    // Closed even when a row throws; the videos read before the error are still
                    // posted.
                    cursor.close();
                }

                Message msg = new Message();
                msg.obj = materialList;
                msg.what = 1;
                handler.sendMessage(msg);
            }
        });
    }


    public void getAllLocalPhotos(final Context mContext)
    {

        ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                List<Material> materialList = new ArrayList<>();

                String[] projection = {
                        MediaStore.Images.ImageColumns.DATA,
                        MediaStore.Images.ImageColumns.DISPLAY_NAME,
                        MediaStore.Images.ImageColumns.SIZE,
                };
                // Three image MIME types are matched, most recently modified first.
                String[] MediaType = new String[]{"image/jpeg", "image/png", "image/jpg"};

                Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        MediaStore.Images.ImageColumns.MIME_TYPE + "=? or " + MediaStore.Images.ImageColumns.MIME_TYPE + "=? or " + MediaStore.Images.ImageColumns.MIME_TYPE + "=?",
                        MediaType,
                        MediaStore.Images.ImageColumns.DATE_MODIFIED + " desc ");


                // With a null cursor the task returns without posting, so no photos are added.
                if (cursor == null) {
                    return;
                }

                // Numbers the photos that are kept, starting at 1.
                long id = 1;
                try {
                while (cursor.moveToNext())
                {

                    Material material = new Material();

                    material.setTitle(cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)));

                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE));

                    // 获取相片的存储路径（去掉末尾的结束符）
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // An empty value gives a length of -1 and throws, which ends the scan; the
                    // photos read before it are still posted.
                    byte[] data = cursor.getBlob(columnIndex);
                    String path = new String(data, 0, data.length - 1);

                    File f = new File(path);
                    // A row whose file is missing is skipped before the size check and before id
                    // advances.
                    if (!f.exists())
                    {
                        continue;
                    }

                    // Keeps only non-empty files under 8 MiB (8,388,608 bytes).
                    if (!(size > 0 && size < (8*1024*1024)))
                    {
                        continue;
                    }

                    material.setTime(String.valueOf(f.lastModified()));

                    material.setLogo(path);
                    material.setFilePath(path);


                    material.setFileSize(size);
                    material.setChecked(false);
                    material.setFileType(6);
                    material.setFileId(id);
                    material.setUploadedSize(0);
                    material.setTimeStamps(""+System.currentTimeMillis());

                    // Flag 0 marks a photo, which gets a check icon in the grid and is toggled by
                    // selectImageFromGrid.
                    material.setFlag(0);

                    LogUtils.i("MultiVideoActivity","图片大小："+material.getFileSize());


                    materialList.add(material);
                    id++;
                }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally {
                    // Closed even when a row throws, as in the video scan.
                    cursor.close();
                }

                // Posted with what 2, which the handler appends to the list without sorting.
                Message msg = new Message();
                msg.obj = materialList;
                msg.what = 2;
                handler.sendMessage(msg);
            }
        });

    }
}
