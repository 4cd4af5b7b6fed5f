/*
 * Shows a full-screen pager of media messages taken from the local message database, starting from
 * a message id passed in the intent. onCreate checks the kind of that message. Burn messages get a
 * burn-message cursor with save and indicator hidden; others get an image-message cursor. A
 * FragmentStatePagerAdapter turns each cursor row into an ECMessage and a gallery fragment. An
 * indicator shows the current page out of the total. The save button copies the current item's
 * local file on an IO thread. Clicks toggle the status bar after a 350 ms delay through a handler.
 */
package com.yuntongxun.plugin.im.ui.chatting;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;
import com.yuntongxun.ecsdk.im.ECVideoMessageBody;
import com.yuntongxun.plugin.common.common.utils.DemoUtils;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.common.utils.UserData;
import com.yuntongxun.plugin.common.ui.RongXinFragmentActivity;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.dao.dbtools.DBECMessageTools;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ImageGalleryFragment2;
import com.yuntongxun.plugin.im.ui.chatting.view.HackyViewPager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ECImageGralleryPagerActivity2 extends RongXinFragmentActivity implements View.OnClickListener {
    public static final String CHATTING_MESSAGE = "ccp@chatting_message";
    /**
     * Activity 传递参数图片链接字符串数组
     */
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    /**
     * Activity 传递参数当前浏览的图片下标
     */
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    /**
     * Activity 传递参数当前消息的ID
     */
    public static final String MESSAGE_ID = "message_id";
    private static final String TAG = "ImageGralleryPagerActivity";
    /**
     * Bundle key for the current page index, written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    /**
     * Image指示器容器View
     */
    private HackyViewPager mPager;
    private View ivSave;
    /**
     * 是否为全屏显示
     */
    private boolean mFullscreen = true;

    /**
     * View Pager 适配器
     */
    private ImagePagerAdapter mAdapter;
    private TextView indicator;

    /**
     * Handler实现延迟部分View的隐藏
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandlerCallbck = new Handler() {
        // Every message, whatever its what, flips mFullscreen and applies it. Starting from true,
        // the first toggle sets it to false, which calls requestStatusbars(true) and hides the
        // status bar.
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            mFullscreen = !mFullscreen;
            ECImageGralleryPagerActivity2.this.setTitleFooterVisible(mFullscreen);
        }

    };

    /**
     * 初始化布局样式
     */
    public void onActivityInit() {
        // Before Jelly Bean only the window fullscreen flag is set. From Jelly Bean on, the
        // content is laid out behind the status bar and the action bar is hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            final View decorView = getWindow().getDecorView();
            @SuppressWarnings("all")
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
    }

    /**
     * Turns off the base activity's swipe gesture for this screen.
     */
    @Override
    protected boolean isEnableSwipe() {
        return false;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ytx_image_grallery_container);
        onActivityInit();
        // Must run before the ivSave and indicator calls below, which would otherwise hit null
        // fields.
        initViews();

        final String msgId = getIntent().getStringExtra(MESSAGE_ID);
        if (msgId == null) {
            // finish() does not end onCreate, so the return that follows is needed to skip the
            // setup.
            finish();
            LogUtil.e(TAG, "exception msgId is null ");
            return;
        }

        Cursor cursor = null;

        UserData.messagType messageType = DBECMessageTools.getInstance().getMessageType(msgId);
        // Burn messages show only burn-message rows, with the save button and indicator hidden.
        if (messageType == UserData.messagType.BurnMsg_OPEN || messageType == UserData.messagType.BurnMsg) {
            cursor = DBECMessageTools.getInstance().queryBurnMsgsCursor(msgId);
            ivSave.setVisibility(View.INVISIBLE);
            indicator.setVisibility(View.INVISIBLE);
        } else {
            // This is the same view as ivSave, made visible for ordinary images.
            findViewById(R.id.imagebrower_iv_save).setVisibility(View.VISIBLE);
            cursor = DBECMessageTools.getInstance().queryImageMsgsCursor(msgId);
        }
        // An empty or missing cursor closes the screen, since the pager would have no page to
        // show.
        if (cursor == null || cursor.getCount() == 0) {
            finish();
            LogUtil.e(TAG, "exception msgId is " + msgId + ",  cursor is null");
            return;
        }


        // The start page comes from the cursor's current position. A saved state overrides it
        // further down.
        int position = cursor.getPosition();
        if (cursor != null) {
            position = cursor.getPosition();
        }

        // The adapter ignores the file-list argument and reads everything from the cursor.
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), null, cursor);
        mPager.setAdapter(mAdapter);

        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The body is cast to ECFileMessageBody. An empty local url means the file is not
                // downloaded yet, so a toast asks the user to wait. Otherwise images and videos
                // are saved by their own routines.
                if (mAdapter != null) {
                    ECMessage mECMessage = mAdapter.getECMessage(mPager.getCurrentItem());
                    ECFileMessageBody body = (ECFileMessageBody) mECMessage.getBody();
                    String viewImageInfo = body.getLocalUrl();
                    if (TextUtils.isEmpty(viewImageInfo)) {
                        ToastUtil.showMessage(R.string.save_img_waite_download);
                    } else if (body instanceof ECImageMessageBody) {
                        savePhoto(viewImageInfo);
                    } else if (body instanceof ECVideoMessageBody) {
                        saveVideo(viewImageInfo);
                    } else {
                        ToastUtil.showMessage("暂不支持该类型文件下载");
                    }
                }
            }
        });

        // Keeps the indicator in step with each page the user lands on.
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                initIndicatorIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(STATE_POSITION);
        }

        // The indicator is also set directly, because changing to the page already shown does not
        // fire onPageSelected.
        mPager.setCurrentItem(position);
        initIndicatorIndex(position);
        // 设置是否显示全屏
        setTitleFooterVisible(true);


    }


    private void saveVideo(String viewImageInfo) {
        // The null value only triggers the chain. saveMp4 runs on the IO scheduler, and an
        // exception becomes a false result.
        Single.just(null).map(new Func1<Object, Boolean>() {

            @Override
            public Boolean call(Object o) {
                boolean result = false;
                try {
                    result = DemoUtils.saveMp4(viewImageInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
            }
        });
    }


    /**
     * 初始化视图
     */
    private void initViews() {
        mPager = (HackyViewPager) findViewById(R.id.pager);
        indicator = (TextView) findViewById(R.id.indicator);
        ivSave = findViewById(R.id.imagebrower_iv_save);
    }


    public void savePhoto(final String url) {
        Single.just(null).map(new Func1<Object, Boolean>() {

            @Override
            public Boolean call(Object o) {
                // Glide downloads or reuses a cached file for the url. The blocking future.get is
                // why this runs on the IO scheduler. The cached file's path is then passed to
                // saveImage.
                FutureTarget<File> future = Glide.with(ECImageGralleryPagerActivity2.this)
                        .load(url)
                        .downloadOnly(500, 500);
                boolean result = false;
                try {
                    File cacheFile = future.get();
                    String path = cacheFile.getAbsolutePath();
                    result = DemoUtils.saveImage(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
            }
        });

    }

    /**
     * 设置indicator的位置
     */
    private void initIndicatorIndex(int position) {
        // The text up to the first "/" is enlarged 1.5 times. For example, position 2 of 10 pages
        // renders as "3/10" with "3" enlarged. The format must contain "/" or setSpan receives an
        // end of -1.
        CharSequence text = getString(R.string.viewpager_indicator, (position + 1),
                mPager.getAdapter().getCount());
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, text.toString().indexOf("/"),
                Spanned.SPAN_PRIORITY);

        indicator.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        // Every click, including the back button, schedules a status-bar toggle 350 ms later.
        mHandlerCallbck.sendEmptyMessageDelayed(0x01, 350);
        if (v.getId() == R.id.btn_left) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandlerCallbck != null) {
            // Drops pending toggles so the handler does not change the window after the activity
            // is destroyed.
            mHandlerCallbck.removeCallbacksAndMessages(null);
        }
        mPager = null;
        System.gc();
    }

    /**
     * Pages over the cursor, rebuilding the message for a row each time one is asked for.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public Cursor mCursor;

        public ImagePagerAdapter(FragmentManager fm, List<String> fileList, Cursor cursor) {
            super(fm);
            mCursor = cursor;
        }

        @Override
        public int getCount() {
            return mCursor == null ? 0 : mCursor.getCount();
        }

        @Override
        public Fragment getItem(int position) {
            // Moves the shared cursor to the page's row and packs that row into a fresh FILE-type
            // message for the fragment.
            mCursor.moveToPosition(position);
            final ECMessage message = ECMessage.createECMessage(ECMessage.Type.FILE);
            DBECMessageTools.getInstance().packageMessage(mCursor, message);
            return ImageGalleryFragment2.newInstance(message);
        }

        /**
         * Repeats the row-to-message steps so the save button can read the current page's body.
         */
        public ECMessage getECMessage(int position) {
            mCursor.moveToPosition(position);
            final ECMessage message = ECMessage.createECMessage(ECMessage.Type.FILE);
            DBECMessageTools.getInstance().packageMessage(mCursor, message);
            return message;
        }
    }

    /**
     * 请求系统状态栏 显示与隐藏
     *
     * @param request true 时隐藏状态栏
     */
    private void requestStatusbars(boolean request) {
        // true sets the window fullscreen flag, hiding the status bar; false clears it.
        if (request) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            LogUtil.d(LogUtil.getLogUtilsTag(getClass()), "request custom title");
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }

    /**
     * The mapping is inverted: showing the title and footer means showing the status bar.
     */
    void setTitleFooterVisible(boolean visible) {
        if (visible) {
            requestStatusbars(false);
        } else {
            requestStatusbars(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        // Stores the current page so onCreate can reopen the pager at it.
        state.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    @Override
    public void finish() {
        // Passing zero for both animations turns off the closing transition.
        super.finish();
        // 覆盖动画效果
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Posts a synthetic back-key-up event to the default EventBus before the activity closes.
        EventBus.getDefault().post(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        super.onBackPressed();
        ActivityCompat.finishAfterTransition(this);
    }
}
