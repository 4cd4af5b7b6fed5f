/*
 * Builds a read-only detail screen for one repair-order problem entirely in code: a vertical
 * layout inside a NestedScrollView holds six label rows, a header with a three-column grid of
 * problem names, two non-focusable text boxes and an image section. fillData writes into the row
 * views, builders and adapter that initView stores in fields, so it only works once initView has
 * run. fillData also keeps the detail object, which the image row's tap handler reads to open the
 * image list screen through ARouter. Both back actions on the title bar finish the hosting
 * activity.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.RepairOrderQuestionDetailObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.ui.adapter.IntakeQuestAdapter;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.Util;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class RepairOrderQuestionDetailViewHolder extends BaseViewHolder {
    /**
     * Stays null until fillData gets a non-null object, and the image row's click handler checks
     * for that before navigating.
     */
    private RepairOrderQuestionDetailObject detailObject;
    private View projectView;
    private View buildView;
    private View houseView;
    private View recodeCodeView;
    private View houseTypeView;
    private View questionSiteView;
    private IntakeQuestAdapter intakeQuestAdapter;
    /**
     * Starts as the empty list handed to the grid adapter; fillData points it at the detail's
     * problem list instead.
     */
    private ArrayList<RepairOrderQuestionDetailObject.Problem> dateList;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    private ArrayList<String> imgIdList;
    private LeftTextBottomEditHavStarBuilder et_desc, et_request;
    private LeftTextRightTextBuilder imageBuilder;
    public static final int REQUEST_CODE_IMAGE = 0x0066;
    public RepairOrderQuestionDetailViewHolder(Context context, IBaseViewImpl iBaseViewImpl) {
        super(context, iBaseViewImpl);
    }

    @Override
    protected View initView() {
        // The root fills its FrameLayout parent, and the scroll view below takes a computed height
        // inside it.
        LinearLayout rootView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // screen height minus title bar and status bar
        ui.setParams(scrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.133f) - getStatusBarHeight(mContext),
                0.0f, null, 0));
        rootView.addView(scrollView);

        LinearLayout systemRootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scrollView.addView(systemRootLayout);

        //物业项目
        projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        systemRootLayout.addView(projectView);
        // Thin light-grey divider inset by the same side margin used for the rows' padding; the
        // same divider follows each of the six rows.
        systemRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //建筑结构
        buildView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        systemRootLayout.addView(buildView);
        systemRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //房产信息
        houseView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        systemRootLayout.addView(houseView);
        systemRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //记录编号
        recodeCodeView = getItemFix(ui, "记录编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        systemRootLayout.addView(recodeCodeView);
        systemRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //房屋类型
        houseTypeView = getItemFix(ui, "房屋类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        systemRootLayout.addView(houseTypeView);
        systemRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //问题部位
        questionSiteView = getItemFix(ui, "问题部位", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        systemRootLayout.addView(questionSiteView);
        systemRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //问题名称
        systemRootLayout.addView(new LeftTextRightTextBuilder(mContext)
                .create()
                .setLabel1TextAndColor("问题名称", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        RecyclerView questRecyclerView = new RecyclerView(mContext);
        questRecyclerView.setBackgroundColor(Color.WHITE);
        // Three columns, so for example five problems fill one full row and two cells of a second
        // row.
        questRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        dateList = new ArrayList<>();
        intakeQuestAdapter = new IntakeQuestAdapter(mContext, dateList);
        questRecyclerView.setAdapter(intakeQuestAdapter);
        questRecyclerView.setHasFixedSize(true);
        systemRootLayout.addView(questRecyclerView);
        //备注
        et_desc = new LeftTextBottomEditHavStarBuilder(mContext);
        systemRootLayout.addView(et_desc
                .create()
                .isShowStar(false)
                .setLabelText("备注")
                .setLabelTextSize(15)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        // The box is made non-focusable so the remark cannot be edited here; fillData only sets
        // its text.
        et_desc.getEditText().setFocusable(false);
        //保修要求
        et_request = new LeftTextBottomEditHavStarBuilder(mContext);
        systemRootLayout.addView(et_request
                .create()
                .isShowStar(false)
                .setLabelText("保修要求")
                .setLabelTextSize(15)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        et_request.getEditText().setFocusable(false);
        systemRootLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        //查看图片
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View viewUploadImgButton = imageBuilder.create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();
        View viewUploadImgLineView = ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null),
                Color.LTGRAY);
        // The divider and the horizontal image strip start hidden, and nothing in this file shows
        // them; the images are viewed on a separate screen instead.
        viewUploadImgLineView.setVisibility(View.GONE);
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setVisibility(View.GONE);
        // A horizontal grid with one span lays the images out as a single sideways-scrolling row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
        recyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        systemRootLayout.addView(new LinearListBuilder(mContext)
                .create()
                .compositeVerticalList(false, viewUploadImgButton
                        , viewUploadImgLineView
                        , recyclerView)
                .build()
        );
        systemRootLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        // The whole "查看图片" row, including its "更多" text, acts as the button.
        viewUploadImgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the detail is filled, and rows with no problem ID, do nothing.
                // Otherwise the ID is sent to the image list screen under the key "orderId".
                if (detailObject == null || TextUtils.isEmpty(detailObject.getCheckRoomUserPartProblemID())) {
                    return;
                }
                ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId", detailObject.getCheckRoomUserPartProblemID()).navigation();
            }
        });
        return rootView;
    }

    @Override
    protected void initToolBar(View parentBackground) {
        // The title bar's action and the left-area tap both finish the activity, so either one
        // leaves the screen.
        TitleBarHolder titleBarHolder = new TitleBarHolder(parentBackground, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText("问题详情");
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * A null argument is ignored and the screen keeps whatever it showed before. Otherwise the
     * object replaces the stored one, so later image taps use its problem ID.
     */
    public void fillData(RepairOrderQuestionDetailObject detailObject) {
        if (detailObject == null) {
            return;
        }
        this.detailObject = detailObject;
        this.detailObject.getID();
        // With an image count of 3, the label becomes "查看图片(3)".
        imageBuilder.setLabel1TextAndColor("查看图片(" + this.detailObject.getImageCount() + ")",0xff666666);
        //物业项目
        findLabel(projectView).setText(this.detailObject.getProjectName());
        //建筑结构
        findLabel(buildView).setText(this.detailObject.getBuildName());
        //房产信息
        findLabel(houseView).setText(this.detailObject.getHouseNum());
        //记录编号
        findLabel(recodeCodeView).setText(this.detailObject.getCheckRoomUserPartProblemCode());
        //房屋类型
        findLabel(houseTypeView).setText(this.detailObject.getRootTypeName());
        //问题部位
        findLabel(questionSiteView).setText(this.detailObject.getRootPartName());
        //备注
        et_desc.getEditText().setText(this.detailObject.getRemark());
        //保修要求
        et_request.getEditText().setText(this.detailObject.getRequirement());

        // The grid is updated only for a non-empty list; a null or empty list leaves the adapter's
        // previous data, which on the first call is the empty list from initView.
        dateList = this.detailObject.getProblemList();
        if (dateList != null && dateList.size() > 0) {
            intakeQuestAdapter.setData(dateList);
        }
    }

    /**
     * Returns the value text of a row built by getItemFix, located by R.id.btn; the cast assumes
     * that view is a TextView.
     */
    private TextView findLabel(View v) {
        TextView label = (TextView) v.findViewById(R.id.btn);
        return label;
    }
}
