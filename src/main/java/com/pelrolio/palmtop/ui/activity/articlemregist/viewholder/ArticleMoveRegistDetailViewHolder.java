/*
 * Builds a read-only detail screen for an article-move work order. initView lays out a scrolling
 * column of label and value rows, with a fixed two-button bar below it, and setDetailObj later
 * fills those rows from an ArticleMoveDetailObject. Edit fields are made non-focusable so they
 * only display values. Attachment URLs gathered in setDetailObj reach the horizontal image strip
 * only when fillSubImageList is called afterwards. The bottom buttons hand control back to the
 * host view through its cancle and confirm callbacks, and confirm receives the order id that
 * setDetailObj stored.
 */
package com.pelrolio.palmtop.ui.activity.articlemregist.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ArticleMoveDetailObject;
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

public class ArticleMoveRegistDetailViewHolder extends BaseViewHolder {


    private LeftTextRightEditHavStarBuilder mV0;
    private View mItem1;
    private View mItem2;
    private View mItem3;
    private LeftTextRightEditHavStarBuilder mV1;
    private LeftTextRightEditHavStarBuilder mV2;
    private LeftTextRightEditHavStarBuilder mV3;
    private LeftTextRightEditHavStarBuilder mV4;
    private View mItem4;
    private LeftTextRightEditHavStarBuilder mV5;
    private LeftTextRightEditHavStarBuilder mV9;
    private LeftTextBottomEditHavStarBuilder mLtbeV1;
    private View mM4;
    /**
     * Host view cast in the constructor; it receives the taps from the two bottom buttons.
     */
    private IVisitorLetImpl impl;
    private LinearLayout mPiece3;
    private View mM3;

    private NestedScrollView mScrollView;
    private RecyclerView mRecyclerView;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    private View mRecyclerViewLine;
    
    /**
     * Attachment URLs and IDs are appended in matching order by setDetailObj, so index i of both
     * lists comes from the same ImageBean; the URL list drives the image strip.
     */
    private ArrayList<String> mPathList = new ArrayList<>();
    private ArrayList<String> mGuidList = new ArrayList<>();

    private ArrayList<ArticleMoveDetailObject.ImageBean> imageBeen = new ArrayList<>();
    private LeftTextRightTextBuilder imageBuilder;
    /**
     * Set only when setDetailObj gets a non-null object; while it is null, tapping the image row
     * does nothing.
     */
    ArticleMoveDetailObject detailObject;
    /**
     * Passed as-is to confirm; it stays null until setDetailObj runs.
     */
    private String mOrderId;
    private View mItem5;
    private View mItem6;
    /**
     * Together with hasORcode, this chooses the scroll height and the warning toast in
     * setDetailObj.
     */
    private int status;
    private boolean hasORcode;


    public ArticleMoveRegistDetailViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        // The host must implement IVisitorLetImpl, otherwise this cast throws ClassCastException
        // during construction.
        impl = (IVisitorLetImpl) iBaseView;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // The callback can fire before initView has built the strip, so both views are
                // checked for null before they are hidden.
                if (null != mRecyclerView && mRecyclerViewLine != null) {
                    mRecyclerViewLine.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mScrollView = new NestedScrollView(mContext);
        // The height leaves room for the bottom bar and the status bar: screen height minus 0.133
        // of screen width minus the status bar, e.g. 1920 - 144 - 72 = 1704 px on a 1080x1920
        // screen with a 72 px status bar.
        ui.setParams(mScrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.133f) - getStatusBarHeight(mContext), 0, null, 0));
        root.addView(mScrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        // NestedScrollView holds a single child, so every row goes into this inner column.
        mScrollView.addView(base);
        mV0 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV0.create()
                .setLabelText("工单编号")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入工单编号")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build());
        // Turning focus off after build keeps the field display-only; the same pattern repeats for
        // every edit row below.
        mV0.getEditText().setFocusable(false);
        // Thin grey divider inset by 0.037 of the screen width on both sides; the same call
        // separates the later rows.
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // Fixed rows from getItemFix start empty; setDetailObj later writes their values into the
        // child that findLabel returns.
        mItem1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,true);
        base.addView(mItem1);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        mItem2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(mItem2);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        mItem3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,true);
        base.addView(mItem3);

        // Grey spacer block that separates one group of fields from the next.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        mV1 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV1.create()
                .setLabelText("顾客姓名")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入顾客姓名")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build());
        mV1.getEditText().setFocusable(false);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mV2 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV2.create()
                .setLabelText("负责人")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入负责人")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build());
        mV2.getEditText().setFocusable(false);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mV3 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV3.create()
                .setLabelText("负责人电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入负责人电话")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build());
        mV3.getEditText().setFocusable(false);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mV4 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV4.create()
                .setLabelText("负责人身份证号")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入负责人身份证号")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build());
        mV4.getEditText().setFocusable(false);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem4 = getItemFix(ui, "搬迁日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        base.addView(mItem4);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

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
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mV9 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV9.create()
                .setLabelText("是否欠费")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入缴费情况")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build());
        mV9.getEditText().setFocusable(false);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        mLtbeV1 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(mLtbeV1.create()
                .isShowStar(false)
                .setLabelText("物品清单")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2,
                        new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入物品清单")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        mLtbeV1.getEditText().setFocusable(false);

        mItem5 = getItemFix(ui, "工单状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem5);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        mItem6 = getItemFix(ui, "登记时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem6);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // 图片
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        mM3 = imageBuilder.create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();

        base.addView(mM3);
        // The image list screen is opened by order ID, so taps before setDetailObj, or with a null
        // or empty ID, are ignored.
        mM3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detailObject!=null && detailObject.getID()!=null && !detailObject.getID().isEmpty()){
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId",detailObject.getID()).navigation();
                }
            }
        });
        // The divider and the strip start hidden and are shown only by fillSubImageList when there
        // are image paths.
        mRecyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        mRecyclerViewLine.setVisibility(View.GONE);
        base.addView(mRecyclerViewLine);
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xfff3f3f3);
        mRecyclerView.setVisibility(View.GONE);
        // Images scroll sideways in a strip one quarter of the screen width tall.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, UIUtils.getWR(mContext, 0.25f)));
        base.addView(mRecyclerView);


        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));


        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // 按钮

        gBottomMenu(root);
        return root;
    }

    private void gBottomMenu(LinearLayout root) {
        LinearLayout piece2 = getMenuItem("取消", 0, 0);
        LinearLayout piece3 = getMenuItem("确认放行", 0, 0);
        // Vertical white separator placed between the two buttons.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), Color.WHITE);
        mM4 = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece2, line, piece3)
                .build();

        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        // 取消
        piece2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                impl.cancle();
            }
        });
        // 放行
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever order ID setDetailObj last stored; before that call it is null.
                impl.confirm(mOrderId);
            }
        });
        root.addView(mM4);
    }

    @NonNull
    private LinearLayout getMenuItem(String s, int bg, int textC) {
        // A zero bg falls back to the default blue background and a zero textC to white text, so
        // callers pass 0 to get the defaults.
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, bg == 0 ? 0xff56bbed : bg, 16);
        // Zero width with weight 1 gives each button an equal share of the bar width.
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1f, null, 3));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0f, null, 17), s, 17, textC == 0 ? Color.WHITE : textC);
        ui.setTextSie(15f, piece3_tv);
        piece3.addView(piece3_tv);
        return piece3;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // The title bar action and a tap on its left area both finish the hosting activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.marticleregist));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }


    /**
     * Stores the QR flag, order ID and status even when object is null. With an object it then
     * fills every row and collects the attachments. Finally it resizes the scroll view and may
     * show a toast.
     */
    public void setDetailObj(ArticleMoveDetailObject object, String orderId, boolean b,int i) {
        this.hasORcode=b;
        this.mOrderId=orderId;
        status=i;
        if (object !=null) {
            this.detailObject = object;
            // The image row label shows the count, e.g. three images gives 查看图片(3).
            imageBuilder.setLabel1TextAndColor("查看图片(" + detailObject.getImageCount() + ")", 0xff666666);
            mV0.getEditText().setText(detailObject.getBusinessId()); //工单编号
            findLabel(mItem1).setText(detailObject.getProjectName()); //物业项目
            findLabel(mItem2).setText(detailObject.getBuildingName()); //建筑结构
            findLabel(mItem3).setText(detailObject.getHouseNum()); //房产信息
            mV1.getEditText().setText(detailObject.getCustomerName()); //顾客姓名
            mV2.getEditText().setText(detailObject.getMoveOwner()); //负责人
            mV3.getEditText().setText(detailObject.getOwnerContact()); //负责人电话
            mV4.getEditText().setText(detailObject.getOwnerID()); //负责人身份证号
            findLabel(mItem4).setText(detailObject.getMoveTime());  //搬迁日期
            mV5.getEditText().setText(detailObject.getCarNumber()); //搬迁车牌号
            mV9.getEditText().setText(detailObject.getFeeMemo()); //是否欠费
            mLtbeV1.getEditText().setText(detailObject.getGoodsList()); //物品清单
            findLabel(mItem5).setText(detailObject.getStatusText()); //工单状态
            findLabel(mItem6).setText(detailObject.getRegistTime()); //登记时间

            imageBeen= detailObject.getAttachIds(); //图片
            // A null or empty attachment list leaves both lists unchanged; entries are appended to
            // what the lists already hold.
            if (imageBeen != null && imageBeen.size()>0){
                for (ArticleMoveDetailObject.ImageBean image : imageBeen) {
                    mGuidList.add(image.getAttachmentID());
                    mPathList.add(image.getAttachmentUrl());
                }
            }
        }

        // With a QR code and status 0 the scroll view is shortened by twice the bar height (0.2666
        // of width); every other case uses the single-bar height.
        if (hasORcode && status==0) {
            ui.setParams(mScrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.2666f) - getStatusBarHeight(mContext), 0, null, 0));
        }else {
            ui.setParams(mScrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext), 0, null, 0));
            // With a QR code, status 1 warns that the reservation date has not arrived and status
            // 2 that the QR code has expired; without a QR code no toast is shown.
            if (hasORcode && status==1){
                YSToast.showToast(mContext,"未到预约日期");
            }else if (hasORcode && status==2){
                YSToast.showToast(mContext,"二维码已过期");
            }
        }

    }



    public void fillSubImageList() {
        // The adapter is reattached on each call; call this after setDetailObj so the path list
        // has been filled.
        mRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        // No paths clears the adapter and hides the strip together with its divider.
        if (mPathList == null || mPathList.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerViewLine.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerViewLine.setVisibility(View.VISIBLE);
            // Hands the collected URLs to the adapter once the strip is visible.
            imageListRecyclerViewAdapter.setDatas(mPathList);
        }
    }

    private TextView findLabel(View parent) {
        // Every getItemFix row must contain a TextView with id btn, or this cast or the later
        // setText fails.
        return (TextView) parent.findViewById(R.id.btn);
    }
}
