/*
 * Runs a shake screen: while the activity is resumed it listens to the accelerometer. When any
 * axis passes 17 and no shake is already running, it sets isShake and a background thread posts
 * START_SHAKE, AGAIN_SHAKE and END_SHAKE to MyHandler about 500 ms apart. The handler drives the
 * effects on the main thread: vibration, the start sound, a swinging phone image and the start
 * view first, a second vibration next, then the success sound and success view. isShake is the
 * shared state that keeps a new cycle from starting until END_SHAKE clears it.
 */
package com.pelrolio.palmtop.activity.service;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;

import java.lang.ref.WeakReference;

public class YaoyiYaoNewActivity extends BaseActivity implements SensorEventListener {

    private static final String TAG = YaoyiYaoNewActivity.class.getSimpleName();

    private SensorManager mSensorManager;
    /**
     * Set on the sensor callback when a shake is detected and cleared only by END_SHAKE, so
     * further spikes during the roughly one-second cycle are ignored.
     */
    private boolean isShake = false;
    /**
     * Codes for the three steps that the shake thread posts in this order: at about 0 ms, 500 ms
     * and 1000 ms.
     */
    private static final int START_SHAKE = 1;
    private static final int AGAIN_SHAKE = 2;
    private static final int END_SHAKE = 3;

    private View startView, successView, failedView;

    private SoundPool mSoundPool;
    /**
     * The IDs returned by SoundPool.load, and later passed to play when the handler reacts to a
     * step.
     */
    private int mWeiChatAudio;  // 摇一摇过程中的声音
    private int mWeiChatSuccess;
    private Vibrator mVibrator;
    /**
     * Created in onCreate on the main thread, so handleMessage runs on that thread and may touch
     * views.
     */
    private MyHandler mHandler;

    private ImageView ivShouji;
    private RelativeLayout rlStartChild;
    private RotateAnimation myAlphaAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yaoyi_yao_new);
        initViews();
        mHandler = new MyHandler(this);

        // With a maximum of one stream, only one of the two sounds can play at a time.
        mSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        mWeiChatAudio = mSoundPool.load(this, R.raw.weichat_start, 1);
        mWeiChatSuccess = mSoundPool.load(this, R.raw.weichat_success, 1);
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    private void initViews() {
        TextView tvTitle = (TextView) findViewById(R.id.head_tvTitle);
        tvTitle.setText("摇一摇");
        TextView tvBeizhu = (TextView) findViewById(R.id.head_tvBeizhu);
        tvBeizhu.setVisibility(View.VISIBLE);
        tvBeizhu.setText("历史");
        tvBeizhu.setOnClickListener(this);
        findViewById(R.id.goBack).setOnClickListener(this);

        startView = findViewById(R.id.yao_llStartView);
        successView = findViewById(R.id.yao_llSuccessView);
        failedView = findViewById(R.id.yao_ivFailView);
        rlStartChild = (RelativeLayout) findViewById(R.id.yao_rlStartChild);

        TextView tvDetail = (TextView) findViewById(R.id.yao_tvDetail);
        tvDetail.setText(Html.fromHtml("该券已存入：我的--卡券内，请点击<font color='#45639D'>查看详情!</font>"));
        initAnima();
    }

    private void initAnima() {
        ivShouji = (ImageView) findViewById(R.id.yao_ivShouji);
        // Swings from -15° to +20°. The pivot is half the view's width and its full height, which
        // is the bottom centre.
        myAlphaAnimation = new RotateAnimation(-15, 20, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        // Repeats in linear one-second sweeps with no limit; only END_SHAKE cancels it, so about
        // one sweep shows per cycle.
        myAlphaAnimation.setRepeatCount(Animation.INFINITE);
        myAlphaAnimation.setDuration(1000);
        myAlphaAnimation.setInterpolator(new LinearInterpolator());

        myAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.i(TAG, "onAnimationEnd: ");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取传感器管理员
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (mSensorManager != null) {
            // 获取加速度传感器
            Sensor mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (mSensor != null) {
                // Registered in onResume and removed in onPause, so readings arrive only while the
                // screen is in the foreground, at the UI delivery rate.
                mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    protected void onPause() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 当传感器数值改变时回调该方法
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float[] values = event.values;
            // 前面3个成员是x、y、z轴上的加速度
            float x = values[0];
            float y = values[1];
            float z = values[2];
            // Values are in m/s², and gravity alone gives about 9.8 on one axis. A phone lying
            // flat (z≈9.8) does not trigger, while a jerk that gives x=-18 does, because
            // abs(-18)=18>17.
            if ((Math.abs(x) > 17 || Math.abs(y) > 17 || Math.abs(z) > 17) && !isShake) {
                isShake = true;
                // 摇动手机后，再伴随震动提示
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Log.d(TAG, "onSensorChanged: 摇动");
                            mHandler.obtainMessage(START_SHAKE).sendToTarget();  // 摇晃开始
                            Thread.sleep(500);
                            mHandler.obtainMessage(AGAIN_SHAKE).sendToTarget(); // 再次震动
                            Thread.sleep(500);
                            mHandler.obtainMessage(END_SHAKE).sendToTarget(); // 摇晃结束
                        } catch (InterruptedException e) {
                            // If the thread is interrupted, the later messages are not posted, so
                            // END_SHAKE never runs and isShake keeps its true value.
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        }
    }

    /**
     * Reads and changes the activity's private fields directly. The activity is taken from the
     * weak reference once, in the constructor, and kept in mActivity.
     */
    private static class MyHandler extends Handler {
        private WeakReference<YaoyiYaoNewActivity> mReference;
        private YaoyiYaoNewActivity mActivity;

        public MyHandler(YaoyiYaoNewActivity activity) {
            mReference = new WeakReference<>(activity);
            if (mReference != null) mActivity = mReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_SHAKE:
                    // Together with AGAIN_SHAKE, this gives two 300 ms vibrations about 500 ms
                    // apart.
                    mActivity.mVibrator.vibrate(300);
                    mActivity.mSoundPool.play(mActivity.mWeiChatAudio, 1, 1, 0, 0, 1f);
                    mActivity.ivShouji.startAnimation(mActivity.myAlphaAnimation);
                    mActivity.startAnim();
                    break;
                case AGAIN_SHAKE:
                    mActivity.mVibrator.vibrate(300);
                    break;
                case END_SHAKE:
                    // Ends the start sound before playing the success one. Resetting isShake here
                    // lets the next spike start a new cycle.
                    mActivity.mSoundPool.stop(mActivity.mWeiChatAudio);
                    mActivity.mSoundPool.play(mActivity.mWeiChatSuccess, 1, 1, 0, 0, 1f);
                    mActivity.isShake = false;
                    mActivity.myAlphaAnimation.cancel();
                    mActivity.visibleSuccessView();
                    break;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Start state: the start view and its child are visible, and the success and failure views are
     * hidden.
     */
    private void startAnim() {
        startView.setVisibility(View.VISIBLE);
        rlStartChild.setVisibility(View.VISIBLE);
        successView.setVisibility(View.GONE);
        failedView.setVisibility(View.GONE);
    }

    /**
     * Result state: only the success view is visible.
     */
    private void visibleSuccessView() {
        startView.setVisibility(View.GONE);
        rlStartChild.setVisibility(View.GONE);
        successView.setVisibility(View.VISIBLE);
        failedView.setVisibility(View.GONE);
    }

    private void visibleFailedView() {
        startView.setVisibility(View.VISIBLE);
        rlStartChild.setVisibility(View.GONE);
        successView.setVisibility(View.GONE);
        failedView.setVisibility(View.VISIBLE);
    }

    /**
     * The back arrow and the header's "历史" text both use this activity as their click listener
     * (set in initViews).
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.goBack:
                finish();
                break;
            case R.id.head_tvBeizhu:   // 摇一摇历史记录
                startActivity(new Intent(this, YaoHistoryActivity.class));
                break;
        }
    }
}
