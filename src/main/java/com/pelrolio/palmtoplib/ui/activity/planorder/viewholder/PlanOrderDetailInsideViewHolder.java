/*
 * Builds a scrollable form for recording how a plan order was handled, with an hours field,
 * several free-text fields, a risk grade picker and a horizontal image strip above a two-button
 * bottom bar. The host view is cast to IPlanOrderDealImpl and used both ways. It pushes data in
 * through notifyDataChange, fillCacheData, fillRiskGradeData, fillImageList and fillShiftUserData.
 * It receives results through cacheObj, commitImg, planOrderDeal and planOrderShiftPMOrder. The
 * pressed "complete" button validates hours, copies the order's work steps into shared fields,
 * then either hands images to commitImg or submits at once through planOrderDeal. fillCacheData
 * must run before fillRiskGradeData for a cached risk level to win over the default first entry.
 */
package com.pelrolio.palmtoplib.ui.activity.planorder.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DistributeOrders;
import com.pelrolio.palmtoplib.bean.model.PlanCacheObject;
import com.pelrolio.palmtoplib.bean.model.PlanOrderDealParam;
import com.pelrolio.palmtoplib.bean.model.PlanOrderInfo;
import com.pelrolio.palmtoplib.bean.model.PlanOrderShiftParam;
import com.pelrolio.palmtoplib.bean.model.PlanorderDetailObject;
import com.pelrolio.palmtoplib.bean.model.PlanorderDetailWorkStepObject;
import com.pelrolio.palmtoplib.bean.model.UserIdObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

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
 * View holder whose form state lives partly in the builders' edit texts and partly in the fields
 * below, which the click handlers and the public fill methods share.
 */
public class PlanOrderDetailInsideViewHolder extends BaseViewHolder {
    /**
     * Set back to zero at the start of each submission attempt from the complete button.
     */
    private int chaNum = 0;
    /**
     * Order detail stored by notifyDataChange; it supplies the ID and work steps for submission
     * and the ID and status code for a shift. It is null until then.
     */
    private PlanorderDetailObject pdo;
    /**
     * The same object as the constructor's iView, so constructing fails with a ClassCastException
     * if iView does not implement IPlanOrderDealImpl.
     */
    private IPlanOrderDealImpl impl;
    /**
     * Replaced with a new popup on every non-empty fillShiftUserData call.
     */
    CheckPopupWindow userPopupWindow;
    private LeftTextRightEditHavStarBuilder taskTimeBuilder;
    private LeftTextBottomEditHavStarBuilder solutionBuilder;
    private LeftTextBottomEditHavStarBuilder materielBuilder;
    private LeftTextBottomEditHavStarBuilder describeBuilder;
    private LeftTextBottomEditHavStarBuilder measuresBuilder;
    private LeftTextBottomEditHavStarBuilder workRecordBuilder;
    /**
     * Stays null until fillRiskGradeData receives a non-empty list; the risk row ignores taps
     * while it is null.
     */
    private CheckPopupWindow riskGradePopupWindow;
    /**
     * Wraps the risk row so the text view with id btn can show the chosen grade's name.
     */
    private BaseViewHolder.ViewTrans riskGradeTrans;
    /**
     * Current risk selection, set by fillRiskGradeData or a popup pick. The id is submitted and
     * cached, and the text is cached too so a restore can show the label.
     */
    private String ristGradeId;
    private String ristGradeText;
    /**
     * Last object given to fillCacheData; fillRiskGradeData reads it to restore the cached risk
     * level.
     */
    private PlanCacheObject cacheObject;
    /**
     * Rebuilt by the complete button handler; planOrderDeal sends whatever these two lists hold at
     * the time it runs.
     */
    private ArrayList<PlanorderDetailWorkStepObject> commitWorkSteps;
    private ArrayList<DistributeOrders> commitDistributeOrders;
    /**
     * Images taken from the adapter at the moment complete is pressed and handed to
     * impl.commitImg.
     */
    private ArrayList<String> imgList;

    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    private RecyclerView recyclerView;
    private View recyclerView_line;
    /**
     * Request code given to the image picker; the picked images come back to the host activity's
     * result callback under this code.
     */
    public final static int REQUEST_CODE_IMAGE = 105;

    /**
     * Creates the image adapter up front; when its last image is deleted, the strip and its
     * divider are hidden again.
     */
    public PlanOrderDetailInsideViewHolder(Context mContext, IBaseViewImpl iView) {
        super(mContext, iView);
        this.impl = (IPlanOrderDealImpl) iView;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // Guards against the listener firing before initView has created these views.
                if (recyclerView != null && recyclerView_line != null) {
                    recyclerView.setVisibility(View.GONE);
                    recyclerView_line.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    protected View initView() {
        // Vertical root holding the scroll area on top and the fixed bottom bar beneath it.
        LinearLayout rootView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // Scroll height is the screen height minus 0.266 of the screen width minus the status bar.
        // On a 1080x1920 screen with a 72 px status bar that is about 1920 - 287 - 72 = 1561 px,
        // leaving room for the bar.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        rootView.addView(scrollView);

        LinearLayout contentLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scrollView.addView(contentLayout);


        // Required hours field with a numeric keyboard; completion is refused while its trimmed
        // text is empty.
        taskTimeBuilder = new LeftTextRightEditHavStarBuilder(mContext)
                .create()
                .requestFocus(true)
                .isShowStar(true)
                .setLabelText("工时")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入工时")
                .isShowArrow(false);
        contentLayout.addView(taskTimeBuilder.build());
        addLine(contentLayout);

        // Optional free-text field; its raw text is cached and its trimmed text is submitted as
        // the solution.
        solutionBuilder = new LeftTextBottomEditHavStarBuilder(mContext)
                .create()
                .isShowStar(false)
                .setLabelText("解决方案")
                .setLabelTextSize(15f)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入解决方案")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0462f)));
        contentLayout.addView(solutionBuilder.build());
        addLine(contentLayout);

        // Optional material field, cached raw and submitted trimmed as the consumed material.
        materielBuilder = new LeftTextBottomEditHavStarBuilder(mContext)
                .create()
                .isShowStar(false)
                .setLabelText("物料")
                .setLabelTextSize(15f)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入物料描述")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0462f)));
        contentLayout.addView(materielBuilder.build());
        addLine(contentLayout);

        // Risk grade row built with an empty value; fillRiskGradeData writes the default or cached
        // grade name into it.
        View v = getItemFix(ui, "风险等级", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        riskGradeTrans = new ViewTrans(v);
        contentLayout.addView(v);

        addLine(contentLayout);

        // Taps do nothing before the popup exists or while it is already showing, so it is never
        // shown twice.
        riskGradeTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (riskGradePopupWindow == null || riskGradePopupWindow.isShowing()) {
                    return;
                }
                riskGradePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });


        // Optional description field, cached raw and submitted trimmed as the description.
        describeBuilder = new LeftTextBottomEditHavStarBuilder(mContext)
                .create()
                .isShowStar(false)
                .setLabelText("描述")
                .setLabelTextSize(15f)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入描述内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0462f)));
        contentLayout.addView(describeBuilder.build());

        addLine(contentLayout);

        // Optional measures field; planOrderDeal sends its trimmed text as the step value.
        measuresBuilder = new LeftTextBottomEditHavStarBuilder(mContext)
                .create()
                .isShowStar(false)
                .setLabelText("措施")
                .setLabelTextSize(15f)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入措施内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0462f)));
        contentLayout.addView(measuresBuilder.build());
        addLine(contentLayout);

        // Optional work record field; planOrderDeal sends its trimmed text as the memo.
        workRecordBuilder = new LeftTextBottomEditHavStarBuilder(mContext)
                .create()
                .isShowStar(false)
                .setLabelText("工作记录")
                .setLabelTextSize(15f)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入工作记录")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0462f)));
        contentLayout.addView(workRecordBuilder.build());

        addPadding(contentLayout);


        // Header row for the image strip; no click handler is attached to it here.
        View viewMore = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();

        // Divider between header and strip, hidden until fillImageList or fillCacheData shows
        // images.
        recyclerView_line = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, .0018f), null), 0xffcccccc);
        recyclerView_line.setVisibility(View.GONE);

        recyclerView = new RecyclerView(mContext);
        // One span with horizontal orientation gives a single row of images that scrolls sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        recyclerView.setVisibility(View.GONE);


        LinearListBuilder linearListBuilder = new LinearListBuilder(mContext);
        contentLayout.addView(linearListBuilder.create().compositeVerticalList(false, viewMore, recyclerView_line, recyclerView)
                .build());
        addPadding(contentLayout);

        LinearLayout bottom1 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(bottom1, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));

        // Save-locally button: snapshots the current form into a PlanCacheObject and passes it to
        // impl.cacheObj, but only once pdo has been set.
        View button1 = ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092f));
        bottom1.addView(button1);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pdo != null) {
                    PlanCacheObject planCacheObject = new PlanCacheObject();
                    planCacheObject.setId(pdo.getID());
                    // The whole order detail is stored as JSON so it can be rebuilt without
                    // another fetch.
                    planCacheObject.setPdoString(JSON.toJSONString(pdo));
                    // Records the current user id from preferences alongside the cached order.
                    planCacheObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                    String datasJson = imageListRecyclerViewAdapter.getDatasJson();
                    // The image list is stored only when the adapter's JSON is non-empty, so
                    // fillCacheData's empty check skips it.
                    if (!CommonTextUtils.isEmpty(datasJson)) {
                        planCacheObject.setImgList(datasJson);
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


        // The whole right half of the bar acts as the complete button, not just its text.
        LinearLayout bottom2 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xff56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(bottom2, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView view = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "完成", Gravity.CENTER, 0xffffffff);
        ui.setTextSie(15.0f, view);
        bottom2.addView(view);
        bottom2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hours are checked first, so a blank hours field shows the error toast even
                // before pdo is set.
                if (TextUtils.isEmpty(taskTimeBuilder.getEditText().getText().toString().trim())) {
                    YSToast.showToast(mContext, mContext.getString(R.string.cost_time_error));
                    return;
                }
                // Does nothing until notifyDataChange has stored the order's detail.
                if (pdo == null) {
                    return;
                }

                // A missing work step list is treated as empty.
                List<PlanorderDetailWorkStepObject> workSteps = pdo.getWorkSteps();
                if (workSteps == null) {
                    workSteps = new ArrayList<>();
                }
                // Fresh copies carry only check result, ID, step ID and order ID. Distribute
                // orders are sent as an empty list.
                commitWorkSteps = new ArrayList<>();
                commitDistributeOrders = new ArrayList<>();
                for (int i = 0; i < workSteps.size(); i++) {
                    PlanorderDetailWorkStepObject planorderDetailWorkStepObject = new PlanorderDetailWorkStepObject();
                    planorderDetailWorkStepObject.setCheckResult(workSteps.get(i).getCheckResult());
                    planorderDetailWorkStepObject.setID(workSteps.get(i).getID());
                    planorderDetailWorkStepObject.setStepID(workSteps.get(i).getStepID());
                    planorderDetailWorkStepObject.setOrderID(workSteps.get(i).getOrderID());
                    commitWorkSteps.add(planorderDetailWorkStepObject);
                }

                // With images, submission stops at impl.commitImg on this path; planOrderDeal is
                // not called here.
                imgList = imageListRecyclerViewAdapter.getDatas();
                chaNum = 0;
                if (imgList != null && imgList.size() > 0) {
                    impl.commitImg(imgList);
                } else {
                    // Without images, the order is submitted at once with an empty attachment
                    // list.
                    planOrderDeal(new ArrayList<AttachFile>());
                }
            }
        });


        // Vertical divider drawn between the save half and the complete half of the bottom bar.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), 0xffcccccc);


        View bottom = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(bottom1, line, bottom2)
                .build();

        // Horizontal line forming the top border of the bottom bar.
        View line1 = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, .0018f), null), 0xffcccccc);
        rootView.addView(line1);
        rootView.addView(bottom);

        return rootView;
    }


    @Override
    protected void initToolBar(View toolbarView) {
        // Both the title bar's back action and its left area close the hosting activity.
        TitleBarHolder holder = new TitleBarHolder(toolbarView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        holder.mTitle.setText(mContext.getString(R.string.planorder_processrecord_title));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });

        holder.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        holder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's maximum is the adapter's remaining capacity, so a single pick
                // cannot overflow it. For example, with a ten-image limit and seven images held,
                // at most three can be chosen.
                int canInsertDataSize = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (canInsertDataSize == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                    return;
                }

                SImagePicker
                        .from(castAct(mContext))
                        .maxCount(canInsertDataSize)
                        .rowCount(3)
                        .pickMode(1)
                        .showCamera(true)
                        .forResult(REQUEST_CODE_IMAGE);
            }
        });
    }

    /**
     * Returns the text view with id btn inside a row built by these helpers.
     */
    private TextView findLabel(View v) {
        return (TextView) v.findViewById(R.id.btn);
    }

    /**
     * Builds a label-left row whose right side is a button showing value with a right-hand
     * drawable.
     */
    private View getItem(CommonUI ui, String label, String value) {
        TextView tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER_VERTICAL), label, Gravity.CENTER_VERTICAL, 0xff666666);
        ui.setTextSie(15f, tv);
        LinearLayout ll = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        int height = -1;
        ui.setParams(ll, ui.gLinearLayoutParams(0, height, 1, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.RIGHT));
        View button = ui.gButtonHasRightDrawCustom(mContext, Gravity.RIGHT, 0xff666666, new Rect(UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.0092f), UIUtils.getWR(mContext, 0.0185f)), value, true, true);
        ui.setPadding(button, new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));
        ll.addView(button);
        return new LeftTextRightAnyViewBuilder(mContext).create().addHorizontalListItemView(tv, ll).build();
    }

    /**
     * A null detail is ignored, so the previously stored order stays in place.
     */
    public void notifyDataChange(PlanorderDetailObject pdo) {
        if (pdo == null) {
            return;
        }
        this.pdo = pdo;
    }

    /**
     * Sets the adapter on every call. A null or empty list clears the adapter and hides the strip;
     * otherwise the list replaces the adapter's data and the strip is shown.
     */
    public void fillImageList(ArrayList<String> imageDatas) {
        recyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (imageDatas == null || imageDatas.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
            recyclerView.setVisibility(View.GONE);
            recyclerView_line.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView_line.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(imageDatas);
        }
    }

    /**
     * Rebuilds the risk popup from the list; a null or empty list leaves the popup, label and
     * selection unchanged.
     */
    public void fillRiskGradeData(List<DataDiscKey> datas) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        riskGradePopupWindow = new CheckPopupWindow(mContext);
        riskGradePopupWindow.setPicker(datas);
        riskGradePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option, int option2, int option3) {
                // The label and both selection fields follow the picked index into the list.
                riskGradeTrans.castTextView(R.id.btn).setText(datas.get(option).getName());
                ristGradeText = datas.get(option).getName();
                ristGradeId = datas.get(option).getId();
            }
        });
        // Without a cached risk level the first entry is the default. With one, the cached text
        // and id are shown even if they do not match any list entry.
        if (cacheObject == null || CommonTextUtils.isEmpty(cacheObject.getRiskLevel())) {
            riskGradeTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            ristGradeText = datas.get(0).getName();
            ristGradeId = datas.get(0).getId();
        } else {
            riskGradeTrans.castTextView(R.id.btn).setText(cacheObject.getRiskLevelText());
            ristGradeText = cacheObject.getRiskLevelText();
            ristGradeId = cacheObject.getRiskLevel();
        }
    }

    /**
     * Assembles the submission from trimmed field values, the risk id, the given files and the
     * work step lists built by the complete button, then passes it to impl.planOrderDeal. It reads
     * pdo's ID, so pdo must already be set.
     */
    public void planOrderDeal(ArrayList<AttachFile> files) {
        UserIdObject userIdObject = new UserIdObject();
        // Both the request user and the executor are taken from the stored user id.
        userIdObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        PlanOrderInfo planOrderInfo = new PlanOrderInfo();
        planOrderInfo.setRiskGrade(ristGradeId);
        planOrderInfo.setStep(measuresBuilder.getEditText().getText().toString().trim());//措施
        planOrderInfo.setCostTime(taskTimeBuilder.getEditText().getText().toString().trim());//工时
        planOrderInfo.setDescription(describeBuilder.getEditText().getText().toString().trim());//描述
        planOrderInfo.setMemo(workRecordBuilder.getEditText().getText().toString().trim());//工作记录
        planOrderInfo.setExecutorID(PreferencesUtils.getFieldStringValue("userId"));
        planOrderInfo.setID(pdo.getID());
        planOrderInfo.setConsumeMaterial(materielBuilder.getEditText().getText().toString().trim());
        planOrderInfo.setSolution(solutionBuilder.getEditText().getText().toString().trim());
        planOrderInfo.setAttachFiles(files);
        planOrderInfo.setWorkSteps(commitWorkSteps);
        planOrderInfo.setDistributeOrders(commitDistributeOrders);
        PlanOrderDealParam planOrderDealParam = new PlanOrderDealParam();
        planOrderDealParam.setRequestInfo(userIdObject);
        planOrderDealParam.setOrderInfo(planOrderInfo);
        impl.planOrderDeal(planOrderDealParam);
    }

    /**
     * Shows the shift popup immediately on every call; a null or empty list shows nothing.
     */
    public void fillShiftUserData(List<DataDiscKey> datas) {
        if (datas == null || datas.size() == 0){
            return;
        }
        // Each call builds a fresh popup from the new list and drops the previous one.
        userPopupWindow = new CheckPopupWindow(mContext);
        userPopupWindow.setPicker(datas);
        userPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option, int option2, int option3) {
                // Only a pick with a non-empty id sends a shift request. The request carries the
                // current order's ID and status code, so pdo must be set by then.
                String id = datas.get(option).getId();
                if (!CommonTextUtils.isEmpty(id)) {
                    PlanOrderShiftParam shiftParam = new PlanOrderShiftParam();
                    shiftParam.setExecutorID(id);
                    shiftParam.setID(pdo.getID());
                    shiftParam.setStatusCode(pdo.getStatusCode());
                    impl.planOrderShiftPMOrder(shiftParam);
                }
            }
        });
        if (userPopupWindow != null)
            userPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Restores a cached form. Only non-empty cached values overwrite a field, so empty ones leave
     * the current text alone. The object is kept for fillRiskGradeData.
     */
    public void fillCacheData(PlanCacheObject planCacheObject) {
        if (planCacheObject == null) {
            return;
        }
        cacheObject = planCacheObject;
        if(!CommonTextUtils.isEmpty(planCacheObject.getWorkTime()))
            taskTimeBuilder.getEditText().setText(planCacheObject.getWorkTime());//工时
        if(!CommonTextUtils.isEmpty(planCacheObject.getDealMethod()))
            solutionBuilder.getEditText().setText(planCacheObject.getDealMethod());//解决方案
        if(!CommonTextUtils.isEmpty(planCacheObject.getMaterial()))
            materielBuilder.getEditText().setText(planCacheObject.getMaterial());//物料
        if(!CommonTextUtils.isEmpty(planCacheObject.getDescription()))
            describeBuilder.getEditText().setText(planCacheObject.getDescription());//描述
        if(!CommonTextUtils.isEmpty(planCacheObject.getMeasure()))
            measuresBuilder.getEditText().setText(planCacheObject.getMeasure());//措施
        if(!CommonTextUtils.isEmpty(planCacheObject.getWorkRecord()))
            workRecordBuilder.getEditText().setText(planCacheObject.getWorkRecord());//工作记录

        // The cached images are the JSON array written by the save button from the adapter.
        String imgList = planCacheObject.getImgList();
        if (!CommonTextUtils.isEmpty(imgList)) {
            ArrayList<String> imgs = (ArrayList<String>) JSON.parseArray(imgList, String.class);
            if (imageListRecyclerViewAdapter != null) {
                // A cached empty array just hides the strip; otherwise fillImageList shows the
                // images and divider.
                if (imgs.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    fillImageList(imgs);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }
    }


}
