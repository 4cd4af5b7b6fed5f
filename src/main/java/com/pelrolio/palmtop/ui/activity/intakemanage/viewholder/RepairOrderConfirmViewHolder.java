/*
 * Builds and runs a hand-coded Android form for verifying a repair work order. The form has
 * read-only order details, a pass/fail list of the order's parts, a required acceptance opinion, a
 * completion-time picker and a strip of picked images, with a bottom bar to cache locally or
 * finish. The host fills it through setDetailObj or setCacheData, which set the rows, seed each
 * part's pass/fail state and bind the part list adapter. Tapping a part's button flips the state
 * on the part object and on its matching questionList entry, so validation and the submitted
 * request agree. Finishing validates first, then either hands picked images to the host through
 * commitImg or builds and submits the request directly.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage.viewholder;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CheckHouseRepairOrderCacheObj;
import com.pelrolio.palmtop.bean.model.CheckHouseRepairOrderDetailObject;
import com.pelrolio.palmtop.bean.model.CheckHouseRepairOrderParam;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Overrides initView and initToolBar of BaseViewHolder. ui, mContext, getItemFix, castAct and
 * getStatusBarHeight are used below but not declared in this class.
 */
public class RepairOrderConfirmViewHolder extends BaseViewHolder{

    /**
     * Request code passed to SImagePicker.forResult when the camera icon is tapped. The host
     * activity's result handling has to match it to get the picked paths back.
     */
    public static final int REQUEST_CODE_IMAGE = 0x66;

    /**
     * Order ID from setDetailObj. It stays empty until then, which stops the image-list row from
     * navigating, and it is sent as the order ID on submit.
     */
    private String mOrderId = "";

    /**
     * Detail rows built by getItemFix, whose value text is set through findLabel. mItem9 is the
     * completion-time row and mItem10 the image-list link row.
     */
    private View mItem1,mItem2,mItem3,mItem4,mItem5,
            mItem6,mItem7,mItem8,mItem9,mItem10;

    /**
     * Bottom bar built by gBottomMenu; initView builds its own bar and does not set this field.
     */
    private View mM4;

    /**
     * Recreated on every tap of the completion-time row.
     */
    private TimePopupWindow timePopupWindow;

    private LeftTextRightTextBuilder builder;

    private CheckHouseRepairOrderDetailObject detailObject;

    /**
     * Parts of the current order, taken from the detail object. Their qualified flags are what
     * checkStatus and getNotPassList read, and the list adapter shows these same objects.
     */
    private ArrayList<CheckHouseRepairOrderDetailObject.MaintenanceOrderPart> mParts;

    private QuestionRecyclerViewAdapter questionAdapter;

    /**
     * Entries sent as the order's parts on submit, one per part, each with its ID and qualified
     * flag. setDetailObj appends to this list without clearing it, so entries from earlier calls
     * can sit ahead of the current ones.
     */
    private ArrayList<CheckHouseRepairOrderParam.CheckHouseQuestion> questionList = new ArrayList<>();

    private LeftTextBottomEditHavStarBuilder opinionEditext;

    private LeftTextBottomEditHavStarBuilder resultEditext;

    private RecyclerView mQuestionRecyclerView;

    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;

    private LeftTextBottomEditHavStarBuilder suggestEditext;

    /**
     * Completion time sent on submit, in yyyy-MM-dd HH:mm:ss form. It starts as the time this
     * holder was created, then changes when a time is picked or when cached data is loaded.
     */
    private String mTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss");

    private LeftTextRightTextBuilder imageBuilder;

    /**
     * Set by setCacheData before it calls setDetailObj, so that setDetailObj can restore failed
     * parts from the cached notPass JSON.
     */
    private CheckHouseRepairOrderCacheObj cacheData;

    private RecyclerView mImageRecyclerView;

    private View mRecyclerViewLine;

    /**
     * Host callbacks for caching, image upload and submission.
     */
    private ICheckHouseRepairOrderImpl impl;

    public RepairOrderConfirmViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        // The passed view must also implement ICheckHouseRepairOrderImpl; otherwise this cast
        // throws ClassCastException during construction.
        impl = (ICheckHouseRepairOrderImpl)iBaseView;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        // Hides the image strip and its divider when the last picked image is removed. The null
        // checks cover a callback that arrives before initView has created those views.
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                if(mImageRecyclerView != null && mRecyclerViewLine != null) {
                    mRecyclerViewLine.setVisibility(View.GONE);
                    mImageRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    protected View initView() {
        // The root column holds the scroll view on top and the fixed bottom bar below it, so the
        // bar stays in place while the form scrolls.
        LinearLayout root = ui.gLinearLayout(mContext,0,Color.WHITE,0);
        root.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT,MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll view gets a fixed height instead of a weight: the height rate at 1, minus the
        // width rate at 0.266, minus the status bar height. The 0.266 factor is twice the 0.1333
        // width factor used for the bottom bar row.
        ui.setParams(scrollView,ui.gLinearLayoutParams(MATCH_PARENT,
                Util.getHeightRate(mContext,1)-Util.getWidthRate(mContext,0.266f)-getStatusBarHeight(mContext),
                0,null,0));
        root.addView(scrollView);
        LinearLayout base = ui.gLinearLayout(mContext,0,Color.WHITE,0);
        scrollView.addView(base);

        mItem1 = getItemFix(ui,"物业项目","", R.id.popLayoutId, R.mipmap.arrow_right_gray,false,false);
        base.addView(mItem1);

        // Each divider is 0.0018 of the width tall, with 0.037-width side insets, the same inset
        // the rows and edit fields use.
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem2 = getItemFix(ui,"请修地址","", R.id.popLayoutId, R.mipmap.arrow_right_gray,false ,false);
        base.addView(mItem2);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        mItem3 = getItemFix(ui,"物业方负责人","", R.id.popLayoutId, R.mipmap.arrow_right_gray, false ,false);
        base.addView(mItem3);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        mItem4 = getItemFix(ui,"联系电话","", R.id.popLayoutId, R.mipmap.arrow_right_gray, false ,false);
        base.addView(mItem4);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        mItem5 = getItemFix(ui,"工单状态","", R.id.popLayoutId, R.mipmap.arrow_right_gray, false , false);
        base.addView(mItem5);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // The opinion and result fields reuse the edit-field builder but are made unfocusable
        // after building, so they only display the server text that setDetailObj puts in.
        opinionEditext = new LeftTextBottomEditHavStarBuilder(mContext);

        base.addView(opinionEditext.create().isShowStar(false).setLabelText("维保意见")
                .setLabelTextSize(15).setTextLayoutParams(MATCH_PARENT,WRAP_CONTENT,new Rect(
                        0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)
                ),0).setEditHintText("").setEditMargin(
                        new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f))
                        ).build());


        opinionEditext.getEditText().setFocusable(false);
        mItem6 = getItemFix(ui,"维保定级","", R.id.popLayoutId, R.mipmap.arrow_right_gray,false ,false);
        base.addView(mItem6);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem7 = getItemFix(ui,"截止时间","", R.id.popLayoutId, R.mipmap.arrow_right_gray,false , false);
        base.addView(mItem7);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //处理结果
        resultEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(resultEditext.create().isShowStar(false).setLabelText("处理结果")
                .setLabelTextSize(15).setTextLayoutParams(MATCH_PARENT,WRAP_CONTENT,new Rect(
                        0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)
                ),0).setEditHintText("").setEditMargin(
                        new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f))
                ).build());

        resultEditext.getEditText().setFocusable(false);

        //问题验证
        mItem8 = getItemFix(ui,"问题验证","", R.id.popLayoutId, R.mipmap.arrow_right_gray,false , false);
        base.addView(mItem8);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));



        // Header row for the part list: part names in the left column, acceptance results in the
        // right.
        builder = new LeftTextRightTextBuilder(mContext);
        base.addView(builder.create(). setMargin(0.037f,0,0.111f,0).setLabel2MarginLeftRight(0.037f,0)
                .setLabel1TextAndColor("问题描述",0xff666666).setLabel2TextAndColor("验收结果",0xff666666).isShowArrow(false)
                .build());

        // The part list gets its adapter in setDetailObj; until then it shows nothing.
        mQuestionRecyclerView = new RecyclerView(mContext);
        mQuestionRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        mQuestionRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT,MATCH_PARENT));
        //内层RecyclerView不可滚动
        mQuestionRecyclerView.setNestedScrollingEnabled(false);
        base.addView(mQuestionRecyclerView);

        //验收意见
        suggestEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        // The only field with a star and a hint. checkStatus refuses to finish while its trimmed
        // text is empty, and getAcceptanceAdvice returns the same trimmed text.
        base.addView(suggestEditext.create().isShowStar(true).setLabelText("验收意见")
                .setLabelTextSize(15).setTextLayoutParams(MATCH_PARENT,WRAP_CONTENT,new Rect(
                        0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)
                ),0).setEditHintText("请输入验收意见").setEditMargin(
                        new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f))
                        ).build());


        // Completion-time row. Its click listener is attached at the end of initView, and its text
        // is set from mTime by setDetailObj, setCacheData and the picker.
        mItem9 = getItemFix(ui,"实际完工时间","", R.id.popLayoutId, R.mipmap.arrow_right_gray, false ,true);
        base.addView(mItem9);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        imageBuilder = new LeftTextRightTextBuilder(mContext);
        // setDetailObj rewrites this label to include the order's image count, for example
        // 查看图片(3).
        mItem10 = imageBuilder.create().setLabel1TextAndColor("查看图片",0xff666666).setRootLayoutPadding(new Rect(
                UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0
        )).setRootLayoutParams(MATCH_PARENT,UIUtils.getWR(mContext,0.1333f)).setLabel2TextAndColor("更多",0xff999999)
                .build();
        base.addView(mItem10);


        mItem10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation needs an order ID, so taps before setDetailObj, or with an empty ID,
                // do nothing.
                if(!CommonTextUtils.isEmpty(mOrderId)) {
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId",mOrderId).navigation();
                }
            }
        });


        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // The divider and the horizontal image strip start hidden. fillSubImageList shows them
        // when there are picked paths, and the adapter listener hides them again after the last
        // image is deleted.
        mRecyclerViewLine = ui.gPaddingView(mContext,ui.gLinearLayoutParams(MATCH_PARENT,UIUtils.getWR(mContext,0.0018f),null),Color.LTGRAY);
        mRecyclerViewLine.setVisibility(View.GONE);
        base.addView(mRecyclerViewLine);

        mImageRecyclerView = new RecyclerView(mContext);
        mImageRecyclerView.setBackgroundColor(0xfff3f3f3);
        mImageRecyclerView.setVisibility(View.GONE);
        mImageRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The strip is a quarter of the width tall and scrolls sideways.
        mImageRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.25f)));
        base.addView(mImageRecyclerView);

        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),
                0xfff3f3f3));
        //缓存本地
        LinearLayout piece1 = ui.gLinearLayout(mContext,0,0, Gravity.CENTER_VERTICAL);
        // Both halves of the bottom bar get width 0 and weight 1, so they split the bar evenly
        // around the vertical divider.
        ui.setParams(piece1,ui.gLinearLayoutParams(0,MATCH_PARENT,1,null,3));
        View btn_ = ui.gButtonHasLeftDraw(mContext,"缓存本地",R.mipmap.icon_speciality_list_save,UIUtils.getWR(mContext,0.0092f));
        piece1.addView(btn_);
        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caching is left to the host, which can read the form through
                // getAcceptanceAdvice, getEndTime, getImgString and getNotPassList.
                impl.cacheData();
            }
        });


        LinearLayout piece3 = ui.gLinearLayout(mContext,0,0xff56bbed, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3,ui.gLinearLayoutParams(0,MATCH_PARENT,1,null,3));
        TextView piece3_tv = ui.gTextView(mContext,ui.gLinearLayoutParams(WRAP_CONTENT,WRAP_CONTENT,0,null,
                Gravity.CENTER), "完成",Gravity.CENTER,Color.WHITE);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);

        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless checkStatus passes. If images have been picked they go to
                // the host first through commitImg; with none, the request is built and submitted
                // right away.
                if(checkStatus()) {

                    //查看是否有图片要上传
                    ArrayList<String> imageList = imageListRecyclerViewAdapter.getDatas();
                    if(imageList != null && imageList.size() > 0) {
                        impl.commitImg(imageList);
                    }else{
                        commitOrder();
                    }
                }
            }
        });

        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), MATCH_PARENT, null), Color.LTGRAY);

        View m4 = new LeftTextRightAnyViewBuilder(mContext).create()
                //定制列表项
                .setRootLayoutParams(MATCH_PARENT,UIUtils.getWR(mContext,0.1333f),null,0)
                .setRootLayoutPadding(new Rect(0,0,0,0)).addHorizontalListItemViewhasLine(piece1,line,piece3)
                .build();

        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        root.addView(m4);

        mItem9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap, with a range of 100 years either side of the
                // current year and the present time as the start value. The chosen time is stored
                // in mTime and shown on the row.
                timePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.ALL);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                timePopupWindow.setRange(year-100,year+100);
                timePopupWindow.setTime(new Date());
                timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        mTime = CommonUtils.getTime(date, "yyyy-MM-dd HH:mm:ss");
                        findLabel(mItem9).setText(mTime);
                    }
                });

                if (timePopupWindow != null && !timePopupWindow.isShowing()) {
                    // Shown at the bottom of the decor view of the activity that castAct gets from
                    // mContext.
                    timePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        return root;
    }

    /**
     * Builds an alternative bottom bar. Both items use getMenuItem's default blue background and
     * white text, and they carry the same cache and finish actions as the bar in initView. A
     * divider and then mM4 are appended to the given root.
     */
    private void gBottomMenu(LinearLayout root){
        LinearLayout piece2 = getMenuItem("缓存本地",0,0);

        LinearLayout piece3 = getMenuItem("完成",0,0);

        View line = ui.gLineView(mContext,ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.0018f),MATCH_PARENT,null),Color.WHITE);

        mM4 = new LeftTextRightAnyViewBuilder(mContext).create()
                //定制列表项
                .setRootLayoutParams(MATCH_PARENT,UIUtils.getWR(mContext,0.1333f),null,0)
                .setRootLayoutPadding(new Rect(0,0,0,0)).addHorizontalListItemViewhasLine(piece2,line,piece3)
                .build();

        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));

        piece2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                impl.cacheData();
            }
        });

        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkStatus()) {
                    //查看是否有图片要上传
                    ArrayList<String> imageList = imageListRecyclerViewAdapter.getDatas();
                    if(imageList != null && imageList.size() > 0) {

                        impl.commitImg(imageList);
                    }else{
                        commitOrder();
                    }
                }
            }
        });

        root.addView(mM4);
    }


    /**
     * Checks finishing in order. An empty trimmed acceptance opinion fails with a toast, a null
     * part list fails with no toast, and any part marked failed fails with one toast. Example:
     * opinion "ok" with parts [passed, failed] returns false and shows the failed-item message
     * once. An empty part list passes.
     */
    private boolean checkStatus(){
        boolean result = false;
        if(CommonTextUtils.isEmpty(suggestEditext.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext,"验收意见不能为空");
            return result;
        }else{
            result = true;
        }

        if(mParts == null) {
            return false;
        }

        for(CheckHouseRepairOrderDetailObject.MaintenanceOrderPart part : mParts) {
            if(!part.isQualifiedStatus()) {
                result = false;
                YSToast.showToast(mContext,"存在不合格的选项，无法提交");
                break;
            }
        }
        return result;
    }

    /**
     * A zero bg or textC selects the defaults, 0xff56bbed background and white text, so
     * getMenuItem("完成",0,0) gives the blue finish button. A colour value of exactly 0 therefore
     * can't be requested.
     */
    @NonNull
    private LinearLayout getMenuItem(String text,int bg,int textC) {
        LinearLayout piece3 = ui.gLinearLayout(mContext,0,bg==0?0xff56bbed:bg, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3,ui.gLinearLayoutParams(0,MATCH_PARENT,1,null,3));
        TextView piece3_tv = ui.gTextView(mContext,ui.gLinearLayoutParams(WRAP_CONTENT,WRAP_CONTENT,0,null,
                Gravity.CENTER), text,Gravity.CENTER,textC==0?Color.WHITE:textC);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        return piece3;
    }

    /**
     * Fills the form from an order detail. The order ID is stored even when object is null, but
     * rows, parts and adapter change only for a non-null object. Every part's qualified flag is
     * overwritten here, and one questionList entry is appended per part in part order, which
     * syncQuestion relies on.
     */
    public void setDetailObj(CheckHouseRepairOrderDetailObject object,String orderId) {
        mOrderId = orderId;
        if(object != null) {

            detailObject = object;
            imageBuilder.setLabel1TextAndColor("查看图片("+detailObject.getImageCount()+")",0xff666666);
            findLabel(mItem1).setText(detailObject.getProjectName());
            findLabel(mItem2).setText(detailObject.getAddress());
            findLabel(mItem3).setText(detailObject.getPropertyPrincipalName());
            findLabel(mItem4).setText(detailObject.getPropertyPrincipalPhone());
            findLabel(mItem5).setText(detailObject.getStatusText());
            findLabel(mItem6).setText(detailObject.getMaintenanceLevelIDText());
            findLabel(mItem7).setText(detailObject.getDeadlineTime());
            // At this point mTime holds the creation time or the last picked time; setCacheData
            // overwrites it afterwards with the cached value.
            findLabel(mItem9).setText(mTime);

            opinionEditext.getEditText().setText(detailObject.getMaintenanceOpinion());
            resultEditext.getEditText().setText(detailObject.getMaintenanceResult());

            mParts = detailObject.getMaintenanceOrderParts();


            // With cached notPass JSON, parts whose ID is listed are marked failed and the rest
            // passed. Example: notPass ["b"] over parts a and b leaves a passed and b failed, on
            // both the part and its question entry. Without a cache every part starts passed.
            if(cacheData != null && !CommonTextUtils.isEmpty(cacheData.getNotPass())) {
                List<String> notpass = JSON.parseArray(cacheData.getNotPass(),String.class);
                for(CheckHouseRepairOrderDetailObject.MaintenanceOrderPart part : mParts) {
                    CheckHouseRepairOrderParam.CheckHouseQuestion question = new CheckHouseRepairOrderParam.CheckHouseQuestion();
                    question.setId(part.getCheckRoomUserOrderPartID());
                    if(notpass.contains(part.getCheckRoomUserOrderPartID())) {
                        question.setQualifiedStatus(false);
                        part.setQualifiedStatus(false);
                    }else{
                        question.setQualifiedStatus(true);
                        part.setQualifiedStatus(true);
                    }
                    questionList.add(question);
                }

            }else{
                for(CheckHouseRepairOrderDetailObject.MaintenanceOrderPart part : mParts) {
                    CheckHouseRepairOrderParam.CheckHouseQuestion question = new CheckHouseRepairOrderParam.CheckHouseQuestion();
                    question.setId(part.getCheckRoomUserOrderPartID());
                    question.setQualifiedStatus(true);
                    questionList.add(question);
                    part.setQualifiedStatus(true);

                }
            }

            // A new adapter is created on each call. setData copies the list, but the rows hold
            // the same part objects, so toggles in the list change mParts.
            questionAdapter = new QuestionRecyclerViewAdapter(mContext);
            questionAdapter.setData(mParts);
            mQuestionRecyclerView.setAdapter(questionAdapter);
        }
    }

    /**
     * Value label of a getItemFix row: the view with id R.id.btn inside it, cast to TextView.
     */
    private TextView findLabel(View parent) {
        return (TextView) parent.findViewById(R.id.btn);
    }

    /**
     * The question entries for the current mParts are the last mParts.size() items of
     * questionList, in the same order.
     */
    private void syncQuestion(CheckHouseRepairOrderDetailObject.MaintenanceOrderPart part, boolean qualified) {
        // indexOf compares with equals, and a part not in mParts leaves questionList unchanged.
        // Example: with 5 entries in questionList and 3 parts, the part at index 1 maps to entry 5
        // - 3 + 1 = 3.
        int index = mParts.indexOf(part);
        if(index >= 0) {
            questionList.get(questionList.size() - mParts.size() + index).setQualifiedStatus(qualified);
        }
    }

    /**
     * Shows the loading indicator, then builds the request and hands it to the host. The request
     * carries the trimmed opinion, mTime, questionList, the order ID and the user ID stored under
     * "userId" in preferences.
     */
    private void commitOrder() {
        LoadingUtils.showLoading(mContext);
        CheckHouseRepairOrderParam param = new CheckHouseRepairOrderParam();
        param.setCheckRoomResult(suggestEditext.getEditText().getText().toString().trim());
        param.setCheckRoomResultTime(mTime);
        param.setMaintenanceOrderParts(questionList);
        param.setOrderId(mOrderId);
        param.setUserID(PreferencesUtils.getFieldStringValue("userId"));
        impl.submit(param);
    }

    /**
     * Builds the same request as commitOrder plus the given attachment IDs. Unlike commitOrder, it
     * does not show the loading indicator.
     */
    public void commitOrderWithImg(ArrayList<String> attachIds) {
        CheckHouseRepairOrderParam param = new CheckHouseRepairOrderParam();
        param.setCheckRoomResult(suggestEditext.getEditText().getText().toString().trim());
        param.setCheckRoomResultTime(mTime);
        param.setMaintenanceOrderParts(questionList);
        param.setOrderId(mOrderId);
        param.setUserID(PreferencesUtils.getFieldStringValue("userId"));
        param.setAttachIds(attachIds);
        impl.submit(param);
    }

    /**
     * Lists the order's parts with a pass/fail button for each. It keeps its own copy of the list;
     * setData ignores null and otherwise replaces the contents and redraws every row.
     */
    public class QuestionRecyclerViewAdapter extends RecyclerView.Adapter<QuestionItemViewHolder> {
        private Context mContext;
        private ArrayList<CheckHouseRepairOrderDetailObject.MaintenanceOrderPart> recyelerList;
        private CommonUI ui;
        public QuestionRecyclerViewAdapter(Context context) {
            mContext = context;
            ui = CommonUI.getInstance();
            recyelerList = new ArrayList<>();
        }

        public void setData(List<CheckHouseRepairOrderDetailObject.MaintenanceOrderPart> data) {
            if(data != null) {
                recyelerList.clear();
                recyelerList.addAll(data);
                notifyDataSetChanged();
            }
        }

        @Override
        public QuestionItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a white column that QuestionItemViewHolder fills with the part row and a
            // divider.
            LinearLayout base = ui.gLinearLayout(mContext,0,Color.WHITE,0);
            ui.setParams(base,ui.gRecyclerViewLayoutParams(MATCH_PARENT,WRAP_CONTENT,null));
            return new QuestionItemViewHolder(base);
        }

        @Override
        public void onBindViewHolder(QuestionItemViewHolder holder, int position) {
            final CheckHouseRepairOrderDetailObject.MaintenanceOrderPart part = recyelerList.get(position);
            TextView tv = (TextView) holder.judgeTypeView.findViewById(R.id.label1);
            tv.setText(part.getPartName());
            // The button text follows the part's flag on every bind, so recycled rows show the
            // right state.
            final TextView tv_btn = new ViewTrans(holder.judgeTypeView).castTextView(R.id.btn);

            if (part.isQualifiedStatus()) {
                tv_btn.setText("合格");
            } else {
                tv_btn.setText("不合格");
            }
            // The click decides from the button's current text, not from the part's flag. The text
            // and the flag are kept in step here and in the bind above.
            tv_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv_btn.getText().toString().equals("合格")) {
                        tv_btn.setText("不合格");
                        // The part and its question entry change together. The failed state lives in mParts,
                        // which checkStatus and getNotPassList read.
                        part.setQualifiedStatus(false);
                        syncQuestion(part, false);
                    } else if (tv_btn.getText().toString().equals("不合格")) {
                        tv_btn.setText("合格");
                        part.setQualifiedStatus(true);
                        syncQuestion(part, true);
                    }
                }
            });

            // Tapping elsewhere on the row opens the part's question detail, keyed by its part ID.
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/intakemanage/RepairOrderQuestionDetailActivity").withString("questionId",part.getCheckRoomUserOrderPartID()).navigation();
                }
            });


        }

        @Override
        public int getItemCount() {
            return recyelerList.size();
        }

    }

    /**
     * Row holder made of a part row (name, result button, arrow) followed by an inset divider. It
     * builds its views in the constructor, using the outer class's ui and mContext.
     */
    public class QuestionItemViewHolder extends RecyclerView.ViewHolder {
        private View judgeTypeView;
        private View itemView;
        private View writeTypeView;

        private View lineView;

        public View getLineView() {
            return lineView;
        }

        public QuestionItemViewHolder(View view) {
            super(view);
            itemView = view;
            initConvertView((LinearLayout)itemView);
            lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
            ((LinearLayout)itemView).addView(lineView);
        }

        private void initConvertView(LinearLayout base) {
            judgeTypeView = getItem(ui,"","");
            base.addView(judgeTypeView);
        }

        public View getView() {
            return itemView;
        }

        /**
         * Builds one row: a weighted name label with id R.id.label1, a fixed-size result button
         * container and a grey arrow. onBindViewHolder later sets the label text and the R.id.btn
         * text, so text and btn are empty when passed from initConvertView.
         */
        private View getItem(CommonUI ui,String text,String btn) {
            TextView label1 = ui.gTextView(mContext,ui.gLinearLayoutParams(0,WRAP_CONTENT,1,null,
                    Gravity.CENTER_VERTICAL), text,Gravity.CENTER_VERTICAL,0xff666666);
            label1.setId(R.id.label1);
            ui.setTextSie(15, label1);
            LinearLayout btn_result = ui.gLinearLayout(mContext,0,0, Gravity.CENTER_VERTICAL);
            ui.setParams(btn_result,ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.2129f), UIUtils.getWR(mContext, 0.0833f), 0, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.CENTER_VERTICAL));
            View btn_1 = ui.gButtonHasRightDrawCustom(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.2129f),UIUtils.getWR(mContext, 0.0833f),null), 0xff666666, null, btn,true ,true );
            btn_1.setId(R.id.popLayoutId);

            ui.setPadding(btn_1,new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));
            btn_result.addView(btn_1);
            ImageView arrow = new ImageView(mContext);
            ui.setParams(arrow,ui.gLinearLayoutParams(WRAP_CONTENT,WRAP_CONTENT,
                    new Rect(UIUtils.getWR(mContext,0.037f),0,0,0),Gravity.CENTER_VERTICAL));
            arrow.setId(R.id.arrow);
            arrow.setImageResource(R.mipmap.arrow_right_gray);
            return new LeftTextRightAnyViewBuilder(mContext).create().addHorizontalListItemView(label1,btn_result,arrow).build();
        }

    }

    /**
     * The title-bar action and the left area both close the host activity; the right camera icon
     * opens the image picker.
     */
    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder mTitleBar;
        mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText("保修验证");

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
                // The adapter reports how many more images fit. At 0 the toast states a cap of 10.
                // Otherwise the picker allows that many, shows 3 per row with a camera entry, and
                // returns under REQUEST_CODE_IMAGE.
                int size = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if(size == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                }else{
                    SImagePicker.from(castAct(mContext))
                            .maxCount(size)
                            .rowCount(3)
                            .pickMode(1)
                            .showCamera(true)
                            .forResult(REQUEST_CODE_IMAGE);
                }
            }
        });
    }

    /**
     * Binds the image adapter to the strip on every call. A null or empty list clears the adapter
     * and hides the strip and divider; otherwise the strip is shown and the adapter gets the
     * paths.
     */
    public void fillSubImageList(List<String> pathList){
        mImageRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (pathList == null||pathList.size()==0) {
            imageListRecyclerViewAdapter.clearData();
            mImageRecyclerView.setVisibility(View.GONE);
            mRecyclerViewLine.setVisibility(View.GONE);
        } else {
            mImageRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerViewLine.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(pathList);
        }
    }

    /**
     * The same trimmed text that checkStatus tests.
     */
    public String getAcceptanceAdvice() {
        return suggestEditext.getEditText().getText().toString().trim();
    }

    /**
     * Reads the text shown on the row, which setDetailObj, setCacheData and the picker all set
     * from mTime.
     */
    public String getEndTime() {
        return findLabel(mItem9).getText().toString();
    }

    /**
     * JSON form of the picked image paths, taken from the adapter. setCacheData expects its cached
     * image list as a JSON array of strings.
     */
    public String getImgString() {
        return imageListRecyclerViewAdapter.getDatasJson();
    }

    /**
     * IDs of the failed parts, in part order. setDetailObj reads cached notPass as a JSON array of
     * such IDs. mParts must already be set by setDetailObj.
     */
    public List<String> getNotPassList() {
        List<String> notPassList = new ArrayList<>();
        for(CheckHouseRepairOrderDetailObject.MaintenanceOrderPart part : mParts) {
            if(!part.isQualifiedStatus()) {
                notPassList.add(part.getCheckRoomUserOrderPartID());
            }
        }
        return notPassList;
    }

    /**
     * Restores a cached form. cacheData is assigned before setDetailObj so the failed parts come
     * back. The opinion and completion time are applied afterwards, so the cached time replaces
     * the one setDetailObj showed. Cached image paths are added only when present.
     */
    public void setCacheData(CheckHouseRepairOrderCacheObj cacheObj) {
        cacheData = cacheObj;
        CheckHouseRepairOrderDetailObject object = JSON.parseObject(cacheObj.getDetailString(),
                CheckHouseRepairOrderDetailObject.class);
        setDetailObj(object,cacheObj.getOrderId());
        suggestEditext.getEditText().setText(cacheObj.getAcceptanceAdvice());
        mTime = cacheObj.getEndTime();
        findLabel(mItem9).setText(mTime);

        if(!CommonTextUtils.isEmpty(cacheObj.getImgList())) {
            List<String> imagePaths = JSON.parseArray(cacheObj.getImgList(),String.class);
            fillSubImageList(imagePaths);
        }

    }


}
