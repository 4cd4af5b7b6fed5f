/*
 * Builds and runs the form for creating a failed-process order inside one vertical LinearLayout.
 * The rows are an optional plan and check-content pair, tap-to-pick rows for category, treated
 * person, deadline, problem qualification, punishment grade, award period and watch date,
 * free-text and numeric inputs, on/off switches, an issuer line and a horizontal image strip.
 * initView builds every row and attaches click handlers, but each picker exists only after the
 * host calls the matching fill method. Each fill method prefers a non-empty cached value over the
 * first list entry and stores the chosen id and text in fields. Choosing a category asks the
 * executor for dealers, and the getters read fields or live widget text back for submission.
 */
package com.pelrolio.palmtop.ui.activity.failedorder.viewholder.type;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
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

import ch.ielse.view.SwitchView;

import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CheckContentData;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.FailNoticeNewObject;
import com.pelrolio.palmtop.bean.model.FailedOrderCacheObject;
import com.pelrolio.palmtop.bean.model.SpecialityCheckDetailListItemContents;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.ui.activity.failedorder.viewholder.FailedOrderCreateTypeViewHolder;
import com.pelrolio.palmtop.ui.activity.failedorder.viewholder.IFailedOrderCreateTypeExecutorImpl;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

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
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Keeps each row's root view in a ViewTrans so that later code can reach its inner widgets by id
 * (R.id.btn for picker labels, R.id.edtext1 for inputs, R.id.checkbox for switches) without
 * holding separate references.
 */
public class CreateFailedProcessOrderViewHolder extends BaseViewHolder {
    private View cateView;
    /**
     * Each picker stays null until its fill method receives a non-empty list, so the click
     * handlers in initView must null-check before showing.
     */
    private CheckPopupWindow categoryPopupWindow, dealerPopupWindow, questionPopupWindow, periodPopupWindow, punishGradePopupWindow;
    /**
     * Wrappers for the category, treated-person and deadline rows; their R.id.btn label shows the
     * current choice.
     */
    private ViewTrans categoryTypeTrans, treatedTypeTrans, checkDateTypeTrans;

    /**
     * These four views start as GONE and are only made visible by fillUi when orderType is
     * non-empty and not "FailVerfy"; the plan and check-content rows are shown or hidden together
     * with their dividers.
     */
    private View checkContent, checkContentLine, planView, planLine;

    private ViewTrans problemEdtTrans, problemSelcetTrans, repeatTrans, handingSuggestionTrans;
    /**
     * Selected ids stay null until a fill method picks a default from the cache or the list, or
     * the user picks an option; the getters return them as-is, null included.
     */
    private String categoryId, dealerId, questionId, punishGradeId, periodId;
    /**
     * Display texts set in the same statements as the ids above, so each text and id pair always
     * comes from the same list entry or cache field.
     */
    private String categoryText, dealerText, questionText, punishGradeText, periodText;

    private ViewTrans checkContentTrans, planTrans;

    /**
     * Wrappers for the punishment section; text and number inputs are read through R.id.edtext1
     * and switches through R.id.checkbox by the getters and fillSubWithCache.
     */
    private ViewTrans deductTrans, devTrans, punishTrans, criticismTrans, trainingTrans, salaryTrans, periodTrans, salaryCutTrans,
            nopaidDayTrans, watchDateTrans, demotionTrans, suggestResignTrans, resignTrans, dismissalTrans,
            terminateContractTrans,
            issuerTrans;
    /**
     * Date pickers created by fillEndTimeData and fillWatchDate; until then, tapping the deadline
     * or watch-date row does nothing.
     */
    private TimePopupWindow timePopupWindow, watchDatePopupWindow;
    private RecyclerView recyclerView;
    private View recyclerViewLine;
    /**
     * Set only by fillSubImageList; getImageList and getImageString return null while it is unset.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter adapter;
    /**
     * Executor taken from the constructor's baseView by a cast.
     */
    private IFailedOrderCreateTypeExecutorImpl impl;

    @Override
    protected View initView() {
        // Root column that every row, divider and spacer below is appended to, top to bottom, in
        // display order.
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        // FrameLayout parameters with MATCH_PARENT in both directions make the form fill its
        // container.
        base.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //计划名称
        planView = getItemFix(ui, "计划名称", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        planView.setVisibility(View.GONE);
        planTrans = new ViewTrans(planView);
        base.addView(planView);
        // Thin 0xFFCCCCCC divider inset by the same 0.037f factor on left and right that the rows
        // use as side margin; it is hidden and shown together with the plan row.
        planLine = ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC);
        planLine.setVisibility(View.GONE);
        base.addView(planLine);
        //检查内容
        checkContent = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(false)
                .setLabelText("检查内容")
                .setLabelTextSize(15)
                .setLabelTextColor(0xFF666666)
                .setTextLayoutParams(MATCH_PARENT, WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        // Hidden until fillUi decides the order type needs it; getCheckContent still reads it
        // while hidden and then returns whatever text it holds.
        checkContent.setVisibility(View.GONE);
        checkContentTrans = new ViewTrans(checkContent);
        base.addView(checkContent);
        checkContentLine = ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC);
        checkContentLine.setVisibility(View.GONE);
        base.addView(checkContentLine);

        //专业分类
        cateView = getItemFix(ui, "专业分类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        categoryTypeTrans = new ViewTrans(cateView);
        base.addView(cateView);
        addLine(base);
        //被处理人
        View treatedView = getItemFix(ui, "被处理人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        treatedTypeTrans = new ViewTrans(treatedView);
        base.addView(treatedView);
        addLine(base);
        //截止日期
        View checkDateView = getItemFix(ui, "截止日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        checkDateTypeTrans = new ViewTrans(checkDateView);
        base.addView(checkDateView);
        addLine(base);
        //问题描述
        View problemEdt = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(true)
                .setLabelText("问题描述")
                .setLabelTextSize(15)
                .setLabelTextColor(0xFF666666)
                .setTextLayoutParams(MATCH_PARENT, WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入问题描述")
                .setEditHintTextColor(0xFFCCCCCC)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        problemEdtTrans = new ViewTrans(problemEdt);
        base.addView(problemEdt);
        addLine(base);
        //问题定性
        View problemSelcet = getItemFix(ui, "问题定性", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        problemSelcetTrans = new ViewTrans(problemSelcet);
        base.addView(problemSelcet);
        addLine(base);
        //重复次数
        View repeatView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("重复次数")
                .isShowStar(false)
                .setEditHint("请输入重复次数")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        repeatTrans = new ViewTrans(repeatView);
        base.addView(repeatView);
        addLine(base);
        //处理意见
        View handingSuggestion = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(true)
                .setLabelText("处理意见")
                .setLabelTextSize(15)
                .setLabelTextColor(0xFF666666)
                .setTextLayoutParams(MATCH_PARENT, WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理意见")
                .setEditHintTextColor(0xFFCCCCCC)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        handingSuggestionTrans = new ViewTrans(handingSuggestion);
        base.addView(handingSuggestion);
        // Gray 0xFFF3F3F3 spacer, as tall as the 0.037f margin, that separates the order details
        // from the punishment section.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT,
                UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        //不合格处理处分
        View punishResultView = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("不合格处理处分", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f),
                        0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("", 0xFF999999)
                .isHideArrow(true)
                .build();
        base.addView(punishResultView);
        addLine(base);
        //扣除绩效薪酬
        View deductView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("扣除绩效薪酬")
                .setLabelTag("%")
                .setEditHint("请输入扣除数值")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .requestFocus(true)
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        deductTrans = new ViewTrans(deductView);
        base.addView(deductView);
        addLine(base);
        //薪酬扣除数
        View devView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("薪酬扣除数")
                .setLabelTag("%")
                .setEditHint("请输入扣除数值")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .requestFocus(true)
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        devTrans = new ViewTrans(devView);
        base.addView(devView);
        addLine(base);
        //处分等级
        View punishView = getItemFix(ui, "扣分处分", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        punishTrans = new ViewTrans(punishView);
        base.addView(punishView);
        addLine(base);
        //通报批评
        View criticismView = getItemCheckBox(ui, "通报批评", true);
        criticismTrans = new ViewTrans(criticismView);
        base.addView(criticismView);
        addLine(base);
        //不带薪脱产培训
        View trainingView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("不带薪脱产培训")
                .setLabelTag("天")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入天数")
                .requestFocus(true)
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        trainingTrans = new ViewTrans(trainingView);
        base.addView(trainingView);
        addLine(base);
        //取消本年度调薪资格
        View salaryView = getItemCheckBox(ui, "取消本年度调薪资格", true);
        salaryTrans = new ViewTrans(salaryView);
        base.addView(salaryView);
        addLine(base);
        //取消评奖资格期
        View periodView = getItemFix(ui, "取消评奖资格期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        periodTrans = new ViewTrans(periodView);
        base.addView(periodView);
        addLine(base);
        //年度薪酬下调
        View salaryCutView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("年度薪酬下调")
                .setLabelTag("%")
                .setEditHint("请输入下调数值")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .requestFocus(true)
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        salaryCutTrans = new ViewTrans(salaryCutView);
        base.addView(salaryCutView);
        addLine(base);
        //不带薪停职反省
        View nopaidDayView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("不带薪停职反省")
                .setLabelTag("天")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入天数")
                .requestFocus(true)
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        nopaidDayTrans = new ViewTrans(nopaidDayView);
        base.addView(nopaidDayView);
        addLine(base);
        //留职察看截止日期
        View watchDate = getItemFix(ui, "留职察看截止日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        watchDateTrans = new ViewTrans(watchDate);
        base.addView(watchDate);
        addLine(base);
        //降职
        View demotionView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("降职")
                .isShowStar(false)
                .setEditHint("请输入降职职位")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        demotionTrans = new ViewTrans(demotionView);
        base.addView(demotionView);
        addLine(base);
        //是否建议引咎辞职
        View suggestResign = getItemCheckBox(ui, "是否建议引咎辞职", true);
        suggestResignTrans = new ViewTrans(suggestResign);
        base.addView(suggestResign);
        addLine(base);
        //责令辞职
        View resign = getItemCheckBox(ui, "责令辞职", true);
        resignTrans = new ViewTrans(resign);
        base.addView(resign);
        addLine(base);
        //是否撤销行政职务
        View dismissal = getItemCheckBox(ui, "是否撤销行政职务", true);
        dismissalTrans = new ViewTrans(dismissal);
        base.addView(dismissal);
        addLine(base);
        //是否解除劳动合同
        View terminateContract = getItemCheckBox(ui, "是否解除劳动合同", true);
        terminateContractTrans = new ViewTrans(terminateContract);
        base.addView(terminateContract);
        addLine(base);
        //签发人
        LeftTextRightTextBuilder issuerBuilder = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("签发人", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f),
                        0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false);
        View issuerView = issuerBuilder.build();
        issuerTrans = new ViewTrans(issuerView);
        // The issuer name comes from the stored "nickName" preference when the form is built, and
        // no getter reads it back.
        issuerBuilder.getLabe2().setText(PreferencesUtils.getFieldStringValue("nickName"));
        base.addView(issuerView);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT,
                UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        // Header row for the image strip below it, with no arrow and no value text.
        View imageLabelView = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("查看图片", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f),
                        0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build();
        // Divider and strip both start hidden; fillSubImageList shows them only when there is at
        // least one image path.
        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), null), 0xFFCCCCCC);
        recyclerViewLine.setVisibility(View.GONE);
        recyclerView = new RecyclerView(mContext);
        recyclerView.setVisibility(View.GONE);
        // A GridLayoutManager with span count 1 and horizontal orientation lays the images out as
        // one row that scrolls sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1,
                LinearLayoutManager.HORIZONTAL, false));
        // The strip's height comes from getImageRecyclerViewHeightFixLP, so it does not size
        // itself to its content.
        recyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        // Header, divider and strip are grouped into one vertical block before being added, so
        // they stay together as one unit of the form.
        base.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false,
                imageLabelView, recyclerViewLine, recyclerView).build());
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT,
                UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        // Every picker handler below follows the same pattern: skip if the window has not been
        // created yet, skip if it is already showing so it is not shown twice, otherwise show it
        // at the bottom of the activity's decor view.
        categoryTypeTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryPopupWindow != null) {
                    if (!categoryPopupWindow.isShowing()) {
                        categoryPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });
        // Opens the deadline date picker built by fillEndTimeData.
        checkDateTypeTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timePopupWindow != null) {
                    if (!timePopupWindow.isShowing()) {
                        timePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });
        // Opens the treated-person picker built by fillDealerData, which stays null until a
        // non-empty dealer list has arrived.
        treatedTypeTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dealerPopupWindow != null) {
                    if (!dealerPopupWindow.isShowing()) {
                        dealerPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });
        // Opens the problem-qualification picker built by fillQuestionList.
        problemSelcetTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (questionPopupWindow != null) {
                    if (!questionPopupWindow.isShowing()) {
                        questionPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });
        // Opens the award-period picker built by fillPeriod.
        periodTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (periodPopupWindow != null) {
                    if (!periodPopupWindow.isShowing()) {
                        periodPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });
        // Opens the watch-date picker built by fillWatchDate.
        watchDateTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (watchDatePopupWindow != null) {
                    if (!watchDatePopupWindow.isShowing()) {
                        watchDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });
        // Opens the punishment-grade picker built by fillPunishGrade.
        punishTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (punishGradePopupWindow != null) {
                    if (!punishGradePopupWindow.isShowing()) {
                        punishGradePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });
        // Returns the fully built column; picker contents and default values are added later by
        // the fill methods.
        return base;
    }

    /**
     * The host view passed in must also implement IFailedOrderCreateTypeExecutorImpl.
     */
    public CreateFailedProcessOrderViewHolder(@NonNull Context context, @NonNull IBaseViewImpl baseView) {
        super(context, baseView);
        // A plain cast, so a baseView that lacks that interface throws ClassCastException here.
        impl = (IFailedOrderCreateTypeExecutorImpl) baseView;
    }

    /**
     * Builds a row with a gray left label and a right-aligned button that carries a right-hand
     * drawable and fills the remaining width through a weight of 1.
     */
    private View getItem(CommonUI ui, String ltext, String btnText) {
        TextView label1 = ui.gTextView(mContext,
                ui.gLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT, 0, null, Gravity.CENTER_VERTICAL),
                ltext, Gravity.CENTER_VERTICAL, 0xFF666666);
        ui.setTextSie(15, label1);
        LinearLayout btn_result = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(btn_result, ui.gLinearLayoutParams(0, MATCH_PARENT, 1,
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.RIGHT));
        //标签后的空白间隔(0.037f)
        View btn_1 = ui.gButtonHasRightDrawCustom(mContext, Gravity.RIGHT, 0xFF666666,
                new Rect(UIUtils.getWR(mContext, 0.0185f) //左宽
                        , UIUtils.getWR(mContext, 0.0185f)//上宽
                        , UIUtils.getWR(mContext, 0.0092f)//右宽
                        , UIUtils.getWR(mContext, 0.0185f))//下宽
                , btnText, true, true);
        ui.setPadding(btn_1, new Rect(UIUtils.getWR(mContext, 0.0185f)//左空隙
                , 0//上空隙
                , UIUtils.getWR(mContext, 0.0185f)//右空隙
                , 0));//下空隙
        btn_result.addView(btn_1);
        return new LeftTextRightAnyViewBuilder(mContext).create()
                .addHorizontalListItemView(label1, btn_result)
                .build();
    }

    /**
     * Builds a row where the label takes the free width through weight 1 and a SwitchView sits on
     * the right; the checked argument is not applied, so every switch starts in the SwitchView's
     * own initial state until fillSubWithCache sets it.
     */
    private View getItemCheckBox(CommonUI ui, String ltext, boolean checked) {
        TextView label1 = ui.gTextView(mContext,
                ui.gLinearLayoutParams(0, WRAP_CONTENT, 1, null, Gravity.CENTER_VERTICAL),
                ltext, Gravity.CENTER_VERTICAL, 0xFF666666);
        ui.setTextSie(15, label1);
        LinearLayout btn_result = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(btn_result, ui.gLinearLayoutParams(0, MATCH_PARENT, 1,
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.LEFT));

        SwitchView switchView = new SwitchView(mContext);
        // R.id.checkbox is the id the is* getters and fillSubWithCache use through castEveryType
        // to find this switch.
        switchView.setId(R.id.checkbox);
        // Square switch, with width and height both set by the 0.1333f factor that the label rows
        // also use as their height.
        switchView.setLayoutParams(ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.1333f)
                , UIUtils.getWR(mContext, 0.1333f), null, Gravity.RIGHT));

        btn_result.addView(switchView);
        return new LeftTextRightAnyViewBuilder(mContext).create()
                .addHorizontalListItemView(label1, btn_result)
                .build();
    }

    /**
     * Sets the title from R.string.failedorder_title; both the TitleBarHolder action and the
     * left-area click finish the hosting activity.
     */
    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.failedorder_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Builds the category picker and picks an initial category, then asks the executor for the
     * dealers of that category. Example: datas [A id "1", B id "2"] and no cache show "A", set
     * categoryId "1" and request dealers for "1"; picking index 1 later shows "B" and requests
     * dealers for "2".
     */
    public void fillCategoryData(final FailedOrderCreateTypeViewHolder createTypeViewHolder,
                                 final String orgId,
                                 final List<DataDiscKey> datas,
                                 FailedOrderCacheObject cacheObject) {
        // On a null or empty list it returns before creating the picker, so the category row stays
        // inert and no dealer request is sent.
        if (datas == null || datas.size() == 0) return;
        categoryPopupWindow = new CheckPopupWindow(mContext);
        categoryPopupWindow.setPicker(datas);

        categoryPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only the first index is used; the other two selection indices are ignored
                // because the picker holds a single list.
                categoryTypeTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                categoryText = datas.get(options1).getName();
                categoryId = datas.get(options1).getId();
                // Every pick sends a new dealer request for the new category, so the
                // treated-person list follows the latest category.
                createTypeViewHolder.getImpl().didGetDealers(orgId, categoryId);
            }
        });
        // The cache wins only when its category id is non-empty; a cache that holds just a name
        // falls back to the first list entry.
        if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getCategoryId())) {
            categoryTypeTrans.castTextView(R.id.btn).setText(cacheObject.getCategoryName());
            categoryText = cacheObject.getCategoryName();
            categoryId = cacheObject.getCategoryId();
        } else {
            categoryTypeTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            categoryText = datas.get(0).getName();
            categoryId = datas.get(0).getId();
        }
        //按分类获取被处理人
        createTypeViewHolder.getImpl().didGetDealers(orgId, categoryId);
    }

    /**
     * Builds the deadline picker and sets its initial label; unlike the list fills there is no
     * early return, so it runs even without a date.
     */
    public void fillEndTimeData(Date enddate, FailedOrderCacheObject cacheObject) {
        timePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Only years from the current year up to 100 years later can be chosen.
        timePopupWindow.setRange(currentYear, currentYear + 100);
        // With no end date the picker opens on the current moment instead.
        timePopupWindow.setTime(enddate == null ? new Date() : enddate);
        timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A pick only rewrites the label as yyyy-MM-dd; no Date field is kept, and
                // getCheckDate reads this text.
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                checkDateTypeTrans.castTextView(R.id.btn).setText(time);
            }
        });
        // A non-empty cached date string is shown as-is; otherwise enddate is formatted as
        // yyyy-MM-dd.
        if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getDealCheckDate())) {
            checkDateTypeTrans.castTextView(R.id.btn).setText(cacheObject.getDealCheckDate());
        } else
            checkDateTypeTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(enddate, "yyyy-MM-dd"));
    }

    /**
     * Same pattern as fillCategoryData for the treated person, minus any follow-up request: empty
     * input returns early, a non-empty cached id wins, otherwise the first entry becomes the
     * default.
     */
    public void fillDealerData(final List<DataDiscKey> datas, FailedOrderCacheObject cacheObject) {
        if (datas == null || datas.size() == 0) return;
        dealerPopupWindow = new CheckPopupWindow(mContext);
        dealerPopupWindow.setPicker(datas);
        dealerPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The index refers to the datas list captured when this picker was built; a later
                // call replaces both the picker and the list it indexes.
                treatedTypeTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                dealerText = datas.get(options1).getName();
                dealerId = datas.get(options1).getId();
            }
        });
        // The cache decides by its id; its display name is copied along with it even if that name
        // is empty.
        if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getBeTreatedId())) {
            treatedTypeTrans.castTextView(R.id.btn).setText(cacheObject.getBeTreated());
            dealerText = cacheObject.getBeTreated();
            dealerId = cacheObject.getBeTreatedId();
        } else {
            treatedTypeTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            dealerText = datas.get(0).getName();
            dealerId = datas.get(0).getId();
        }
    }

    /**
     * Builds the problem-qualification picker and default in the same way; empty input leaves
     * questionPopupWindow null and questionId unchanged.
     */
    public void fillQuestionList(final List<DataDiscKey> datas, FailedOrderCacheObject cacheObject) {
        if (datas == null || datas.size() == 0) return;
        questionPopupWindow = new CheckPopupWindow(mContext);
        questionPopupWindow.setPicker(datas);
        questionPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                problemSelcetTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                questionText = datas.get(options1).getName();
                questionId = datas.get(options1).getId();
            }
        });
        // A non-empty cached qualification id takes priority over the first list entry.
        if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getQuestQualitativeId())) {
            problemSelcetTrans.castTextView(R.id.btn).setText(cacheObject.getQuestQualitativeText());
            questionText = cacheObject.getQuestQualitativeText();
            questionId = cacheObject.getQuestQualitativeId();
        } else {
            problemSelcetTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            questionText = datas.get(0).getName();
            questionId = datas.get(0).getId();
        }
    }

    /**
     * Builds the award-period picker and default with the same cache-first, else first-entry rule.
     */
    public void fillPeriod(final List<DataDiscKey> datas, FailedOrderCacheObject cacheObject) {
        if (datas == null || datas.size() == 0) return;
        periodPopupWindow = new CheckPopupWindow(mContext);
        periodPopupWindow.setPicker(datas);
        periodPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                periodTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                periodText = datas.get(options1).getName();
                periodId = datas.get(options1).getId();
            }
        });
        // The cache is used only when its period id is non-empty.
        if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getPeriodId())) {
            periodTrans.castTextView(R.id.btn).setText(cacheObject.getPeriodText());
            periodText = cacheObject.getPeriodText();
            periodId = cacheObject.getPeriodId();
        } else {
            periodTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            periodText = datas.get(0).getName();
            periodId = datas.get(0).getId();
        }
    }

    /**
     * Builds the watch-date picker with the same 100-year range and yyyy-MM-dd formatting as
     * fillEndTimeData.
     */
    public void fillWatchDate(Date date, FailedOrderCacheObject cacheObject) {
        watchDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        watchDatePopupWindow.setRange(currentYear, currentYear + 100);
        // The date parameter is shadowed inside the listener below by the picked date, so the
        // label there shows the user's choice and not this argument.
        watchDatePopupWindow.setTime(date == null ? new Date() : date);
        watchDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                watchDateTrans.castTextView(R.id.btn).setText(time);
            }
        });
        // A non-empty cached watch date overrides the formatted argument.
        if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getWatchDate())) {
            watchDateTrans.castTextView(R.id.btn).setText(cacheObject.getWatchDate());
        } else
            watchDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }

    /**
     * Builds the punishment-grade picker and default; empty input returns early before any field
     * is touched.
     */
    public void fillPunishGrade(final List<DataDiscKey> datas, FailedOrderCacheObject cacheObject) {
        if (datas == null || datas.size() == 0) return;
        punishGradePopupWindow = new CheckPopupWindow(mContext);
        punishGradePopupWindow.setPicker(datas);
        punishGradePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                punishTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                punishGradeText = datas.get(options1).getName();
                punishGradeId = datas.get(options1).getId();
            }
        });
        // The cache is used only when its punishment id is non-empty.
        if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getPunishId())) {
            punishTrans.castTextView(R.id.btn).setText(cacheObject.getPunishText());
            punishGradeText = cacheObject.getPunishText();
            punishGradeId = cacheObject.getPunishId();
        } else {
            punishTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            punishGradeText = datas.get(0).getName();
            punishGradeId = datas.get(0).getId();
        }
    }

    /**
     * Input getters trim surrounding whitespace, so a field holding only spaces reads as "".
     */
    public String getProblemDesc() {
        return problemEdtTrans.castEditText(R.id.edtext1).getText().toString().trim();
    }

    public String getHandingSuggestion() {
        return handingSuggestionTrans.castEditText(R.id.edtext1).getText().toString().trim();
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryText() {
        return categoryText;
    }

    public String getDealerId() {
        return dealerId;
    }

    public String getDealerText() {
        return dealerText;
    }

    /**
     * Returns the deadline label without trimming, either the cached string or the yyyy-MM-dd text
     * set by the fill method or a pick.
     */
    public String getCheckDate() {
        return checkDateTypeTrans.castTextView(R.id.btn).getText().toString();
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    /**
     * Returned as text, not parsed, even though the input is limited to digits.
     */
    public String getRepeat() {
        return repeatTrans.castEditText(R.id.edtext1).getText().toString().trim();
    }

    //扣除绩效薪酬
    public String getDeductEdt() {
        return deductTrans.castEditText(R.id.edtext1).getText().toString().trim();
    }

    //薪酬扣除数
    public String getDevDeductEdt() {
        return devTrans.castEditText(R.id.edtext1).getText().toString().trim();
    }

    public String getPunishGradeId() {
        return punishGradeId;
    }

    public String getPunishGradeText() {
        return punishGradeText;
    }

    /**
     * Reads the criticism switch's current on/off state straight from the view.
     */
    public boolean isCriticism() {

        return criticismTrans.castEveryType(R.id.checkbox, SwitchView.class).isOpened();
    }

    public String getTrainingDay() {
        return trainingTrans.castEditText(R.id.edtext1).getText().toString().trim();
    }

    public String getPeriodId() {
        return periodId;
    }

    public String getPeriodText() {
        return periodText;
    }

    public String getSalaryCutpercent() {
        return salaryCutTrans.castEditText(R.id.edtext1).getText().toString().trim();
    }

    public String getNopaidDay() {
        return nopaidDayTrans.castEditText(R.id.edtext1).getText().toString().trim();
    }

    /**
     * Like getCheckDate, this returns the label text rather than a stored date.
     */
    public String getWatchDate() {
        return watchDateTrans.castTextView(R.id.btn).getText().toString();
    }

    public String getDemotion() {
        return demotionTrans.castEditText(R.id.edtext1).getText().toString().trim();
    }

    public boolean isSuggestResign() {
        return suggestResignTrans.castEveryType(R.id.checkbox, SwitchView.class).isOpened();
    }

    public boolean isTerminateContract() {
        return terminateContractTrans.castEveryType(R.id.checkbox, SwitchView.class).isOpened();
    }

    public boolean isDismissal() {
        return dismissalTrans.castEveryType(R.id.checkbox, SwitchView.class).isOpened();
    }

    public boolean isResign() {
        return resignTrans.castEveryType(R.id.checkbox, SwitchView.class).isOpened();
    }

    public boolean isSalary() {
        return salaryTrans.castEveryType(R.id.checkbox, SwitchView.class).isOpened();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public View getRecyclerViewLine() {
        return recyclerViewLine;
    }

    /**
     * Attaches the adapter every time, even when the list is empty, so getImageList and
     * getImageString then work against this adapter.
     */
    public void fillSubImageList(SpecialityDetailUploadImageListRecyclerViewAdapter adapter, ArrayList<String> pathList) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        // A null or empty path list hides the strip and its divider and clears the adapter's data
        // instead of loading nothing.
        if (pathList == null || pathList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);
            this.adapter.clearData();
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        recyclerViewLine.setVisibility(View.VISIBLE);
        // A non-empty list is shown and handed to the adapter, which then holds the current
        // images.
        adapter.setDatas(pathList);
    }

    /**
     * Returns null until fillSubImageList has run, and otherwise the adapter's current list.
     */
    public ArrayList<String> getImageList() {
        ArrayList<String> imageList = null;
        if (adapter != null) {
            imageList = adapter.getDatas();
        }
        return imageList;
    }

    /**
     * Returns the adapter's JSON form of its data, or null while no adapter is attached.
     */
    public String getImageString() {
        String imageString = null;
        if (adapter != null) {
            imageString = adapter.getDatasJson();
        }
        return imageString;
    }

    /**
     * Sets up the top of the form by order type and by the runtime type of the source object. An
     * empty orderType hides plan and check content; any other type disables the content field, and
     * any type other than "FailVerfy" also shows both rows. The object then fills what its type
     * carries.
     */
    public void fillUi(FailedOrderCreateTypeViewHolder createTypeViewHolder, String orgId, String orderType, Object object) {
        if (TextUtils.isEmpty(orderType)) {
            checkContent.setVisibility(View.GONE);
            checkContentLine.setVisibility(View.GONE);
            planView.setVisibility(View.GONE);
            planLine.setVisibility(View.GONE);
        } else {
            // The comparison ignores case, and for "FailVerfy" the visibility is left unchanged,
            // which after initView means hidden.
            if (!"FailVerfy".equalsIgnoreCase(orderType)) {
                checkContent.setVisibility(View.VISIBLE);
                checkContentLine.setVisibility(View.VISIBLE);
                planView.setVisibility(View.VISIBLE);
                planLine.setVisibility(View.VISIBLE);
            }
            // Disabled for any non-empty orderType, so supplied check content cannot be edited
            // here.
            checkContentTrans.castEditText(R.id.edtext1).setEnabled(false);
            if (object != null) {
                // A CheckContentData supplies only the plan name and content; a null content
                // becomes "".
                if (object instanceof CheckContentData) {
                    planTrans.castTextView(R.id.btn).setText(((CheckContentData) object).getPlanName());
                    checkContentTrans.castEditText(R.id.edtext1).setText(TextUtils.isEmpty(((CheckContentData) object).getContent()) ? "" : ((CheckContentData) object).getContent());
                } else if (object instanceof SpecialityCheckDetailListItemContents) { //检查项详情
                    planTrans.castTextView(R.id.btn).setText(((SpecialityCheckDetailListItemContents) object).getPlanName());
                    checkContentTrans.castEditText(R.id.edtext1).setText(TextUtils.isEmpty(((SpecialityCheckDetailListItemContents) object).getContent()) ? "" : ((SpecialityCheckDetailListItemContents) object).getContent());
                    categoryTypeTrans.castTextView(R.id.btn).setText(((SpecialityCheckDetailListItemContents) object).getCategoryName());
                    categoryId = ((SpecialityCheckDetailListItemContents) object).getCategoryId();
                    categoryText = ((SpecialityCheckDetailListItemContents) object).getCategoryName();
                    // cateView is the row root, while the picker handler is on R.id.popLayoutId
                    // inside it.
                    if (orderType.equalsIgnoreCase("Special")) {
                        cateView.setClickable(false);
                    }
                    createTypeViewHolder.getImpl().didGetDealers(orgId, categoryId);
                } else if (object instanceof FailNoticeNewObject) {
                    categoryTypeTrans.castTextView(R.id.btn).setText(((FailNoticeNewObject) object).getCategory());
                    categoryId = ((FailNoticeNewObject) object).getCategory();
                    treatedTypeTrans.castTextView(R.id.btn).setText(((FailNoticeNewObject) object).getToCheckUser());
                } else if (object instanceof FailedOrderCacheObject) { //缓存
                    planTrans.castTextView(R.id.btn).setText(((FailedOrderCacheObject) object).getPlanName());
                    checkContentTrans.castEditText(R.id.edtext1).setText(TextUtils.isEmpty(((FailedOrderCacheObject) object).getCheckContent()) ? "" : ((FailedOrderCacheObject) object).getCheckContent());
                    categoryTypeTrans.castTextView(R.id.btn).setText(((FailedOrderCacheObject) object).getCategoryName());
                    categoryId = ((FailedOrderCacheObject) object).getCategoryId();
                    categoryText = ((FailedOrderCacheObject) object).getCategoryName();
                    if (orderType.equalsIgnoreCase("Special")) {
                        cateView.setClickable(false);
                    }
                    createTypeViewHolder.getImpl().didGetDealers(orgId, categoryId);
                }

            }
        }
    }

    /**
     * Restores the input fields and switches from a cached order; a null cache changes nothing.
     */
    public void fillSubWithCache(FailedOrderCacheObject cache) {
        if (cache != null) {
            // Each text field is overwritten only when the cached value is non-empty, so empty
            // cache entries keep whatever is already typed.
            if (!CommonTextUtils.isEmpty(cache.getProblemDes())) {
                problemEdtTrans.castEditText(R.id.edtext1).setText(cache.getProblemDes());
            }
            if (!CommonTextUtils.isEmpty(cache.getRepeat())) {
                repeatTrans.castEditText(R.id.edtext1).setText(cache.getRepeat());
            }
            if (!CommonTextUtils.isEmpty(cache.getHandingSuggestion())) {
                handingSuggestionTrans.castEditText(R.id.edtext1).setText(cache.getHandingSuggestion());
            }
            if (!CommonTextUtils.isEmpty(cache.getDeduct())) {
                deductTrans.castEditText(R.id.edtext1).setText(cache.getDeduct());
            }
            if (!CommonTextUtils.isEmpty(cache.getDevDeduct())) {
                devTrans.castEditText(R.id.edtext1).setText(cache.getDevDeduct());
            }
            if (!CommonTextUtils.isEmpty(cache.getTraining())) {
                trainingTrans.castEditText(R.id.edtext1).setText(cache.getTraining());
            }
            if (!CommonTextUtils.isEmpty(cache.getSalaryCut())) {
                salaryCutTrans.castEditText(R.id.edtext1).setText(cache.getSalaryCut());
            }
            if (!CommonTextUtils.isEmpty(cache.getNopaidDay())) {
                nopaidDayTrans.castEditText(R.id.edtext1).setText(cache.getNopaidDay());
            }
            if (!CommonTextUtils.isEmpty(cache.getDemotion())) {
                demotionTrans.castEditText(R.id.edtext1).setText(cache.getDemotion());
            }
            // Switches are set without a check, so every switch takes the cached boolean state,
            // whether on or off.
            criticismTrans.castEveryType(R.id.checkbox, SwitchView.class).setOpened(cache.isCriticism());
            salaryTrans.castEveryType(R.id.checkbox, SwitchView.class).setOpened(cache.isSalary());
            suggestResignTrans.castEveryType(R.id.checkbox, SwitchView.class).setOpened(cache.isSuggestResign());
            resignTrans.castEveryType(R.id.checkbox, SwitchView.class).setOpened(cache.isResign());
            dismissalTrans.castEveryType(R.id.checkbox, SwitchView.class).setOpened(cache.isDismissal());
            terminateContractTrans.castEveryType(R.id.checkbox, SwitchView.class).setOpened(cache.isTerminateContract());
        }
    }

    /**
     * Returns the check-content text untrimmed, including when the row is hidden.
     */
    public String getCheckContent() {
        return checkContentTrans.castEditText(R.id.edtext1).getText().toString();
    }

    /**
     * Returns the plan label set by fillUi, or the row's initial empty text if fillUi never set
     * it.
     */
    public String getPlanName() {
        return planTrans.castTextView(R.id.btn).getText().toString();
    }
}
