/*
 * Builds and runs a form screen for a decoration patrol check opened by scanning a code. The
 * screen has a scrolling column of read-only rows, a free-text situation field, a horizontal strip
 * of picked images and a fixed bottom "完成" button. The host passed in must implement
 * IDecorationCheckImpl, because every submission goes through it. setDetailObj must be called
 * before the button does anything: it stores the detail object and fills the rows. When images
 * have been picked, the button passes their paths to impl.commitImg, and the public
 * commitOrderWithImg builds the submission with attachment ids. Without images, commitOrder
 * submits at once.
 */
package com.pelrolio.palmtoplib.ui.activity.code.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CodeDecorationCheckDetailObject;
import com.pelrolio.palmtoplib.bean.model.Items;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

/**
 * des:扫码装修巡查
 */
public class CodeDecorationCheckViewHolder extends BaseViewHolder {
    /*添加图片*/
    public static final int REQUEST_CODE_IMAGE = 102;
    /**
     * The host cast to the patrol interface; the submit and commitImg calls go through it.
     */
    private IDecorationCheckImpl impl;
    /**
     * Rows made by getItemFix; findLabel reaches each row's value TextView to fill it.
     */
    private View mItem1;
    private View mItem2;
    private View mItem3;
    private View mItem4;
    private View mItem5;
    private View mItem6;
    //7图片
    private View mItem7;

    /**
     * Stays null until setDetailObj receives a non-null object, and while it is null the bottom
     * button ignores clicks.
     */
    private CodeDecorationCheckDetailObject detailObject;

    //图片上传的适配器
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    /**
     * The image strip and its divider start hidden and only show when fillSubImageList receives a
     * non-empty list.
     */
    private RecyclerView mRecyclerView;
    private View mRecyclerViewLine;

    /**
     * Kept as a field so that both commit methods can read the typed situation text.
     */
    private LeftTextBottomEditHavStarBuilder situationEditext;
    private String ObjectID = "";


    public CodeDecorationCheckViewHolder(Context mContext, IBaseViewImpl baseViewImpl) {
        super(mContext, baseViewImpl);
        // Throws ClassCastException if the host does not implement IDecorationCheckImpl.
        this.impl = (IDecorationCheckImpl) baseViewImpl;

        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        // When the adapter reports that its last image was deleted, the strip and divider are
        // hidden again; the null check covers a callback arriving before initView has built them.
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
        LinearLayout contentLL = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
        contentLL.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView mNestedScrollView = new NestedScrollView(mContext);
        // The scroll area's height is the full-height rate minus 0.266 of the width rate minus the
        // status bar, so the bottom menu added after it stays on screen below the scrolling
        // content.
        ui.setParams(mNestedScrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));

        contentLL.addView(mNestedScrollView);

        //全部内容
        LinearLayout allContentLL = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
        mNestedScrollView.addView(allContentLL);

        // Each row starts with an empty value and gets its text later from setDetailObj.
        mItem1 = getItemFix(ui, "装修申报", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        allContentLL.addView(mItem1);
        allContentLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), 0)),
                0xFFCCCCCC));


        mItem2 = getItemFix(ui, "巡查负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        allContentLL.addView(mItem2);
        allContentLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), 0)),
                0xFFCCCCCC));

        mItem3 = getItemFix(ui, "计划巡查日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        allContentLL.addView(mItem3);
        allContentLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), 0)),
                0xFFCCCCCC));

        mItem4 = getItemFix(ui, "巡查状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        allContentLL.addView(mItem4);
        allContentLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), 0)),
                0xFFCCCCCC));


        // The patrol-date row is filled with today's date, not with a value from the detail
        // object.
        mItem6 = getItemFix(ui, "巡查日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        allContentLL.addView(mItem6);
        allContentLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), 0)),
                0xFFCCCCCC));
        // The star is turned off, so the field is marked as not required, and nothing here checks
        // that it is non-empty before submitting.
        situationEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        allContentLL.addView(situationEditext.create().isShowStar(false)
                .setLabelText("巡查情况").setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输巡查情况")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());


        // A plain label row; no click handler is attached to it here.
        mItem7 = getItemFix(ui, "查看图片", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        allContentLL.addView(mItem7);
        allContentLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), 0)),
                0xFFCCCCCC));

        mRecyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xFFCCCCCC);
        mRecyclerViewLine.setVisibility(View.GONE);
        allContentLL.addView(mRecyclerViewLine);

        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xFFF3F3F3);
        mRecyclerView.setVisibility(View.GONE);
        // A horizontal list whose height is 0.25 of the width rate, so thumbnails scroll sideways.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, UIUtils.getWR(mContext, 0.25f)));
        allContentLL.addView(mRecyclerView);


        // Added to contentLL after the scroll view rather than inside it, so the button stays
        // fixed at the bottom.
        gBottomMenu(contentLL);

        return contentLL;
    }


    private void gBottomMenu(LinearLayout contentLL) {
        // Zero arguments select the default colours in getMenuItem.
        LinearLayout item1 = getMenuItem("完成", 0, 0);
        View line1 = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), 0xFFCCCCCC);
        View btnListLL = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(item1)
                .build();

        contentLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xFFCCCCCC));
        contentLL.addView(btnListLL);
    }


    private LinearLayout getMenuItem(String btnText, int leftDr, int bgRes) {
        // leftDr is used as the background colour, and 0 selects 0xFF56BBED; bgRes is used as the
        // text colour, and 0 selects white.
        LinearLayout LL = ui.gLinearLayout(mContext, CommonUI.VERTICAL, leftDr == 0 ? 0xFF56BBED : leftDr, Gravity.CENTER_VERTICAL);
        ui.setParams(LL, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));

        TextView v = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER),
                btnText, Gravity.CENTER, bgRes == 0 ? 0xFFFFFFFF : bgRes);
        ui.setTextSie(15f, v);

        LL.addView(v);
        LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicks before setDetailObj do nothing, which keeps the commit paths from reading
                // a null detailObject.
                if (detailObject != null) {

                    // Non-empty image list: the paths go to the host first. Empty or null list:
                    // the record is submitted directly without attachments.
                    ArrayList<String> imgUrlList = imageListRecyclerViewAdapter.getDatas();
                    if (imgUrlList != null && imgUrlList.size() > 0) {
                        impl.commitImg(imgUrlList);
                    } else {
                        commitOrder();
                    }

                }
            }
        });
        return LL;
    }

    public void setDetailObj(CodeDecorationCheckDetailObject detailObject) {
        if (detailObject != null) {
            this.detailObject = detailObject;
            // The rows are filled in layout order; a null getter result leaves the row showing no
            // text.
            findLabel(mItem1).setText(this.detailObject.getDecorationProjectName());
            findLabel(mItem2).setText(this.detailObject.getManager());
            findLabel(mItem3).setText(this.detailObject.getPlanPatrolDate());
            findLabel(mItem4).setText(this.detailObject.getStatusText());
            // Today's date formatted as yyyy-MM-dd.
            findLabel(mItem6).setText(CommonUtils.getTime(new Date(), "yyyy-MM-dd"));
        }
    }

    private TextView findLabel(View v) {
        // Assumes every row built by getItemFix contains a TextView with id btn; otherwise the
        // cast or a later setText fails.
        return (TextView) v.findViewById(R.id.btn);
    }

    /**
     * 提交巡查，不带图片
     */
    private void commitOrder() {
        // A loading indicator is shown here and is not dismissed in this class.
        LoadingUtils.showLoading(mContext);
        Items params = new Items();
        params.setId(detailObject.getPatrolRegisterId());
        // The text is sent as typed; an empty field is submitted as an empty string.
        params.setSituation(situationEditext.getEditText().getText().toString());
        // The patroller is the userId string stored in preferences.
        params.setPatroller(PreferencesUtils.getFieldStringValue("userId"));
        impl.submit(params);
    }

    /**
     * 提交巡查，带图片
     */
    public void commitOrderWithImg(ArrayList<String> array) {
        // Requires detailObject to be set, because getPatrolRegisterId is called on it directly.
        // Unlike commitOrder, it shows no loading indicator.
        Items params = new Items();
        params.setId(detailObject.getPatrolRegisterId());
        params.setSituation(situationEditext.getEditText().getText().toString());
        params.setPatroller(PreferencesUtils.getFieldStringValue("userId"));
        // The ids passed in are attached as they are; the situation and patroller come from the
        // same sources as in commitOrder.
        params.setAttachIds(array);
        impl.submit(params);
    }

    @Override
    protected void initToolBar(View toolBar) {
        // Both the title bar callback and the left area's click listener finish the hosting
        // activity.
        TitleBarHolder holder = new TitleBarHolder(toolBar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();//点击左边
            }
        });

        holder.mTitle.setText("扫码装修巡查");//标题
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        holder.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        holder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用相机之前检查可添加图片的数量，若不可以添加则弹吐司
                int canInsertDataSize = imageListRecyclerViewAdapter.getCanInsertDataSize();
                // Zero remaining slots in the adapter means no more images can be added, so a
                // toast naming a limit of 10 is shown instead of opening the picker.
                if (canInsertDataSize == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                } else {
                    // Opens the picker with its maximum set to the remaining slots, three
                    // thumbnails per row and camera capture allowed. The result goes to the
                    // activity's onActivityResult under request code 102.
                    SImagePicker
                            .from(castAct(mContext))
                            .maxCount(canInsertDataSize)
                            .rowCount(3)
                            .pickMode(1)
                            .showCamera(true)
                            .forResult(REQUEST_CODE_IMAGE);
                }
            }
        });

    }

    //填充子图片列表
    public void fillSubImageList(List<String> pics) {
        // The adapter is attached again on each call, so the strip is bound even if this is the
        // first fill.
        mRecyclerView.setAdapter(imageListRecyclerViewAdapter);

        if (pics == null || pics.size() == 0) {
            // A null or empty list clears the adapter and hides the strip, matching the state
            // after the last image is deleted.
            imageListRecyclerViewAdapter.clearData();
            //隐藏图片列表
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerViewLine.setVisibility(View.GONE);
        } else {
            //显示图片列表
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerViewLine.setVisibility(View.VISIBLE);
            // The new paths are handed to the adapter after the strip is made visible.
            imageListRecyclerViewAdapter.setDatas(pics);
        }

    }


}
