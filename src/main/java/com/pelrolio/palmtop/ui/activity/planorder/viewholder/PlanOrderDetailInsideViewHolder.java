/*
 * Builds and drives the processing-record screen for a plan order, where a worker enters work
 * time, solution, material, risk grade, description, measures, a work record and photos. The view
 * tree and every form builder are created in initView; the host then feeds data in through
 * notifyDataChange, fillRiskGradeData, fillCacheData, fillImageList and fillShiftUserData. "缓存本地"
 * packs the form and the current `pdo` into a PlanCacheObject for impl.cacheObj. "完成" checks work
 * time and snapshots the work steps. It then either hands the images to impl.commitImg or goes
 * straight to planOrderDeal, which builds the request for impl.planOrderDeal. The risk-grade id
 * and text and the cached object are the state shared between these entry points.
 */
package com.pelrolio.palmtop.ui.activity.planorder.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DistributeOrders;
import com.pelrolio.palmtop.bean.model.PlanCacheObject;
import com.pelrolio.palmtop.bean.model.PlanOrderDealParam;
import com.pelrolio.palmtop.bean.model.PlanOrderInfo;
import com.pelrolio.palmtop.bean.model.PlanOrderShiftParam;
import com.pelrolio.palmtop.bean.model.PlanorderDetailObject;
import com.pelrolio.palmtop.bean.model.PlanorderDetailWorkStepObject;
import com.pelrolio.palmtop.bean.model.UserIdObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * Screen holder whose inputs are read back from the builders' EditTexts at click time rather than
 * mirrored into fields, so the only form values kept here are the risk grade and the submit
 * snapshots.
 */
public class PlanOrderDetailInsideViewHolder extends BaseViewHolder {

    /**
     * Horizontal image strip; it starts hidden and is shown only when fillImageList or
     * fillCacheData has at least one path.
     */
    private RecyclerView recyclerView;
    /**
     * Holds the picked image paths; its data feeds both the cache JSON and the upload list, and
     * its remaining capacity limits the picker.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;

    private LeftTextRightEditHavStarBuilder taskTimeBuilder; // 工时
    private LeftTextBottomEditHavStarBuilder solutionBuilder; // 解决方案
    private LeftTextBottomEditHavStarBuilder materielBuilder; // 物料

    /**
     * Wraps the risk-grade row so its R.id.btn text can be rewritten when a grade is chosen or
     * restored.
     */
    private BaseViewHolder.ViewTrans riskGradeTrans;// 风险等级
    private LeftTextBottomEditHavStarBuilder describeBuilder; // 描述
    private LeftTextBottomEditHavStarBuilder measuresBuilder; // 措施
    private LeftTextBottomEditHavStarBuilder workRecordBuilder; //工作记录

    /**
     * Rebuilt on each "完成" click and read later by planOrderDeal, so planOrderDeal sends null work
     * steps if no click has happened yet.
     */
    private ArrayList<PlanorderDetailWorkStepObject> commitWorkSteps;// 提交的子工单
    /**
     * Created as an empty list on each "完成" click and sent with the order as it stands.
     */
    private ArrayList<DistributeOrders>  commitDistributeOrders; //提交的派发单
    private PlanorderDetailObject pdo;
    /**
     * The same object as the IBaseViewImpl passed to the constructor, used for every cache,
     * upload, submit and shift call.
     */
    private IPlanOrderDealImpl impl;
    /**
     * Overwritten with the adapter's paths on each "完成" click.
     */
    private ArrayList<String> imgList;
    private int chaNum = 0;
    /**
     * Set by a popup selection, by the cache or by defaulting to the first option; stays null if
     * fillRiskGradeData never gets data, and is then cached as null.
     */
    private String ristGradeText;// 风险等级text;
    /**
     * Grade id sent as RiskGrade by planOrderDeal and cached as RiskLevel; it has the same origins
     * and the same null case as the text above.
     */
    private String ristGradeId;// 风险等级id;
    private View recyclerView_line;
    /**
     * Created only by fillRiskGradeData with a non-empty list, so until then a tap on the risk row
     * does nothing.
     */
    private CheckPopupWindow riskGradePopupWindow;
    /**
     * Kept by fillCacheData so that a later fillRiskGradeData can restore the cached grade instead
     * of the default.
     */
    private PlanCacheObject cacheObject;

    /**
     * Request code given to the image picker, so the activity's result handler can recognise the
     * picked images.
     */
    public static final int REQUEST_CODE_IMAGE = 105;

    /**
     * The cast throws ClassCastException unless the hosting IBaseViewImpl also implements
     * IPlanOrderDealImpl.
     */
    public PlanOrderDetailInsideViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        impl = (IPlanOrderDealImpl) iBaseView;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        // When the user deletes the last image, the strip and its divider are hidden so that no
        // empty row is left.
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // The null guards matter because the listener is attached in the constructor, and
                // these views exist only after initView has run.
                if (recyclerView != null && recyclerView_line != null) {
                    recyclerView.setVisibility(View.GONE);
                    recyclerView_line.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Lays out a fixed-height scroll area holding the form and image section, then a divider and a
     * bottom bar split into cache and finish halves. Every builder field is assigned here, so the
     * click handlers that read them rely on initView having run first.
     */
    @Override
    protected View initView() {
        //最外面的 线性的Container
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        //可滚动的View
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area gets an explicit pixel height instead of a weight, which leaves the rest
        // of the root for the divider and bottom bar added at the end.
        ui.setParams(scrollView,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        //屏幕高度-底栏高度-statusbar高度
                        Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext),
                        0, null, 0));
        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);

        // 工时
        taskTimeBuilder = new LeftTextRightEditHavStarBuilder(mContext).create()
                .requestFocus(true).isShowStar(true).setLabelText("工时")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入工时").isShowArrow(false);
        // The only field built with isShowStar(true) and numeric input; it is also the only field
        // the finish button requires to be non-empty.
        View taskTimeView = taskTimeBuilder.build();
        base.addView(taskTimeView);
        addLine(base);

        // 方案
        solutionBuilder = new LeftTextBottomEditHavStarBuilder(mContext)
                .create().isShowStar(false).setLabelText("解决方案").setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0,
                        UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f)), 0)
                .setEditHintText("请输入解决方案")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), UIUtils.getWR(mContext, 0.0462f)));
        base.addView(solutionBuilder.build());
        addLine(base);

        // 物料
        materielBuilder = new LeftTextBottomEditHavStarBuilder(mContext)
                .create().isShowStar(false).setLabelText("物料").setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0,
                        UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f)), 0)
                .setEditHintText("请输入物料描述")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), UIUtils.getWR(mContext, 0.0462f)));
        base.addView(materielBuilder.build());
        addLine(base);

        // 风险等级
        View riskGradeView = getItemFix(ui, "风险等级", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        // The row is built with R.id.popLayoutId as the tap target and R.id.btn as the text that
        // the grade handlers later rewrite.
        riskGradeTrans = new BaseViewHolder.ViewTrans(riskGradeView);
        base.addView(riskGradeView);
        addLine(base);

        // The isShowing check keeps repeated taps from showing the same popup twice; the popup is
        // anchored to the bottom of the activity's decor view.
        riskGradeTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (riskGradePopupWindow != null && riskGradePopupWindow.isShowing() == false) {
                    riskGradePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        // 描述
        describeBuilder = new LeftTextBottomEditHavStarBuilder(mContext)
                .create().isShowStar(false).setLabelText("描述").setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0,
                        UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f)), 0)
                .setEditHintText("请输入描述内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), UIUtils.getWR(mContext, 0.0462f)));
        base.addView(describeBuilder.build());
        addLine(base);

        // 措施
        measuresBuilder = new LeftTextBottomEditHavStarBuilder(mContext)
                .create().isShowStar(false).setLabelText("措施").setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0,
                        UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f)), 0)
                .setEditHintText("请输入措施内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), UIUtils.getWR(mContext, 0.0462f)));
        base.addView(measuresBuilder.build());
        addLine(base);

        // 工作记录
        workRecordBuilder = new LeftTextBottomEditHavStarBuilder(mContext)
                .create().isShowStar(false).setLabelText("工作记录").setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0,
                        UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f)), 0)
                .setEditHintText("请输入工作记录")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), UIUtils.getWR(mContext, 0.0462f)));
        base.addView(workRecordBuilder.build());
        addPadding(base);

        // 图片显示 header
        View imageHeaderView = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.0370f),
                        0, UIUtils.getWR(mContext, 0.0370f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999).build();

        // The divider and the strip are both hidden until images arrive, and they are shown and
        // hidden together everywhere except in fillCacheData's empty-list branch.
        recyclerView_line = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffCCCCCC);
        recyclerView_line.setVisibility(View.GONE);
        recyclerView = new RecyclerView(mContext);
        // A single-row horizontal GridLayoutManager makes the images scroll sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
        recyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        recyclerView.setVisibility(View.GONE);

        // 图片显示整体
        base.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false, imageHeaderView, recyclerView_line, recyclerView).build());

        addPadding(base);
        LinearLayout cacheLayout = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        // Weight 1.0 here and on finishLayout gives the cache and finish halves equal widths.
        ui.setParams(cacheLayout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, null, 3));
        View cacheBtn = ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092f));
        cacheLayout.addView(cacheBtn);
        // Nothing happens while `pdo` is null. Otherwise the whole `pdo` is stored as JSON along
        // with the raw, untrimmed field texts and the risk grade, and the result is handed to
        // impl.cacheObj.
        cacheBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != pdo) {
                    PlanCacheObject planCacheObject = new PlanCacheObject();
                    planCacheObject.setId(pdo.getID());
                    planCacheObject.setPdoString(JSON.toJSONString(pdo));
                    planCacheObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                    // The image JSON is stored only when it is not empty, so a cache taken with no
                    // photos leaves ImgList unset, and fillCacheData then skips the images.
                    String imagesJson = imageListRecyclerViewAdapter.getDatasJson();
                    if (!CommonTextUtils.isEmpty(imagesJson)) {

                        planCacheObject.setImgList(imagesJson);
                    }

                    planCacheObject.setWorkTime(taskTimeBuilder.getEditText().getText().toString());
                    planCacheObject.setDealMethod(solutionBuilder.getEditText().getText().toString());
                    planCacheObject.setMaterial(materielBuilder.getEditText().getText().toString());
                    planCacheObject.setRiskLevel(ristGradeId);
                    planCacheObject.setRiskLevelText(ristGradeText);
                    planCacheObject.setDescription(describeBuilder.getEditText().getText().toString());
                    planCacheObject.setMeasure(measuresBuilder.getEditText().getText().toString());
                    planCacheObject.setWorkRecord(workRecordBuilder.getEditText().getText().toString());
                    impl.cacheObj(planCacheObject);
                }

            }
        });
        LinearLayout finishLayout = ui.gLinearLayout(mContext, 0, 0xff56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(finishLayout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, null, 3));
        TextView finishText = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "完成", Gravity.CENTER, 0xFFFFFFFF);
        ui.setTextSie(15, finishText);
        finishLayout.addView(finishText);
        // Work time is checked first, after trimming, so a blank or whitespace-only entry shows
        // the cost-time error and nothing is built even when `pdo` is set.
        finishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(taskTimeBuilder.getEditText().getText().toString().trim())) {
                    YSToast.showToast(mContext, mContext.getString(R.string.cost_time_error));
                } else if (null != pdo) {
                    // A null step list is treated as empty, so the loop runs zero times and an
                    // empty commitWorkSteps is sent.
                    List<PlanorderDetailWorkStepObject> workStepList = pdo.getWorkSteps();
                    if (workStepList == null) {
                        workStepList = new ArrayList<>();
                    }
                    commitWorkSteps = new ArrayList<>();
                    commitDistributeOrders=new ArrayList<DistributeOrders>();
                    // Only CheckResult, ID, StepID and OrderID are copied into new objects, so the
                    // request carries just those four values per step. For example, two steps in
                    // `pdo` give two trimmed entries in order.
                    for (int i = 0; i < workStepList.size(); i++) {
                        PlanorderDetailWorkStepObject planorderDetailWorkStepObject = new PlanorderDetailWorkStepObject();
                        planorderDetailWorkStepObject.setCheckResult(workStepList.get(i).getCheckResult());
                        planorderDetailWorkStepObject.setID(workStepList.get(i).getID());
                        planorderDetailWorkStepObject.setStepID(workStepList.get(i).getStepID());
                        planorderDetailWorkStepObject.setOrderID(workStepList.get(i).getOrderID());
                        commitWorkSteps.add(planorderDetailWorkStepObject);
                    }

                    // The adapter's paths are taken fresh on every click, so images added or
                    // deleted since the last attempt are picked up.
                    imgList = imageListRecyclerViewAdapter.getDatas();
                    chaNum = 0;
                    //先上传图片,再上传信息
                    if (null != imgList && imgList.size() > 0) {
                        // With images, planOrderDeal is not called here; it reads commitWorkSteps
                        // and commitDistributeOrders, so it must come after this click has set
                        // them.
                        impl.commitImg(imgList);
                    } else {
                        // Without images the order is submitted at once with an empty attachment
                        // list, not null.
                        planOrderDeal(new ArrayList<AttachFile>());
                    }
                }
            }
        });

        View divider = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), 0xffCCCCCC);
        // The bottom bar's height uses the same 0.1333 width ratio as the image header, with the
        // cache half, a vertical divider and the finish half laid out in that order.
        View bottomView = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(cacheLayout, divider, finishLayout).build();

        //分割线
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffCCCCCC));
        root.addView(bottomView);
        return root;
    }

    /**
     * Both the TitleBarHolder action and the left area close the activity. The right icon opens
     * the image picker, limited to the adapter's remaining capacity.
     */
    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1<Object>() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.planorder_processrecord_title));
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
                // When the adapter reports 0 free slots, the picker is not opened and a toast is
                // shown instead.
                int size = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (size == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                } else {
                    // maxCount(size) keeps the picker within the free slots; if the adapter
                    // reports 3, at most 3 images can be chosen. The result returns to the
                    // activity under REQUEST_CODE_IMAGE.
                    SImagePicker
                            .from(castAct(mContext))
                            .maxCount(size)
                            .rowCount(3)
                            .pickMode(1)
                            .showCamera(true)
                            .forResult(REQUEST_CODE_IMAGE);
                }
            }
        });
    }

    private TextView findLabel(View parent) {
        TextView btnV = (TextView) parent.findViewById(R.id.btn);
        return btnV;
    }

    private View getItem(CommonUI ui, String labelStr, String btnStr) {
        TextView label = ui.gTextView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER_VERTICAL)
                , labelStr, Gravity.CENTER_VERTICAL, 0xff666666);
        ui.setTextSie(15, label);

        LinearLayout layout = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(layout,
                ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1,
                        new Rect(UIUtils.getWR(mContext, 0.0370f), 0, 0, 0), Gravity.RIGHT));
        View btn = ui.gButtonHasRightDrawCustom(mContext,
                Gravity.RIGHT, 0xff666666,
                new Rect(UIUtils.getWR(mContext, 0.0185f),
                        UIUtils.getWR(mContext, (0.0185f)),
                        UIUtils.getWR(mContext, (0.0092f)),
                        UIUtils.getWR(mContext, (0.0185f))),
                btnStr, true, true);
        ui.setPadding(btn, new Rect(UIUtils.getWR(mContext, (0.0185f)), 0, UIUtils.getWR(mContext, (0.0185f)), 0));
        layout.addView(btn);
        View contentV = new LeftTextRightAnyViewBuilder(mContext).create()
                .addHorizontalListItemView(label, layout).build();
        return contentV;
    }

    /**
     * A null argument is ignored and the previous `pdo` is kept, so the cache, finish, shift and
     * submit paths keep working on the last non-null object.
     */
    public void notifyDataChange(PlanorderDetailObject pdo) {
        if (null != pdo)
            this.pdo = pdo;
    }

    /**
     * The adapter is attached again on every call, which is harmless. A null or empty list clears
     * the adapter and hides the strip and its divider; any other list replaces the adapter's data
     * and shows both.
     */
    public void fillImageList(ArrayList<String> pathList) {
        recyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (pathList == null || pathList.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
            recyclerView.setVisibility(View.GONE);
            recyclerView_line.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView_line.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(pathList);
        }
    }

    /**
     * A null or empty list is ignored, which leaves riskGradePopupWindow null and the grade fields
     * unchanged. Otherwise the popup is rebuilt and a grade is chosen at once, so the row never
     * shows blank after data arrives.
     */
    public void fillRiskGradeData(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() != 0) {
            riskGradePopupWindow = new CheckPopupWindow(mContext);
            riskGradePopupWindow.setPicker(datas);
            riskGradePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // options1 is the index into the list given to setPicker; picking the third
                    // option writes datas.get(2)'s name to the row and stores its name and id.
                    riskGradeTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    ristGradeText = datas.get(options1).getName();
                    ristGradeId = datas.get(options1).getId();
                }
            });


            // A cached grade wins only if fillCacheData ran before this call and the cached
            // RiskLevel is not empty. If the cache arrives later, the first option stays selected.
            if (null != cacheObject && !CommonTextUtils.isEmpty(cacheObject.getRiskLevel())) {
                riskGradeTrans.castTextView(R.id.btn).setText(cacheObject.getRiskLevelText());
                ristGradeText = cacheObject.getRiskLevelText();
                ristGradeId = cacheObject.getRiskLevel();
            } else {
                // With no usable cached grade, the first entry becomes the default, so ristGradeId
                // is set even if the user never opens the popup.
                riskGradeTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                ristGradeText = datas.get(0).getName();
                ristGradeId = datas.get(0).getId();
            }

        }
    }

    /**
     * Builds the deal request from the trimmed field texts, the current risk grade, the user id
     * from preferences, the given attachments and the work-step and distribute-order lists from
     * the last finish click. `pdo` must be non-null here, because its ID is read without a check.
     */
    public void planOrderDeal(ArrayList<AttachFile> imgList) {
        UserIdObject userIdObject = new UserIdObject();
        userIdObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        PlanOrderInfo planOrderInfo = new PlanOrderInfo();
        // If no grade data has been loaded, ristGradeId is still null and is passed through as
        // null.
        planOrderInfo.setRiskGrade(ristGradeId);

        // The measures field goes into Step and the work record into Memo, so the field names in
        // the request do not match the on-screen labels one for one.
        planOrderInfo.setStep(measuresBuilder.getEditText().getText().toString().trim());
        planOrderInfo.setCostTime(taskTimeBuilder.getEditText().getText().toString().trim());
        planOrderInfo.setDescription(describeBuilder.getEditText().getText().toString().trim());
        planOrderInfo.setMemo(workRecordBuilder.getEditText().getText().toString().trim());
        // The same preference "userId" fills both the request header and ExecutorID, which makes
        // the current user the executor.
        planOrderInfo.setExecutorID(PreferencesUtils.getFieldStringValue("userId"));
        planOrderInfo.setID(pdo.getID());
        planOrderInfo.setConsumeMaterial(materielBuilder.getEditText().getText().toString().trim());
        planOrderInfo.setSolution(solutionBuilder.getEditText().getText().toString().trim());
        planOrderInfo.setAttachFiles(imgList);
        planOrderInfo.setWorkSteps(commitWorkSteps);
        planOrderInfo.setDistributeOrders(commitDistributeOrders);

        PlanOrderDealParam planOrderDealParam = new PlanOrderDealParam();
        planOrderDealParam.setRequestInfo(userIdObject);
        planOrderDealParam.setOrderInfo(planOrderInfo);

        impl.planOrderDeal(planOrderDealParam);
    }

    /**
     * Popup for choosing the user to shift the order to; it is rebuilt on every fillShiftUserData
     * call that has data.
     */
    CheckPopupWindow userPopupWindow;
    /**
     * A null or empty list returns without showing anything. Otherwise the picker is built and
     * shown straight away at the bottom of the decor view, so this call also opens the UI.
     */
    public void fillShiftUserData(final List<DataDiscKey> datas) {
        if (datas == null || datas.size() == 0)
            return;
        userPopupWindow = new CheckPopupWindow(mContext);
        userPopupWindow.setPicker(datas);
        userPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // A selected entry with an empty id sends nothing. A non-empty one sends `pdo`'s
                // ID and status code with the new executor, so `pdo` must be set before the user
                // picks.
                final String executorID = datas.get(options1).getId();
                if (!CommonTextUtils.isEmpty(executorID)) {
                    PlanOrderShiftParam planOrderShiftParam = new PlanOrderShiftParam();
                    planOrderShiftParam.setExecutorID(executorID);
                    planOrderShiftParam.setID(pdo.getID());
                    planOrderShiftParam.setStatusCode(pdo.getStatusCode());
                    impl.planOrderShiftPMOrder(planOrderShiftParam);
                }
            }
        });

        if (null != userPopupWindow) {
            userPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Only non-empty cached values overwrite the fields, so empty entries leave any existing text
     * in place. The object is also kept for fillRiskGradeData, which should run after this to
     * restore the cached grade.
     */
    public void fillCacheData(PlanCacheObject cacheObject) {
        if (null != cacheObject) {
            this.cacheObject = cacheObject;
            if (!CommonTextUtils.isEmpty(cacheObject.getWorkTime()))
                taskTimeBuilder.getEditText().setText(cacheObject.getWorkTime());
            if (!CommonTextUtils.isEmpty(cacheObject.getDealMethod()))
                solutionBuilder.getEditText().setText(cacheObject.getDealMethod());
            if (!CommonTextUtils.isEmpty(cacheObject.getMaterial()))
                materielBuilder.getEditText().setText(cacheObject.getMaterial());
            if (!CommonTextUtils.isEmpty(cacheObject.getDescription()))
                describeBuilder.getEditText().setText(cacheObject.getDescription());
            if (!CommonTextUtils.isEmpty(cacheObject.getMeasure()))
                measuresBuilder.getEditText().setText(cacheObject.getMeasure());
            if (!CommonTextUtils.isEmpty(cacheObject.getWorkRecord()))
                workRecordBuilder.getEditText().setText(cacheObject.getWorkRecord());
            String imagelist = cacheObject.getImgList();
            if (!CommonTextUtils.isEmpty(imagelist)) {
                // The cache stores images as a JSON array of path strings, the same form
                // getDatasJson produces when caching, and it is parsed back into a list here.
                ArrayList<String> imagePaths = (ArrayList<String>) JSON.parseArray(
                        imagelist, String.class);
                if (imageListRecyclerViewAdapter != null) {
                    // Showing the strip before fillImageList is redundant for a non-empty list,
                    // since fillImageList also shows it and the divider. An empty parsed array
                    // hides only the strip.
                    if (imagePaths.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        fillImageList(imagePaths);
                    } else
                        recyclerView.setVisibility(View.GONE);
                }
            }
        }
    }
}
