/*
 * Builds a read-only detail screen for one move-house registration work order entirely in code,
 * then fills it from a MoveHouseDetailObject. initView creates the scrolling form and the bottom
 * cancel/confirm bar. setDetailObj must run after initView: it copies each field into the rows,
 * collects attachment IDs and URLs, and resizes the scroll area from the QR-code flag and status.
 * fillSubImageList then shows those URLs in a horizontal strip. The two bottom buttons and the
 * picture row hand control to the host interface or to a routed image list screen.
 */
package com.pelrolio.palmtop.ui.activity.mhouseregist.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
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
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.MoveHouseDetailObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.visitorlet.viewholder.IVisitorLetImpl;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.Util;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

public class MoveHouseRegistDetailViewHolder  extends BaseViewHolder{
    private RecyclerView mRecyclerView;/*照片RcyclerView*/
    /**
     * Rows made by getItemFix, whose value text is written later through findLabel; mM4 is the
     * bottom button bar built in gBottomMenu.
     */
    private View mItem1,mItem2,mItem3,mItem4,mItem5,mItem6,mItem7,mItem8,mM4;
    private View mRecyclerViewLine,mM3;
    private NestedScrollView mScrollView;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    /**
     * Filled by setDetailObj in attachment order and handed to the adapter by fillSubImageList.
     */
    private ArrayList<String> mPathList = new ArrayList<>();/*图片地址*/
    private LinearLayout mPiece3;
    /**
     * Attachment IDs kept index-aligned with mPathList, because both lists are appended in the
     * same loop.
     */
    private ArrayList<String> mGuidList = new ArrayList<>();
    /**
     * Replaced by the object's own attachment list in setDetailObj, so it can end up null when the
     * object carries none.
     */
    private ArrayList<MoveHouseDetailObject.ImageBean> imageBeen = new ArrayList<>();
    /**
     * Stays null until setDetailObj receives a non-null object; the picture row's click handler
     * checks this before routing.
     */
    MoveHouseDetailObject detailObject;
    /**
     * The same host passed to the base class, narrowed so the bottom buttons can call cancle and
     * confirm.
     */
    private IVisitorLetImpl impl;
    /**
     * Label-and-edit rows; setDetailObj writes text straight into their edit fields.
     */
    private LeftTextRightEditHavStarBuilder mV1,mV2,mV4,mV5,mV6,mV7,mV8;
    private LeftTextRightTextBuilder imageBuilder;
    /**
     * Rows with the label above the edit field, used for assistance, goods list and special notes.
     */
    private LeftTextBottomEditHavStarBuilder mLtbeV1,mLtbeV2,mLtbeV3;

    /**
     * Order id handed to confirm; null until setDetailObj runs.
     */
    private String mOrderId;
    /**
     * Together with status, decides the scroll height and which toast, if any, setDetailObj shows.
     */
    private boolean hasORcode;
    private int status;
    public MoveHouseRegistDetailViewHolder(@NonNull Context context, @NonNull IBaseViewImpl impl) {
        super(context, impl);
        // The cast throws ClassCastException when the host does not implement IVisitorLetImpl, so
        // callers must pass such a host.
        this.impl = (IVisitorLetImpl) impl;

        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // The listener is set before initView builds these views, so both are checked for
                // null; when the last picture is deleted, the strip and its divider collapse
                // together.
                if (mRecyclerView != null && mRecyclerViewLine != null){
                    mRecyclerViewLine.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected View initView() {
        // Root holds the scroll view first and the bottom bar after it, so the bar sits outside
        // the scrolling content.
        LinearLayout root = ui.gLinearLayout(mContext,0, 0x00000000,0);
        root.setLayoutParams(new FrameLayout.LayoutParams(-1,-1));

        mScrollView = new NestedScrollView(mContext);
        // Scroll height is the full-height share minus a 0.133-of-width share and the status bar
        // height; setDetailObj later replaces this with one of two computed heights.
        LinearLayout.LayoutParams layoutParams = ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext,0.133f) - getStatusBarHeight(mContext),0.0F,null,0);
        ui.setParams(mScrollView,layoutParams);
        root.addView(mScrollView);
        LinearLayout base = ui.gLinearLayout(mContext,0, 0x00000000,0);
        mScrollView.addView(base);

        mV1 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV1.create()
                .setLabelText("工单编号")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入工单标号")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build());
        // The builder requests focus, then the field is made non-focusable so the value can be
        // shown but not typed into; every edit row below repeats this step.
        mV1.getEditText().setFocusable(false);
        // Divider 0.0018 of width high and inset by 0.037 of width on both sides; the same call
        // separates most rows.
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)),0xFFCCCCCC));

        // Value starts empty and is set through findLabel from setDetailObj.
        mItem1 = getItemFix(ui,"物业项目","",R.id.popLayoutId, R.mipmap.arrow_right_gray,false,true);
        base.addView(mItem1);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)),0xFFCCCCCC));

        mItem2 = getItemFix(ui,"建筑结构","",R.id.popLayoutId, R.mipmap.arrow_right_gray,false,true);
        base.addView(mItem2);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)),0xFFCCCCCC));

        mItem3 = getItemFix(ui,"房产信息","",R.id.popLayoutId, R.mipmap.arrow_right_gray,false,true);
        base.addView(mItem3);
        // A grey spacer block separates groups of rows, unlike the thin inset dividers between
        // single rows.
        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.037f),null),0xFFF3F3F3));

        mItem4 = getItemFix(ui,"顾客姓名","",R.id.popLayoutId, R.mipmap.arrow_right_gray,false,true);
        base.addView(mItem4);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)),0xFFCCCCCC));

        mV2 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV2.create()
                .setLabelText("顾客电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入顾客电话")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build());
        mV2.getEditText().setFocusable(false);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)),0xFFCCCCCC));

        mV4 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV4.create()
                .setLabelText("身份证号")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入身份证号")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build());
        mV4.getEditText().setFocusable(false);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)),0xFFCCCCCC));

        mItem5 = getItemFix(ui,"搬迁日期","",R.id.popLayoutId, R.mipmap.arrow_right_gray,false,true);
        base.addView(mItem5);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)),0xFFCCCCCC));

        mV5 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV5.create()
                .setLabelText("搬迁车牌号")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入车牌号")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build());
        mV5.getEditText().setFocusable(false);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)),0xFFCCCCCC));

        mV6 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV6.create()
                .setLabelText("是否欠费")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入缴费情况")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build());
        mV6.getEditText().setFocusable(false);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)),0xFFCCCCCC));

        mItem6 = getItemFix(ui,"搬迁类型","",R.id.popLayoutId, R.mipmap.arrow_right_gray,false,true);
        base.addView(mItem6);
        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.037f),null),0xFFF3F3F3));

        mLtbeV1 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(mLtbeV1.create()
                .isShowStar(false)
                .setLabelText("协助事宜")
                .setLabelTextSize(15f)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,new Rect(0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)),0)
                .setEditHintText("请输入协助事宜")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build());
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)),0xFFCCCCCC));
        mLtbeV1.getEditText().setFocusable(false);

        mV7 = new LeftTextRightEditHavStarBuilder(mContext);
        // Only the two owner rows show the star marker; every other row passes false.
        base.addView(mV7.create()
                .setLabelText("负责人")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入负责人")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build());
        mV7.getEditText().setFocusable(false);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)),0xFFCCCCCC));

        mV8 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV8.create()
                .setLabelText("负责人电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入负责人电话")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build());
        mV8.getEditText().setFocusable(false);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)),0xFFCCCCCC));

        mLtbeV2 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(mLtbeV2.create()
                .isShowStar(false)
                .setLabelText("物品清单")
                .setLabelTextSize(15f)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,new Rect(0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)),0)
                .setEditHintText("请输入物品清单")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build());
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)),0xFFCCCCCC));
        mLtbeV2.getEditText().setFocusable(false);
        mLtbeV3 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(mLtbeV3.create()
                .isShowStar(false)
                .setLabelText("特殊说明")
                .setLabelTextSize(15f)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,new Rect(0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)),0)
                .setEditHintText("请输入特殊说明")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build());
        mLtbeV3.getEditText().setFocusable(false);
        mItem7 = getItemFix(ui,"工单状态","",R.id.popLayoutId, R.mipmap.arrow_right_gray,false,false);
        base.addView(mItem7);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)),0xFFCCCCCC));

        mItem8 = getItemFix(ui,"登记时间","",R.id.popLayoutId, R.mipmap.arrow_right_gray,false,false);
        base.addView(mItem8);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)),0xFFCCCCCC));

        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.037f),null),0xFFF3F3F3));

        // The builder is kept so setDetailObj can rewrite its first label with the image count.
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        mM3 = imageBuilder.create()
                .setLabel1TextAndColor("查看图片",0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0))
                .setRootLayoutParams(-1,UIUtils.getWR(mContext,0.1333f))
                .setLabel2TextAndColor("更多",0xFF999999)
                .build();
        base.addView(mM3);
        mM3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until setDetailObj has stored an object with a non-empty ID; that
                // ID is passed to the routed image list under the key orderId.
                if (detailObject != null&&detailObject.getID()!=null&&!detailObject.getID().equals("")){
                    ARouter.getInstance()
                            .build("/common/WorkOrderImageListActivity")
                            .withString("orderId", detailObject.getID())
                            .navigation();
                }
            }
        });

        // Divider and strip both start hidden; fillSubImageList or the adapter's last-delete
        // callback switch them together.
        mRecyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xFFCCCCCC);
        mRecyclerViewLine.setVisibility(View.GONE);
        base.addView(mRecyclerViewLine);

        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xFFF3F3F3);
        mRecyclerView.setVisibility(View.GONE);
        // Pictures scroll sideways in a strip 0.25 of width high.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, UIUtils.getWR(mContext, 0.25F)));
        base.addView(mRecyclerView);
        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.037f),null),0xFFF3F3F3));
        // Two stacked spacers give a bottom gap twice the usual group spacing.
        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.037f),null),0xFFF3F3F3));

        // The bar is appended to root after the scroll view, so it stays below the scrolling form
        // rather than inside it.
        gBottomMenu(root);

        return root;
    }

    private void gBottomMenu(LinearLayout root) {

        // Both buttons use getMenuItem's defaults: blue background and white text.
        LinearLayout piece2 = getMenuItem("取消",0,0);
        LinearLayout piece3 = getMenuItem("确认放行",0,0);
        // Vertical white separator, 0.0018 of width wide and full height, placed between the two
        // buttons.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.0018f),-1,null), 0xffffffff);

        mM4 = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece2, line, piece3)
                .build();
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.0018f),null),0xFFCCCCCC));
        piece2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel and confirm only forward to the host; confirm carries the order id stored
                // by setDetailObj, which is null if that has not run yet.
                impl.cancle();
            }
        });
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                impl.confirm(mOrderId);
            }
        });
        root.addView(mM4);
    }

    @NonNull
    private LinearLayout getMenuItem(String value, int key, int keyColor) {
        // A key or keyColor of zero picks the default blue background or white text; any other
        // value is used directly as the ARGB colour.
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, key == 0 ? 0xFF56BBED : key, Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 gives each item an equal share of the bar's width.
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1f, null, 3));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0f, null, Gravity.CENTER), value, Gravity.CENTER, keyColor == 0 ? 0xffffffff : keyColor);
        ui.setTextSie(15f, piece3_tv);
        piece3.addView(piece3_tv);
        return piece3;
    }

    @Override
    protected void initToolBar(View toolBar) {
        // Both the title bar's action and a tap on its left area finish the hosting activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolBar,new Action1<Object>() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.mhourseregist));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Needs initView to have run, since every builder and row is dereferenced. A null object
     * leaves the form as it was but still stores the order id and flags and resets the scroll
     * height.
     */
    public void setDetailObj(MoveHouseDetailObject obj,String orderId,boolean hasORcode,int status){
        mOrderId = orderId;
        this.hasORcode = hasORcode;
        this.status = status;
        if (obj != null){
            this.detailObject = obj;
            // Example: an object whose image count is 3 gives the label 查看图片(3).
            imageBuilder.setLabel1TextAndColor("查看图片(" + detailObject.getImageCount() + ")", 0xFF666666);
            mV1.getEditText().setText(detailObject.getBusinessId());
            findLabel(mItem1).setText(detailObject.getProjectName());
            findLabel(mItem2).setText(detailObject.getBuildingName());
            findLabel(mItem3).setText(detailObject.getHouseNum());
            findLabel(mItem4).setText(detailObject.getCustomerName());
            mV2.getEditText().setText(detailObject.getCustomerPhoneNumber());
            mV4.getEditText().setText(detailObject.getIdentityCard());
            mV5.getEditText().setText(detailObject.getCarNumber());
            mV6.getEditText().setText(detailObject.getFeeMemo());
            findLabel(mItem5).setText(detailObject.getMoveTime());
            findLabel(mItem6).setText(detailObject.getMoveType());
            mLtbeV1.getEditText().setText(detailObject.getAssist());
            mV7.getEditText().setText(detailObject.getMoveOwner());
            mV8.getEditText().setText(detailObject.getOwnerPhone());
            mLtbeV2.getEditText().setText(detailObject.getGoodsList());
            mLtbeV3.getEditText().setText(detailObject.getComment());
            findLabel(mItem7).setText(detailObject.getStatusText());
            findLabel(mItem8).setText(detailObject.getCreatedTime());
            // Attachments are appended to mGuidList and mPathList without clearing them first, so
            // calling this twice with the same object lists each attachment twice.
            imageBeen = detailObject.getAttachIds();
            if (imageBeen!=null&&imageBeen.size()>0){
                for (MoveHouseDetailObject.ImageBean image:imageBeen){
                    mGuidList.add(image.getAttachmentID());
                    mPathList.add(image.getAttachmentUrl());
                }
            }
        }
        // With a QR code and status 0, the doubled 0.2666 share is subtracted, making the scroll
        // area one bar-height shorter than in the other branch. Statuses 1 and 2 keep the 0.1333
        // share and toast that the booking date has not arrived or that the QR code has expired.
        // Without a QR code, or with any other status, no toast is shown.
        if (hasORcode&&status==0){
            ui.setParams(mScrollView, ui.gLinearLayoutParams(-1,  Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext,0.2666f) - getStatusBarHeight(mContext), 0.0F, null, 0));
        }else {
            ui.setParams(mScrollView, ui.gLinearLayoutParams(-1,  Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext,0.1333f) - getStatusBarHeight(mContext), 0.0F, null, 0));
            if (hasORcode&&status==1){
                YSToast.showToast(mContext,"未到预约日期");
            }else if (hasORcode&&status==2){
                YSToast.showToast(mContext,"二维码已过期");
            }
        }
    }
    /**
     * Run after setDetailObj, which fills mPathList; the adapter is reattached on each call. An
     * empty list clears the adapter and hides the strip and divider; otherwise both are shown with
     * the collected URLs.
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
     * Reads the value TextView with id btn inside a row from getItemFix; it returns null if the
     * row has no such view, and the cast fails if that view is not a TextView.
     */
    private  TextView findLabel(View rootView) {
        return (TextView) rootView.findViewById(R.id.btn);
    }
}
