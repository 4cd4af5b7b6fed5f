/*
 * A ProgressDialog with its own layout showing a looping frame animation and a tip text. The
 * layout views are looked up in onCreate, which Android runs when the dialog is first shown, so
 * setContent can be used only after that. The resid must point to an animation-list drawable,
 * because initData casts the ImageView background to AnimationDrawable.
 */
package com.pelrolio.palmtoplib.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;

public class CustomProgressDialog extends ProgressDialog {

    private Context mContext;
    // 提示语
    private String mLoadingTip;
    // 提示的View
    private TextView mLoadingTv;
    private String oldLoadingTip;
    private int count = 0;
    private ImageView mImageView;
    private AnimationDrawable mAnimation;
    private int mResid;

    /**
     * @param context
     * @param tip        出现的提示语
     * @param showCancel 点击外部是否可以取消
     * @param resid      加载动画资源
     */
    public CustomProgressDialog(Context context, String tip, boolean showCancel, int resid) {
        super(context, R.style.DialogStyle);
        mContext = context;
        mLoadingTip = tip;
        mResid = resid;
        // showCancel controls only touches outside the dialog; the back key setting is not changed
        // here.
        setCanceledOnTouchOutside(showCancel);
    }

    /**
     * 点击外部可以取消
     *
     * @param context
     * @param tip        出现的提示语
     * @param resid      加载动画资源
     */
    public CustomProgressDialog(Context context, String tip, int resid) {
        super(context, R.style.DialogStyle);
        mContext = context;
        mLoadingTip = tip;
        mResid = resid;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        mImageView.setBackgroundResource(mResid);
        mAnimation = (AnimationDrawable) mImageView.getBackground();
        // Starting is posted to the view's queue so it runs after the view is attached; starting
        // the animation directly in onCreate may leave it on its first frame.
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                mAnimation.start();
            }
        });

        mLoadingTv.setText(mLoadingTip);
    }

    /**
     * 设置进度条提示内容
     *
     * @param content
     */
    public void setContent(String content) {
        mLoadingTv.setText(content);
    }

    private void initView() {
        setContentView(R.layout.prinero_loading_test);
        mLoadingTv = (TextView) findViewById(R.id.tipTextView);
        mImageView = (ImageView) findViewById(R.id.loading_img);
    }

}
