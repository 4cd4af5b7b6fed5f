/*
 * Builds a read-only detail screen in code for one repair-order problem and fills it from a
 * RepairOrderQuestionDetailObject. initView creates the labelled info rows, a three-column grid of
 * problem names, two non-editable text areas and an image section, and keeps references to them in
 * fields. fillData later writes the object's values into those same views, so it relies on
 * initView having run first. fillData also stores the object so the image row's click handler can
 * read it. The toolbar's back actions finish the hosting activity.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.RepairOrderQuestionDetailObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.ui.adapter.IntakeQuestAdapter;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.Util;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * Extends BaseViewHolder, which supplies ui, mContext, getItemFix, getStatusBarHeight and the
 * other helpers used below; this class only lays out views and binds data to them.
 */
public class RepairOrderQuestionDetailViewHolder extends BaseViewHolder {
    public RepairOrderQuestionDetailViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }

    /**
     * The six info rows each hold a value TextView with id btn that fillData sets;
     * recyclerViewLine is the divider above the image list and starts hidden together with it.
     */
    private View projectView, buildView, houseView, recodeCodeView, houseTypeView, questionSiteView, imageRowView, recyclerViewLine;


    private RecyclerView questRecyclerView, imgRecyclerView;
    private LeftTextBottomEditHavStarBuilder et_desc, et_request;
    /**
     * Empty until fillData copies the object's ID into it.
     */
    private String mOrderId = "";
    private LeftTextRightTextBuilder imageBuilder;
    /**
     * Backing list for the problem grid: initView hands an empty list to the adapter, and fillData
     * later points this field at the object's own list.
     */
    private ArrayList<RepairOrderQuestionDetailObject.Problem> dateList;
    private IntakeQuestAdapter intakeQuestAdapter;
    private ArrayList<String> imgIdList;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area gets a fixed height rather than a weight: the full-height rate minus
        // 13.3% of the width rate minus the status bar height. Content taller than that scrolls
        // inside it.
        ui.setParams(scrollView, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.133f) - getStatusBarHeight(mContext),
                0,
                null,
                0)
        );
        root.addView(scrollView);

        // NestedScrollView accepts a single direct child, so every section below is stacked inside
        // this one LinearLayout.
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);

        // Each info row starts with an empty value from getItemFix; fillData later finds its value
        // view by id btn, so each row must contain a TextView with that id.
        projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(projectView);

        // A thin full-width divider, inset on both sides by 3.7% of the screen width; the same
        // divider is repeated between each pair of info rows.
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                -3355444));

        buildView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(buildView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                -3355444));

        houseView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(houseView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                -3355444));

        recodeCodeView = getItemFix(ui, "记录编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(recodeCodeView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                -3355444));

        houseTypeView = getItemFix(ui, "房屋类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(houseTypeView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                -3355444));

        questionSiteView = getItemFix(ui, "问题部位", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(questionSiteView);


        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                -3355444));


        // A static header row for the problem grid, with an empty right-hand text and no arrow.
        View m1 = (new LeftTextRightTextBuilder(mContext)).create()
                .setLabel1TextAndColor("问题名称", -10066330)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("", -6710887)
                .isShowArrow(false)
                .build();
        base.addView(m1);

        questRecyclerView = new RecyclerView(mContext);
        questRecyclerView.setBackgroundColor(-1);
        // Three columns filled row by row, so five problems lay out as a row of 3 followed by a
        // row of 2.
        questRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        dateList = new ArrayList<>();
        intakeQuestAdapter = new IntakeQuestAdapter(mContext, dateList);
        questRecyclerView.setAdapter(intakeQuestAdapter);
        // Declares that adapter changes do not resize the RecyclerView itself, letting it skip a
        // full relayout when items change.
        questRecyclerView.setHasFixedSize(true);
        base.addView(questRecyclerView);


        // The remarks area's edit text is made non-focusable right after building, so the text
        // fillData puts in it cannot be edited.
        et_desc = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(et_desc.create()
                .isShowStar(false)
                .setLabelText("备注")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        et_desc.getEditText().setFocusable(false);

        // The requirement area is made read-only the same way and is filled from getRequirement.
        et_request = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(et_request.create()
                .isShowStar(false)
                .setLabelText("保修要求")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        et_request.getEditText().setFocusable(false);
        // A thicker spacer band that separates the text areas from the image section.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.037f),
                null), -789517));

        // imageBuilder is kept as a field so fillData can rewrite this row's left label with the
        // image count.
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        imageRowView = imageBuilder.create()
                .setLabel1TextAndColor("查看图片", -10066330)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", -6710887)
                .build();
        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f),
                null),
                -3355444);
        // The divider and the image list both start GONE, so only the image row shows in the
        // composed section.
        recyclerViewLine.setVisibility(View.GONE);


        imgRecyclerView = new RecyclerView(mContext);
        imgRecyclerView.setVisibility(View.GONE);
        // A single-row grid that scrolls horizontally; its height comes from the inherited
        // getImageRecyclerViewHeightFixLP.
        imgRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
        imgRecyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        // LinearListBuilder stacks the image row, the divider and the list vertically in one
        // container.
        base.addView((new LinearListBuilder(mContext)).create()
                .compositeVerticalList(false, imageRowView, recyclerViewLine, imgRecyclerView)
                .build());

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.037f),
                null), -789517));

        imageRowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until fillData has stored an object whose part-problem ID is
                // non-empty. That ID, not mOrderId, is sent as the orderId extra to the image list
                // screen.
                if (detailObject != null && !TextUtils.isEmpty(detailObject.getCheckRoomUserPartProblemID())) {
                    ARouter.getInstance()
                            .build("/common/WorkOrderImageListActivity")
                            .withString("orderId", detailObject.getCheckRoomUserPartProblemID())
                            .navigation();
                }
            }
        });

        return root;
    }


    @Override
    protected void initToolBar(View toolbar) {
        // Both the title bar's callback and a tap on its left area finish the activity that
        // castAct gets from mContext.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText("问题详情");
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    public static final int REQUEST_CODE_IMAGE = 102;
    private RepairOrderQuestionDetailObject detailObject;

    /**
     * Null input is ignored and the current contents stay. Otherwise every info row and both text
     * areas are overwritten, and an image count of 4 ends the image label with (4). The grid is
     * updated only when the new problem list has at least one entry, so a null or empty list
     * leaves the adapter showing its previous items even though dateList now holds the new value.
     */
    public void fillData(RepairOrderQuestionDetailObject object) {
        if (object != null) {
            detailObject = object;
            mOrderId = detailObject.getID();
            imageBuilder.setLabel1TextAndColor("查看图片(" + detailObject.getImageCount() + ")", -10066330);
            findLabel(projectView).setText(detailObject.getProjectName());
            findLabel(buildView).setText(detailObject.getBuildName());
            findLabel(houseView).setText(detailObject.getHouseNum());
            findLabel(recodeCodeView).setText(detailObject.getCheckRoomUserPartProblemCode());
            findLabel(houseTypeView).setText(detailObject.getRootTypeName());
            findLabel(questionSiteView).setText(detailObject.getRootPartName());

            et_desc.getEditText().setText(detailObject.getRemark());
            et_request.getEditText().setText(detailObject.getRequirement());
            dateList = detailObject.getProblemList();
            if (dateList != null && dateList.size() > 0) {
                intakeQuestAdapter.setData(dateList);
            }
        }
    }

    /**
     * Returns the value TextView inside a row built by getItemFix; if the row has no view with id
     * btn this returns null and the caller's setText throws.
     */
    private TextView findLabel(View parent) {
        return (TextView) parent.findViewById(R.id.btn);
    }

}
