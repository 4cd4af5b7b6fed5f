/*
 * Detects a shake from the accelerometer and answers it with two short vibrations and a swinging
 * image. The sensor listener is registered in onResume and removed in onPause, so shakes are only
 * seen while the screen is in front. When any axis exceeds the threshold and no shake is in
 * progress, a worker thread posts three messages half a second apart to MyHandler, which handles
 * them on the main thread. The isShake flag is set on detection and cleared by the last message,
 * so overlapping shakes cannot start a second sequence. The header text opens YaoHistoryActivity.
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
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;

import java.lang.ref.WeakReference;

public class YaoYiYaoActivity extends BaseActivity implements SensorEventListener {

    private static final String TAG = "YaoYiYaoActivity";
    /**
     * The shake thread sends these in order, 500 ms apart: START vibrates and starts the
     * animation, AGAIN vibrates once more, and END clears isShake.
     */
    private static final int START_SHAKE = 0x01;
    private static final int AGAIN_SHAKE = 0x02;
    private static final int END_SHAKE = 0x03;
    private int mWeiChatAudio;
    private SensorManager mSensorManager;
    private Vibrator mVibrator;
    /**
     * True from the moment a shake is detected until END_SHAKE is handled, about one second later.
     */
    private boolean isShake = false;
    private ImageView ivLoading;
    private Animation myAlphaAnimation;
    private MyHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yao_yi_yao);
        initViews();
        // Created in onCreate on the main thread, so its messages are handled there. It exists
        // before onResume registers the sensor, and that sensor path is the only code that uses
        // it.
        mHandler = new MyHandler(this);

        //初始化声音
        new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);

        // 震动服务
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    private void initViews() {
        TextView tvTitle = findViewById(R.id.head_tvTitle);
        tvTitle.setText("摇一摇");

        TextView tvHistory = findViewById(R.id.head_tvBeizhu);
        tvHistory.setVisibility(View.VISIBLE);
        tvHistory.setText("历史");
        tvHistory.setOnClickListener(this);

        findViewById(R.id.goBack).setOnClickListener(this);

        LinearLayout linearLayout = findViewById(R.id.yao_llQuan);
        TextView tvNull = findViewById(R.id.yao_tvNull);

        ivLoading = findViewById(R.id.yao_ivLoading);

        // Swings between -30 and 30 degrees about a pivot at the image's horizontal center and
        // bottom edge, so the image rocks back and forth on its base.
        myAlphaAnimation = new RotateAnimation(-30,30,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,1f);
        myAlphaAnimation.setRepeatCount(Animation.INFINITE);//无限重复
        myAlphaAnimation.setDuration(1500);//每次摆动的时长
        myAlphaAnimation.setInterpolator(new LinearInterpolator());//不停顿
        myAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获得传感器的管理器
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // 给传感器的管理器添加listener
        if (mSensorManager != null) {
            Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                // Registering again on each resume is balanced by the unregister in onPause.
                mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    protected void onPause() {
        // 注销传感器的管理器
        if (mSensorManager != null) {
            // Stops all sensor callbacks to this activity while it is paused.
            mSensorManager.unregisterListener(this);
        }
        super.onPause();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[SensorManager.DATA_X];
            float y = event.values[SensorManager.DATA_Y];
            float z = event.values[SensorManager.DATA_Z];

            // Readings are in m/s² and include gravity of about 9.8, so a phone at rest stays
            // below 17 on every axis and only a firm movement crosses it. For example, x = -18
            // passes, because the absolute value is compared.
            int medumValue = 17;

            if (Math.abs(x) > medumValue || Math.abs(y) > medumValue || Math.abs(z) > medumValue) {
                // Only the first reading over the threshold starts a sequence; later readings
                // during the same second see isShake true and are ignored.
                if (!isShake) {
                    isShake = true;
                    // The timing runs on a separate thread so the sleeps never block the main
                    // thread. The work is handed back through the handler because the vibrator and
                    // the views are used in handleMessage.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Log.d(TAG, "onSensorChanged: 摇动");
                                mHandler.obtainMessage(START_SHAKE).sendToTarget();
                                Thread.sleep(500);
                                mHandler.obtainMessage(AGAIN_SHAKE).sendToTarget();
                                Thread.sleep(500);
                                mHandler.obtainMessage(END_SHAKE).sendToTarget();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.goBack:
                finish();
                break;
            case R.id.head_tvBeizhu:
                startActivity(new Intent(this, YaoHistoryActivity.class));
                break;
        }
    }

    /**
     * Reads the activity from the weak reference once, in the constructor. handleMessage then uses
     * that stored mActivity to reach the vibrator, the image, the animation and the isShake flag.
     */
    private static class MyHandler extends Handler {

        private WeakReference<YaoYiYaoActivity> mReference;
        private YaoYiYaoActivity mActivity;

        public MyHandler(YaoYiYaoActivity activity) {
            mReference = new WeakReference<>(activity);
            if (mReference != null) {
                mActivity = mReference.get();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_SHAKE:
                    // 开始震动
                    mActivity.mVibrator.vibrate(300);

                    // The animation repeats without end, so the image keeps swinging after the
                    // message sequence finishes.
                    mActivity.ivLoading.startAnimation(mActivity.myAlphaAnimation);
                    break;
                case AGAIN_SHAKE:
                    // 再次震动
                    mActivity.mVibrator.vibrate(300);
                    break;
                case END_SHAKE:
                    // 震动结束
                    mActivity.isShake = false;
                    break;
            }
        }
    }
}
