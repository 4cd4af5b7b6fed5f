/*
 * Builds and runs a confirmation form for an article-move registration: a scrollable column of
 * display-only and editable rows, an attachment image strip, a date picker and one bottom "完成"
 * button. The host view passed to the constructor must also implement IArticleMoveConfirmImpl. The
 * host calls setDetailObj to fill the rows and the attachment lists, then fillSubImageList to show
 * the thumbnails. The bottom button runs checkStatus and then confirmOrder, which reads the rows
 * back into an ArticleMoveConfirmParam and passes it to the host's confirm. setDetailObj and
 * fillSubImageList use views built in initView, so that must run first.
 */
package com.pelrolio.palmtoplib.ui.activity.articlemregist.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ArticleMoveConfirmParam;
import com.pelrolio.palmtoplib.bean.model.ArticleMoveDetailObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

public class ArticleMoveRegistConfirmViewHolder extends BaseViewHolder {

    /**
     * Form rows built in initView. mV0 and mV1 are made non-focusable right after they are built,
     * so they only show values. mV2 and mV3 are the two rows that checkStatus requires.
     */
    private LeftTextRightEditHavStarBuilder mV0,mV1,mV2,mV3,mV4,mV5,mV9;

    private LeftTextBottomEditHavStarBuilder mLtbeV1;

    /**
     * The bottom "完成" button built by getMenuItem; its click listener drives validation and
     * submission.
     */
    private LinearLayout  mPiece3;
    /**
     * Fixed rows made with getItemFix; their value text is reached only through findLabel, by the
     * id R.id.btn.
     */
    private View  mItem1,mItem2,mItem3,mItem4;
    private View mRecyclerViewLine;
    /**
     * The host view cast to the confirm interface; confirmOrder hands the finished parameter
     * object to it.
     */
    private IArticleMoveConfirmImpl impl;

    private RecyclerView mRecyclerView;
    private LeftTextRightTextBuilder imageBuilder;
    private View mM3;

    private TimePopupWindow datePopupWindow;//弹出层日期选择器


    /**
     * Attachment IDs and URLs collected by setDetailObj. The IDs are submitted as attachIds and
     * the URLs feed the image strip. Each setDetailObj call appends to these lists and nothing
     * here clears them.
     */
    private ArrayList<String> mGuidList = new ArrayList<String>();
    private ArrayList<String> mUrlList = new ArrayList<>();
    /**
     * Replaced by the detail object's attachment list in setDetailObj.
     */
    private ArrayList<ArticleMoveDetailObject.ImageBean> imageBeen = new ArrayList<>();

    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;

    /**
     * Written by the date picker and by setDetailObj, but confirmOrder submits the 搬迁日期 label text
     * rather than this field.
     */
    private String mTime;

    /**
     * Stays null until setDetailObj receives a non-null object; the image-row click and
     * confirmOrder both check for it first.
     */
    ArticleMoveDetailObject detailObject;

    /**
     * The cast throws ClassCastException if the host view does not implement
     * IArticleMoveConfirmImpl. The adapter listener hides the strip and its divider when the last
     * image is deleted. The null check covers a callback that arrives before initView has created
     * those views.
     */
    public ArticleMoveRegistConfirmViewHolder(@NonNull Context context, @NonNull IBaseViewImpl view) {
        super(context, view);
        impl=(IArticleMoveConfirmImpl)view;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);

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
        // The root holds two parts: the scroll area and, below it, the bottom menu appended by
        // gBottomMenu.
        LinearLayout root = ui.gLinearLayout(mContext,  CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        root.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll height is the full-height rate minus 0.266 of the width rate minus the status
        // bar height. The remaining space below the scroll area is left for the bottom menu.
        ui.setParams(scrollView, ui.gLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, (float) 1.0) - Util.getWidthRate(mContext, (float) 0.266)- this.getStatusBarHeight(mContext),
                0,
                null,
                0));
        root.addView(scrollView);
        LinearLayout base = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scrollView.addView(base);
        mV0 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV0.create().setLabelText("工单编号").setEditType(InputType.TYPE_CLASS_NUMBER).setEditHint("请输入工单编号").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        // Focus is turned off after build(), which overrides the requestFocus(true) passed to the
        // builder and keeps the order number display-only.
        mV0.getEditText().setFocusable(false);
        // Thin divider, 0.0018 of the width tall, inset 0.037 of the width on both sides; the same
        // divider repeats between the rows that follow.
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        // Each fixed row starts with an empty value; setDetailObj fills it later through
        // findLabel.
        mItem1 = getItemFix(ui, "物业项目", "",R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(mItem1);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        mItem2 = getItemFix(ui, "建筑结构", "",R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(mItem2);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        mItem3 = getItemFix(ui, "房产信息", "",R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(mItem3);
        // A grey 0xfff3f3f3 band, 0.037 of the width tall, separates the location block from the
        // contact block.
        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.037), null),0xfff3f3f3));
        mV1 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV1.create().setLabelText("顾客姓名").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入顾客姓名").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        mV1.getEditText().setFocusable(false);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        mV2 = new LeftTextRightEditHavStarBuilder(mContext);
        // The star is shown only on the owner and owner-phone rows, which matches the two fields
        // checkStatus rejects when blank.
        base.addView(mV2.create().setLabelText("负责人").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入负责人").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        mV3 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV3.create().setLabelText("负责人电话").setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入负责人电话").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        mV4 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV4.create().setLabelText("负责人身份证号").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入负责人身份证号").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        // This row opens the date picker wired near the end of initView; whatever its label shows
        // is submitted as the move time.
        mItem4 = getItemFix(ui, "搬迁日期", "",R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(mItem4);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        mV5 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV5.create().setLabelText("搬迁车牌号").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入车牌号").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        mV9 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV9.create().setLabelText("是否欠费").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入缴费情况").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        //padding
        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.037), null),0xfff3f3f3));
        // Multi-line goods list with its label above the input. confirmOrder submits its trimmed
        // text as goodsList.
        mLtbeV1 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(mLtbeV1.create().isShowStar(false).setLabelText("物品清单").setLabelTextSize(15).setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,new Rect(0,UIUtils.getWR(mContext,(float) 0.037),0,UIUtils.getWR(mContext,(float) 0.037)),0).setEditHintText("请输入物品清单").setEditMargin(new Rect(UIUtils.getWR(mContext,(float)0.037),0,UIUtils.getWR(mContext,(float)0.037),UIUtils.getWR(mContext,(float)0.037))).build());
        //padding
        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.037), null),0xfff3f3f3));
        //图片
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        // The image row's first label starts as plain "查看图片"; setDetailObj rewrites it to include
        // the image count.
        mM3 = imageBuilder.create().setLabel1TextAndColor("查看图片",0xff666666).setRootLayoutPadding(new Rect(UIUtils.getWR(mContext,(float)0.037),0,UIUtils.getWR(mContext,(float)0.037),0)).setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,(float)0.1333)).setLabel2TextAndColor("更多",0xff999999).build();
        base.addView(mM3);
        mM3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates only when a detail object with a non-empty ID exists, so a tap before
                // setDetailObj does nothing.
                if (null != detailObject && null !=detailObject.getID() && !detailObject.getID().isEmpty()){
                    ARouter.getInstance()
                            .build("/common/WorkOrderImageListActivity")
                            .withString("orderId",detailObject.getID())
                            .navigation();
                }
            }
        });
        //parting线
        mRecyclerViewLine = ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), null), Color.LTGRAY);
        // The divider and the strip both start hidden; fillSubImageList shows them only when there
        // are URLs.
        mRecyclerViewLine.setVisibility(View.GONE);
        base.addView(mRecyclerViewLine);

        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xfff3f3f3);
        mRecyclerView.setVisibility(View.GONE);


        // Horizontal list, 0.25 of the width tall, so thumbnails scroll sideways.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,(float) 0.25)));
        base.addView(mRecyclerView);

        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.037), null),0xfff3f3f3));
        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.037), null),0xfff3f3f3));


        //bottom_menu
        this.gBottomMenu(root);
        mItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is created on every click. Its range runs from the current year to
                // 100 years later, for example 2030 to 2130 if the current year is 2030.
                datePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);

                //预限时间（现在往之后100年）
                Calendar calendar=Calendar.getInstance();
                int year=calendar.get(Calendar.YEAR);

                datePopupWindow.setRange(year,year+100);
                //时间选择后回调

                datePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date) {
                        // The selected date is formatted as yyyy-MM-dd and written both to mTime
                        // and to the row label.
                        mTime = CommonUtils.getTime(date,"yyyy-MM-dd");
                        findLabel(mItem4).setText(mTime);
                    }
                });
                // Shows the picker from the bottom of the activity's decor view unless it is
                // already showing.
                if (datePopupWindow != null && !datePopupWindow.isShowing()) {
                    datePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);//弹出窗显示
                }
            }
        });

        return root;
    }

    //bottom_menu
    private void gBottomMenu(LinearLayout root) {
        // Passing 0 for both colours selects the defaults in getMenuItem: a 0xff56bbed background
        // and white text.
        mPiece3 = getMenuItem("完成", 0, 0);
        ui.gLineView(mContext,
                ui.gLinearLayoutParams(UIUtils.getWR(mContext, (float) 0.0018),
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        null),
                Color.LTGRAY);
        //Main_menu
        View m4 = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.1333), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(mPiece3).build();
        // A full-width divider is added above the bar so it is set off from the scroll area.
        root.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), null),
                Color.LTGRAY));
        root.addView(m4);
    }

    @NonNull
    private LinearLayout getMenuItem(String text, int bg, int textC) {
        // A zero argument means "use the default colour". For example, getMenuItem("完成", 0, 0)
        // gives a blue 0xff56bbed background with 0xffffffff text, while a non-zero bg or textC is
        // used as given.
        LinearLayout piece3 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, bg == 0 ? 0xff56bbed : bg, Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 lets the item share the bar's width with any sibling items.
        ui.setParams(piece3, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), text, Gravity.CENTER, textC == 0 ? 0xffffffff : textC);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);

        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submission happens only after both required fields pass checkStatus.
                if (checkStatus()) {
                    confirmOrder();
                }
            }
        });

        return piece3;
    }
    /**
     * 检测必填项
     *
     * @return true全部填写  false未填完
     */
    private boolean checkStatus() {
        // Checks run in order: owner first, then owner phone. Only the first blank field gets a
        // toast, and the method returns true only when both have non-whitespace text.
        boolean isAllCheck = false;

        if (CommonTextUtils.isEmpty(mV2.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, mContext.getString(R.string.owner_is_null));
        } else if (CommonTextUtils.isEmpty(mV3.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, mContext.getString(R.string.owner_phone_is_null));
        } else {
            isAllCheck = true;
        }
        return isAllCheck;
    }
    private void confirmOrder(){
        // Returns before the loading indicator is shown, so no loading state is left behind when
        // no detail object exists.
        if (null == detailObject) {
            return;
        }
        LoadingUtils.showLoading(mContext);
        ArticleMoveConfirmParam param = new ArticleMoveConfirmParam();
        // The attachment IDs come from mGuidList, filled by setDetailObj rather than read from the
        // image strip.
        param.setAttachIds(mGuidList);
        param.setCarNumber(mV5.getEditText().getText().toString().trim());
        param.setFeeMemo(mV9.getEditText().getText().toString().trim());
        param.setGoodsList(mLtbeV1.getEditText().getText().toString().trim());
        // detailObject is only set by setDetailObj with a non-null object. Pressing 完成 before that
        // returns at the top of this method without submitting.
        param.setID(detailObject.getID());
        param.setMoveOwner(mV2.getEditText().getText().toString().trim());
        // Reads the move time from the row label. That is either the detail object's time or the
        // picker's yyyy-MM-dd selection, whichever was set last.
        param.setMoveTime(findLabel(mItem4).getText().toString().trim());
        param.setOwnerContact(mV3.getEditText().getText().toString().trim());
        param.setOwnerID(mV4.getEditText().getText().toString().trim());
        // The registering user is read from the stored preference under the "userId" key.
        param.setRegister(PreferencesUtils.getFieldStringValue("userId"));
        // Hands the parameter object to the host. Anything that happens after submission is up to
        // the host's confirm.
        impl.confirm(param);
    }
    @Override
    protected void initToolBar(View toolbar) {
        // Both the title bar callback and the left title area finish the hosting activity.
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
     * A null argument is ignored and the form keeps its current values. This method does not
     * refresh the image strip; fillSubImageList must be called for that. Attachments are appended
     * to mGuidList and mUrlList, so calling it twice submits and shows each attachment twice.
     */
    public void setDetailObj(ArticleMoveDetailObject object){
        if (null != object){
            detailObject = object;
            // The image row label shows the count, for example "查看图片(3)" when getImageCount
            // returns 3.
            imageBuilder.setLabel1TextAndColor("查看图片(" + detailObject.getImageCount() + ")", 0xff666666);
            mV0.getEditText().setText(detailObject.getBusinessId());
            findLabel(mItem1).setText(detailObject.getProjectName());
            findLabel(mItem2).setText(detailObject.getBuildingName());
            findLabel(mItem3).setText(detailObject.getHouseNum());
            findLabel(mItem4).setText(detailObject.getMoveTime());
            mV1.getEditText().setText(detailObject.getCustomerName());
            mV2.getEditText().setText(detailObject.getMoveOwner());
            mV3.getEditText().setText(detailObject.getOwnerContact());
            mV4.getEditText().setText(detailObject.getOwnerID());
            mV5.getEditText().setText(detailObject.getCarNumber());
            mV9.getEditText().setText(detailObject.getFeeMemo());
            mLtbeV1.getEditText().setText(detailObject.getGoodsList());
            mTime = detailObject.getMoveTime();
            imageBeen = detailObject.getAttachIds();
            // A null or empty attachment list adds nothing to the lists.
            if (null != imageBeen && imageBeen.size()>0){
                for (ArticleMoveDetailObject.ImageBean image:imageBeen) {
                    mGuidList.add(image.getAttachmentID());
                    mUrlList.add(image.getAttachmentUrl());
                }
            }
        }
    }


    /**
     * 填充附件图片
     */
    public void fillSubImageList() {
        // The adapter is set again on each call. With URLs, the strip and divider are shown and
        // the data is passed to the adapter; with none, the adapter is cleared and both are
        // hidden.
        mRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (null != mUrlList && mUrlList.size()!=0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerViewLine.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(mUrlList);
        } else {
            imageListRecyclerViewAdapter.clearData();
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerViewLine.setVisibility(View.GONE);
        }
    }

    /**
     * Casts the child with id R.id.btn to TextView; the rows built with getItemFix are the views
     * it is called on.
     */
    private TextView findLabel(View parent) {
        return (TextView) parent.findViewById(R.id.btn);
    }
}
