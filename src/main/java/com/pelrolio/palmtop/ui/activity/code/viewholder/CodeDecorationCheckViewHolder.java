/*
 * Builds and runs the scan-code decoration patrol screen: a scrollable column of read-only rows
 * (declaration, patrol leader, planned date, status, patrol date), a free-text situation field, a
 * hidden horizontal image strip, and a fixed bottom "完成" bar. The host, which must implement
 * IDecorationCheckImpl, fills the rows through setDetailObj and the strip through
 * fillSubImageList, and the title-bar camera icon opens the image picker under REQUEST_CODE_IMAGE.
 * Tapping the bottom bar does nothing until setDetailObj has stored a detail object. After that it
 * calls impl.commitImg when images are listed, or submits straight through commitOrder.
 * commitOrderWithImg submits the same fields plus attachment ids.
 */
package com.pelrolio.palmtop.ui.activity.code.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CodeDecorationCheckDetailObject;
import com.pelrolio.palmtop.bean.model.Items;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

/**
 * 扫码装修巡查的页面
 * 实现类  IDecorationCheckImpl
 */

public class CodeDecorationCheckViewHolder extends BaseViewHolder {
    private RecyclerView mRecyclerView;
    private View mRecyclerViewLine;
    private View mItem1;
    private View mItem2;
    private View mItem3;
    private View mItem4;
    private View mItem5;
    private LeftTextBottomEditHavStarBuilder situationEditext;
    private View mItem6;
    private View mItem7;
    private View mItem8;
    private LinearLayout mPiece3;
    private View mM4;
    private String ObjectID = "";
    private IDecorationCheckImpl impl;
    /**
     * Stays null until setDetailObj receives a non-null object; the finish tap checks it, and both
     * commit methods read its patrol register id without checking.
     */
    private CodeDecorationCheckDetailObject detailObject;

    /**
     * Created in the constructor and holds the picked image paths; its remaining capacity limits
     * the picker, and whether it holds any paths decides which submit path the finish tap takes.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    /**
     * Passed to the picker's forResult, so the picker result comes back to the activity under this
     * code.
     */
    public static final int REQUEST_CODE_IMAGE = 102;

    public CodeDecorationCheckViewHolder(@NonNull Context context, @NonNull IBaseViewImpl ibase) {
        super(context, ibase);
        // The cast throws ClassCastException if the view implementation passed in does not
        // implement IDecorationCheckImpl.
        impl = (IDecorationCheckImpl) ibase;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        // When the user deletes the last image, the strip and its divider collapse again; the null
        // check covers a delete before initView has created them.
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                if (mRecyclerView != null && mRecyclerViewLine != null) {
                    mRecyclerViewLine.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView mScroll = new NestedScrollView(mContext);
        // The scroll area gets a fixed height with weight 0, not MATCH_PARENT. It subtracts a
        // width-based amount and the status bar height from the full height, leaving room below
        // for the bottom bar that gBottomMenu appends to root.
        ui.setParams(mScroll, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0.0f, null, Gravity.NO_GRAVITY));
        root.addView(mScroll);
        LinearLayout mScrollRoot = ui.gLinearLayout(mContext, 0, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, 0);
        mScroll.addView(mScrollRoot);

        // Each row starts with an empty value; setDetailObj later writes into the TextView with id
        // R.id.btn inside it, so every row built here must contain that id.
        mItem1 = getItemFix(ui, "装修申报", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mScrollRoot.addView(mItem1);
        mScrollRoot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        mItem2 = getItemFix(ui, "巡查负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mScrollRoot.addView(mItem2);
        mScrollRoot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem3 = getItemFix(ui, "计划巡查日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mScrollRoot.addView(mItem3);
        mScrollRoot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        mItem4 = getItemFix(ui, "巡查状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mScrollRoot.addView(mItem4);
        mScrollRoot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //  巡查日期
        mItem6 = getItemFix(ui, "巡查日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mScrollRoot.addView(mItem6);
        mScrollRoot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        // Kept as a field because both commit methods read its text at submit time.
        situationEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        mScrollRoot.addView(situationEditext.create()
                .isShowStar(false)
                .setLabelText("巡查情况").setLabelTextSize(15.0f)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输巡查情况")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());

        mItem8 = getItemFix(ui, "查看图片", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mScrollRoot.addView(mItem8);
        mScrollRoot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        // The divider and the strip below start GONE and become visible only when fillSubImageList
        // receives a non-empty list.
        mRecyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        mRecyclerViewLine.setVisibility(View.GONE);
        mScrollRoot.addView(mRecyclerViewLine);

        //初始化RecyclerView
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xfff3f3f3);
        mRecyclerView.setVisibility(View.GONE);
        // A horizontal linear layout makes the images scroll sideways in a single row whose height
        // comes from UIUtils.getWR with 0.25.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.25f)));
        mScrollRoot.addView(mRecyclerView);

        // Added after the scroll view, so the bottom bar sits outside the scrolling area and stays
        // in place while the rows scroll.
        gBottomMenu(root);
        return root;
    }


    /**
     * Builds the bottom action bar: a full-width divider, then a row holding the single finish
     * item. line3 is created but never added to any layout.
     */
    private void gBottomMenu(LinearLayout root) {
        mPiece3 = getMenuItem("完成", 0, 0);


        View line3 = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f),
                ViewGroup.LayoutParams.MATCH_PARENT, null), Color.LTGRAY);


        mM4 = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, Gravity.NO_GRAVITY)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(mPiece3)
                .build();

        root.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        root.addView(mM4);
    }

    @NonNull
    private LinearLayout getMenuItem(String text, int color, int text_color) {
        LinearLayout piece3 = ui.gLinearLayout(mContext, LinearLayout.HORIZONTAL, color == 0 ? 0xff56bbed : color, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f, null, Gravity.CENTER), text, Gravity.CENTER, text_color == 0 ? 0xffffffff : text_color);
        ui.setTextSie(15.0f, piece3_tv);
        piece3.addView(piece3_tv);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //上传附件
                if (detailObject != null) {
                    // A non-empty image list goes through impl.commitImg, so the attachments can
                    // be sent before the form. An empty or null list submits the form directly
                    // with no attachment ids.
                    ArrayList<String> imageList = imageListRecyclerViewAdapter.getDatas();
                    if (imageList != null && imageList.size() > 0){
                        impl.commitImg(imageList);
                    }else {
                        commitOrder();
                    }
                }
            }
        });
        return piece3;
    }

    /**
     * A null argument is ignored, so the previous detail object and the row texts stay as they
     * were.
     */
    public void setDetailObj(CodeDecorationCheckDetailObject object) {
        if (object != null) {
            detailObject = object;
            findLabel(mItem1).setText(detailObject.getDecorationProjectName());
            findLabel(mItem2).setText(detailObject.getManager());
            findLabel(mItem3).setText(detailObject.getPlanPatrolDate());
            findLabel(mItem4).setText(detailObject.getStatusText());
            // Formats the current date with the pattern yyyy-MM-dd; this value is only displayed
            // and is not copied into the submitted Items.
            findLabel(mItem6).setText(CommonUtils.getTime(new Date(), "yyyy-MM-dd"));
        }
    }

    private TextView findLabel(View parent) {
        // findViewById returns null when the row has no R.id.btn view, so the setText calls in
        // setDetailObj would then throw.
        return (TextView) parent.findViewById(R.id.btn);
    }

    private void commitOrder() {
        // This path shows the loading indicator itself before submitting; commitOrderWithImg does
        // not call it.
        LoadingUtils.showLoading(mContext);
        Items param = new Items();
        param.setId(detailObject.getPatrolRegisterId());
        param.setSituation(situationEditext.getEditText().getText().toString());
        // The patroller id is the "userId" value read from preferences, not a field of the detail
        // object.
        param.setPatroller(PreferencesUtils.getFieldStringValue("userId"));
        impl.submit(param);
    }

    /**
     * Builds the same Items as commitOrder plus attachIds. detailObject must already be set, or
     * getPatrolRegisterId throws NullPointerException.
     */
    public void commitOrderWithImg(ArrayList<String> attachIds) {
        Items param = new Items();
        param.setId(detailObject.getPatrolRegisterId());
        param.setSituation(situationEditext.getEditText().getText().toString());
        param.setPatroller(PreferencesUtils.getFieldStringValue("userId"));
        param.setAttachIds(attachIds);
        impl.submit(param);
    }

    @Override
    protected void initToolBar(View v) {
        // Both the Action1 callback and the left title area finish the activity that castAct
        // returns from the context.
        TitleBarHolder mTitleBar = new TitleBarHolder(v, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText("扫码装修巡查");
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The remaining free slots in the adapter; 0 means the list is full, so the picker
                // is not opened and a toast says at most 10 images are allowed.
                int size = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (size == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                    return;
                }
                // maxCount is set to the remaining slots; if the adapter already holds 7 of its 10
                // images, size is 3 and the picker lets the user choose 3.
                SImagePicker.from(castAct(mContext))
                        .maxCount(size)
                        .rowCount(3)
                        .pickMode(1)
                        .showCamera(true)
                        .forResult(REQUEST_CODE_IMAGE);
            }
        });
    }

    /**
     * 扫码装修巡查 填入上传的子图片列表
     */
    public void fillSubImageList(List<String> pathList) {
        // The adapter is attached again on every call. A null or empty list clears the adapter and
        // hides the strip and divider. Any other list is passed to setDatas and makes them
        // visible.
        mRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (pathList != null && pathList.size() != 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerViewLine.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(pathList);
        } else {
            imageListRecyclerViewAdapter.clearData();
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerViewLine.setVisibility(View.GONE);
        }
    }

}
