/*
 * Builds and fills a read-only detail screen for an article-move registration record, with cancel
 * and confirm handed back to the host. initView lays out a vertical root holding a fixed-height
 * NestedScrollView of labelled rows, an image section and a two-button bottom bar. Every edit
 * field created through a builder is made non-focusable, so the fields only display values.
 * setDetailObj copies the record into those rows, collects attachment URLs and resizes the scroll
 * view for the push case. fillSubImageList then feeds the collected URLs to the horizontal image
 * list; both methods dereference views that only exist after initView has run.
 */
package com.pelrolio.palmtoplib.ui.activity.articlemregist.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ArticleMoveDetailObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.visitorlet.viewholder.IVisitorLetImpl;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.Util;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

/**
 * Screen holder whose host callbacks (cancel, confirm) go through impl. The layout is built in
 * code rather than inflated, so each row is created, styled and added in the order it appears on
 * screen.
 */
public class ArticleMoveRegistDetailViewHolder extends BaseViewHolder{
    /**
     * Builders whose edit texts show record values: mV0 the work-order number, mV1 the customer
     * name, mV2 the person in charge, mV3 that person's phone, mV4 their ID number, mV5 the plate
     * number and mV9 the arrears note.
     */
    private LeftTextRightEditHavStarBuilder mV0, mV1, mV2, mV3, mV4, mV5, mV9;//View
    private LeftTextBottomEditHavStarBuilder mLtbeV1;//View
    /**
     * Rows made by getItemFix whose TextView with id btn (see findLabel) receives the project,
     * building, house, move date, status and registration time, in that order from mItem1 to
     * mItem6.
     */
    private View mItem1, mItem2, mItem3, mItem4, mItem5, mItem6;//View

    private NestedScrollView mScrollView;

    private LinearLayout mPiece3;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;//实例化自己的图片adapter
    private RecyclerView mRecyclerView;
    private View mRecyclerViewLine;

    /**
     * Handed to impl.confirm when the confirm button is tapped; it stays null until setDetailObj
     * is called.
     */
    private String mOrderId;

    private IVisitorLetImpl impl;

    //附件列表
    private ArrayList<String> mPathList = new ArrayList<>();
    /**
     * Filled together with mPathList in setDetailObj, one attachment ID per URL, so index i in
     * both lists refers to the same attachment.
     */
    private ArrayList<String> mGuidList = new ArrayList<>();
    private LeftTextRightTextBuilder imageBuilder;
    /**
     * Stays null until setDetailObj receives a non-null record; the image-row click handler checks
     * for that null before reading the ID.
     */
    ArticleMoveDetailObject detailObject;

    public ArticleMoveRegistDetailViewHolder(Context mContext, IBaseViewImpl impl) {
        super(mContext, impl);
        // The host must implement IVisitorLetImpl, because cancel and confirm are only reachable
        // through this cast; any other IBaseViewImpl throws ClassCastException here.
        this.impl = (IVisitorLetImpl) impl;

        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // The adapter can report the last image gone before initView has created these
                // views, so both are checked for null before they are hidden.
                if (mRecyclerView != null && mRecyclerViewLine != null) {
                    mRecyclerViewLine.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected View initView() {
        LinearLayout mLinearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        mLinearLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));


        //scrollview lv1
        mScrollView = new NestedScrollView(mContext);

        // The scroll view gets a fixed height: full height minus one bottom-bar height (0.133 of
        // the width rate) minus the status bar. For example, 1920 - 143 - 60 = 1717. This leaves
        // room for the menu bar added by gBottomMenu.
        ui.setParams(mScrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.133f) - getStatusBarHeight(mContext), 0.0f, null, 0));
        mLinearLayout.addView(mScrollView);

        //lv2
        LinearLayout mLinearLayout1 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // NestedScrollView accepts a single direct child, so every row below goes into this inner
        // vertical layout and the scroll view scrolls it as one block.
        mScrollView.addView(mLinearLayout1);


        mV0 = new LeftTextRightEditHavStarBuilder(mContext);
        mLinearLayout1.addView(mV0.create().setLabelText("工单编号").setEditType(InputType.TYPE_CLASS_NUMBER).setEditHint("请输入工单编号")
                .isShowStar(false).isShowArrow(false).requestFocus(true).build());
        // The builder asked for focus, but focus is switched off after build so the field never
        // opens a keyboard and only shows what setDetailObj writes; the same step follows each
        // builder below.
        mV0.getEditText().setFocusable(false);
        // Thin grey divider, 0.0018 of the width rate high and inset 0.037 of the width rate on
        // both sides; the same call recurs between rows.
        mLinearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        // The empty value passed here is replaced later through findLabel(mItem1) once the record
        // arrives.
        mItem1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        mLinearLayout1.addView(mItem1);
        mLinearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        mItem2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        mLinearLayout1.addView(mItem2);
        mLinearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        mItem3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        mLinearLayout1.addView(mItem3);
        // A 0.037-high light-grey padding block, used instead of a divider to separate groups of
        // rows.
        mLinearLayout1.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        mV1 = new LeftTextRightEditHavStarBuilder(mContext);
        mLinearLayout1.addView(mV1.create().setLabelText("顾客姓名").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入顾客姓名")
                .isShowStar(false).isShowArrow(false).requestFocus(true).build());
        mV1.getEditText().setFocusable(false);
        mLinearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        mV2 = new LeftTextRightEditHavStarBuilder(mContext);
        mLinearLayout1.addView(mV2.create().setLabelText("负责人").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入负责人")
                .isShowStar(false).isShowArrow(false).requestFocus(true).build());
        mV2.getEditText().setFocusable(false);
        mLinearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        mV3 = new LeftTextRightEditHavStarBuilder(mContext);
        mLinearLayout1.addView(mV3.create().setLabelText("负责人电话").setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入负责人电话")
                .isShowStar(false).isShowArrow(false).requestFocus(true).build());
        mV3.getEditText().setFocusable(false);
        mLinearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        mV4 = new LeftTextRightEditHavStarBuilder(mContext);
        mLinearLayout1.addView(mV4.create().setLabelText("负责人身份证号").setEditType(InputType.TYPE_CLASS_NUMBER).setEditHint("请输入负责人身份证号")
                .isShowStar(false).isShowArrow(false).requestFocus(true).build());
        mV4.getEditText().setFocusable(false);
        mLinearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        mItem4 = getItemFix(ui, "搬迁日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mLinearLayout1.addView(mItem4);
        mLinearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        mV5 = new LeftTextRightEditHavStarBuilder(mContext);
        mLinearLayout1.addView(mV5.create().setLabelText("搬迁车牌号").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入车牌号")
                .isShowStar(false).isShowArrow(false).requestFocus(true).build());
        mV5.getEditText().setFocusable(false);
        mLinearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        mV9 = new LeftTextRightEditHavStarBuilder(mContext);
        mLinearLayout1.addView(mV9.create().setLabelText("是否欠费").setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入缴费情况").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        mV9.getEditText().setFocusable(false);
        mLinearLayout1.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        mLtbeV1 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Multi-line field with its label above the edit area, used for the goods list; it is made
        // non-focusable at 163, after its divider has been added.
        mLinearLayout1.addView(mLtbeV1.create().isShowStar(false).setLabelText("物品清单").setLabelTextSize((float) 15.0).setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入物品清单").setEditMargin(
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))
                )
                .build());
        mLinearLayout1.addView(
                ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc)
        );
        mLtbeV1.getEditText().setFocusable(false);

        mItem5 = getItemFix(ui, "工单状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mLinearLayout1.addView(mItem5);
        mLinearLayout1.addView(
                ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc)
        );

        mItem6 = getItemFix(ui, "登记时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mLinearLayout1.addView(mItem6);
        mLinearLayout1.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        imageBuilder = new LeftTextRightTextBuilder(mContext);
        // Clickable row that opens the image list screen; setDetailObj later rewrites its left
        // label to include the image count.
        View mLeftRighttextView = imageBuilder.create().setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f)).setLabel2TextAndColor("更多", 0xff999999).build();
        mLinearLayout1.addView(mLeftRighttextView);
        mLeftRighttextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation uses the record's own ID rather than mOrderId, so taps do nothing
                // until a record with a non-empty ID has been set.
                if (detailObject != null && detailObject.getID() != null && !detailObject.getID().equals("")) {
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                            .withString("orderId", detailObject.getID()).navigation();
                }
            }
        });
        // The divider and the RecyclerView start hidden and are shown only when fillSubImageList
        // finds at least one URL.
        mRecyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc);
        mRecyclerViewLine.setVisibility(View.GONE);
        mLinearLayout1.addView(mRecyclerViewLine);
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xfff3f3f3);
        mRecyclerView.setVisibility(View.GONE);
        // Horizontal list whose height is 0.25 of the width rate, so thumbnails scroll sideways
        // inside a single strip.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.25f)));
        mLinearLayout1.addView(mRecyclerView);
        // Two padding blocks in a row give a double-height grey gap at the end of the scrolling
        // content.
        mLinearLayout1.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        mLinearLayout1.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));


        // The bottom menu is added to the outer root after the scroll view, so it sits below it;
        // the scroll view's fixed height is what leaves it room on screen.
        gBottomMenu(mLinearLayout);
        return mLinearLayout;
    }

    private void gBottomMenu(LinearLayout lv1) {
        LinearLayout cancelItem = getMenuItem("取消", 0, 0);

        LinearLayout confirmItem = getMenuItem("确认放行", 0, 0);

        // White vertical line, 0.0018 of the width rate wide, placed between the two buttons.
        View dividerLine = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), LinearLayout.LayoutParams.MATCH_PARENT, null), 0xffffffff);//分割线

        View mLeftRightAnyView04 = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(cancelItem, dividerLine, confirmItem)
                .build();
        // Added before the button row, so this grey line sits directly above the buttons.
        lv1.addView(
                ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc)
        );
        cancelItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                impl.cancle();
            }
        });

        confirmItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mOrderId is read at click time, so the value from the latest setDetailObj call
                // is sent, or null if none was made.
                impl.confirm(mOrderId);
            }
        });
        lv1.addView(mLeftRightAnyView04);
    }

    /**
     * Passing 0 for a colour selects the default: 0xff56bbed for the background and white for the
     * text.
     */
    private LinearLayout getMenuItem(String string, int bgColor, int letterColor) {
        LinearLayout menuItem = ui.gLinearLayout(mContext, CommonUI.VERTICAL, bgColor == 0 ? 0xff56bbed : bgColor, Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 makes both buttons share the row's width equally.
        ui.setParams(menuItem, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f, null, Gravity.LEFT));

        TextView lv4 = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f, null, Gravity.CENTER), string, Gravity.CENTER, letterColor == 0 ? 0xffffffff : letterColor);
        ui.setTextSie(15f, lv4);
        menuItem.addView(lv4);
        return menuItem;
    }


    @Override
    protected void initToolBar(View mParent) {
        // The title bar callback and the left title area both finish the hosting activity.
        TitleBarHolder mTitleBarHolder = new TitleBarHolder(mParent, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBarHolder.mTitle.setText(mContext.getString(R.string.marticleregist));
        mTitleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    public void setDetailObj(ArticleMoveDetailObject detailObject, String mOrderId, boolean isFromPush, int type) {
        // Stored even when detailObject is null, so confirm can still send an order ID without a
        // record.
        this.mOrderId = mOrderId;
        if (detailObject != null) {
            this.detailObject = detailObject;
            // For example, an image count of 3 gives the label 查看图片(3).
            imageBuilder.setLabel1TextAndColor("查看图片(" + this.detailObject.getImageCount() + ")", 0xff666666
            );
            mV0.getEditText().setText(detailObject.getBusinessId());
            findLabel(mItem1).setText(detailObject.getProjectName());
            findLabel(mItem2).setText(detailObject.getBuildingName());
            findLabel(mItem3).setText(detailObject.getHouseNum());
            mV1.getEditText().setText(detailObject.getCustomerName());
            mV2.getEditText().setText(detailObject.getMoveOwner());
            mV3.getEditText().setText(detailObject.getOwnerContact());
            mV4.getEditText().setText(detailObject.getOwnerID());
            findLabel(mItem4).setText(detailObject.getMoveTime());
            mV5.getEditText().setText(detailObject.getCarNumber());
            mV9.getEditText().setText(detailObject.getFeeMemo());
            mLtbeV1.getEditText().setText(detailObject.getGoodsList());
            findLabel(mItem5).setText(detailObject.getStatusText());
            findLabel(mItem6).setText(detailObject.getRegistTime());

            // URLs and IDs are appended to the existing lists, so each call adds to whatever
            // earlier calls left there; fillSubImageList must run afterwards for them to appear.
            ArrayList<ArticleMoveDetailObject.ImageBean> list = detailObject.getAttachIds();
            if (list != null && list.size() > 0) {
                for (ArticleMoveDetailObject.ImageBean bean : list) {
                    mGuidList.add(bean.getAttachmentID());
                    mPathList.add(bean.getAttachmentUrl());
                }
            }
        }
        // A push with type 0 subtracts 0.2666 of the width rate, twice the usual 0.1333, so the
        // scroll view ends one extra bar height higher; every other case restores the standard
        // height.
        if (isFromPush && type == 0) {
            ui.setParams(mScrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.2666f) - getStatusBarHeight(mContext), 0.0f, null, 0));

        } else {
            ui.setParams(mScrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext), 0.0f, null, 0));

            // Types 1 and 2 from a push raise a toast saying the booked date has not come yet or
            // the QR code has expired; any other type shows nothing.
            if (isFromPush && type == 1) {
                YSToast.showToast(mContext, "未到预约日期");
            } else if (isFromPush && type == 2) {
                //二维码过期的情况
                YSToast.showToast(mContext, "二维码已过期");
            }
        }


    }


    /**
     * Attaches the adapter on each call, then either clears it and hides the strip when no URLs
     * were collected, or shows the strip with every URL from mPathList.
     */
    public void fillSubImageList() {
        mRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (mPathList == null || mPathList.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerViewLine.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerViewLine.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(mPathList);
        }
    }

    /**
     * Looks up the child with id btn inside a getItemFix row; if it is absent the result is null
     * and the caller's setText throws.
     */
    private TextView findLabel(View v) {
        return (TextView) v.findViewById(R.id.btn);
    }
}
