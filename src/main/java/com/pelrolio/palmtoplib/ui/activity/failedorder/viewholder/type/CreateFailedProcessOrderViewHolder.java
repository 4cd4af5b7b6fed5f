/*
 * Builds the screen for creating a failed-inspection handling order as one vertical form. The form
 * has selector rows, free-text and numeric edit rows, yes/no switches, the issuer's name and a
 * horizontal image strip. initView creates every row, keeps a ViewTrans wrapper per row, and wires
 * each selector row's click to a bottom popup. Those popups exist only after the matching fill
 * method has run, so clicks before then do nothing. The fill methods take server lists, cached
 * drafts or the originating check item, and set both the shown text and the id/text fields. The
 * public getters then read the current form values back, either from those fields or straight from
 * the widgets.
 */
package com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder.type;

import android.content.Context;
import android.graphics.Rect;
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

import ch.ielse.view.SwitchView;

import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CheckContentData;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.FailNoticeNewObject;
import com.pelrolio.palmtoplib.bean.model.FailedOrderCacheObject;
import com.pelrolio.palmtoplib.bean.model.SpecialityCheckDetailListItemContents;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder.FailedOrderCreateTypeViewHolder;
import com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder.IFailedOrderCreateTypeExecutorImpl;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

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

/**
 * 不合格处理单创建
 */
public class CreateFailedProcessOrderViewHolder extends BaseViewHolder {

    /**
     * Plan-name row; hidden from initView onward and shown by fillUi only when checkType is
     * non-empty and not FailVerfy.
     */
    private View planView;
    private View planLine;

    /**
     * Image strip; stays GONE until fillSubImageList receives a non-empty URL list.
     */
    private RecyclerView recyclerView;
    private View recyclerViewLine;

    /**
     * Read-only check-content row; it shares the plan row's visibility rules, and fillUi disables
     * its editor whenever checkType is non-empty.
     */
    private View checkContent;
    private View checkContentLine;

    /**
     * Category row, kept as a field so fillUi can mark it non-clickable for "Special" check types.
     */
    private View cateView;
    /**
     * Each ViewTrans below wraps one row so its inner widgets can be looked up by id (R.id.btn,
     * R.id.edtext1, R.id.checkbox, R.id.popLayoutId).
     */
    private ViewTrans categoryTypeTrans;
    private ViewTrans treatedTypeTrans;
    private ViewTrans checkDateTypeTrans;
    /**
     * 检查内容
     */
    private ViewTrans checkContentTrans;
    /**
     * 计划
     */
    private ViewTrans planTrans;
    /**
     * 问题描述
     */
    private ViewTrans problemEdtTrans;
    /**
     * 问题定性
     */
    private ViewTrans problemSelcetTrans;

    /**
     * 重复次数
     */
    private ViewTrans repeatTrans;

    /**
     * 处理意见
     */
    private ViewTrans handingSuggestionTrans;

    /**
     * 扣除绩效薪酬
     */
    private ViewTrans deductTrans;
    /**
     * 薪酬扣除数
     */
    private ViewTrans devTrans;

    /**
     * 扣分处分
     */
    private ViewTrans punishTrans;
    /**
     * 通报批评
     */
    private ViewTrans criticismTrans;

    /**
     * 不带薪脱产培训
     */
    private ViewTrans trainingTrans;
    /**
     * 取消本年度调薪资格
     */
    private ViewTrans salaryTrans;
    /**
     * 取消评奖资格期
     */
    private ViewTrans periodTrans;
    /**
     * 年度薪酬下调
     */
    private ViewTrans salaryCutTrans;
    /**
     * 不带薪停职反省
     */
    private ViewTrans nopaidDayTrans;
    /**
     * 留职察看截止日期
     */
    private ViewTrans watchDateTrans;
    /**
     * 降职
     */
    private ViewTrans demotionTrans;
    /**
     * 是否建议引咎辞职
     */
    private ViewTrans suggestResignTrans;
    /**
     * 责令辞职
     */
    private ViewTrans resignTrans;
    /**
     * 是否撤销行政职务
     */
    private ViewTrans dismissalTrans;
    /**
     * 是否解除劳动合同
     */
    private ViewTrans terminateContractTrans;

    /**
     * 被处理人
     */
    private String dealerId;
    /**
     * Name of the current dealer. It is set from the cache or the first list item in
     * fillDealerData, then replaced on each popup pick.
     */
    private String dealerText;
    /**
     * Null until fillDealerData gets a non-empty list; the dealer row's click handler checks for
     * null, so a click before then is ignored.
     */
    private CheckPopupWindow dealerPopupWindow;

    /**
     * 专业分类
     */
    private String categoryId;
    /**
     * Shown category name. It can be written by fillCategoryData, by its popup listener and by
     * fillUi; whichever runs last decides the value.
     */
    private String categoryText;
    /**
     * Null until fillCategoryData gets a non-empty list.
     */
    private CheckPopupWindow categoryPopupWindow;

    /**
     * 截止日期
     */
    private TimePopupWindow timePopupWindow;

    /**
     * 留职察看日期
     */
    private TimePopupWindow watchDatePopupWindow;

    /**
     * Set only in fillSubImageList; while it is null, getImageList and getImageString return null.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter adapter;

    /**
     * 问题定性
     */
    private CheckPopupWindow questionPopupWindow;
    /**
     * Id and text of the chosen problem qualification. They are filled from the cache or the first
     * list item, then updated on each pick.
     */
    private String questionId;
    private String questionText;

    /**
     * 取消评奖资格期
     */
    private CheckPopupWindow periodPopupWindow;
    /**
     * Id and text of the chosen award-disqualification period; same lifecycle as the other picker
     * pairs.
     */
    private String periodId;
    private String periodText;

    /**
     * 扣分处分
     */
    private String punishGradeId;
    /**
     * Id and text of the chosen point-deduction grade. They are filled in fillPunishGrade and then
     * follow the popup selection.
     */
    private String punishGradeText;
    private CheckPopupWindow punishGradePopupWindow;

    /**
     * Takes the screen's executor. The cast below requires impl to implement
     * IFailedOrderCreateTypeExecutorImpl, otherwise construction throws ClassCastException.
     */
    public CreateFailedProcessOrderViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
        IFailedOrderCreateTypeExecutorImpl viewImpl = (IFailedOrderCreateTypeExecutorImpl) impl;
    }

    /**
     * Returns the image RecyclerView created in initView, so callers can work with the strip
     * directly.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Thin divider that sits above the image strip; it is shown and hidden together with the strip
     * by fillSubImageList.
     */
    public View getRecyclerViewLine() {
        return recyclerViewLine;
    }


    /**
     * Builds the whole form top to bottom. The basic-info rows come first, then a grey band, then
     * the penalty section rows, the issuer row, and the image section. Each row is followed by a
     * divider. Click listeners are attached last, after all wrappers exist. Every listener opens
     * its popup only if the popup is non-null and not already showing, which makes a repeated tap
     * harmless. The returned root fills its parent in both directions.
     */
    @Override
    protected View initView() {
        LinearLayout rootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //计划名称
        planView = getItemFix(ui, "计划名称", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        planView.setVisibility(View.GONE);
        planTrans = new ViewTrans(planView);
        rootLayout.addView(planView);
        // Divider one getWR(0.0018f) tall, inset on both sides by getWR(0.037f), the margin used
        // across this form; hidden together with the plan row.
        planLine = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0
                , UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        planLine.setVisibility(View.GONE);
        rootLayout.addView(planLine);
        //检查内容
        checkContent = new LeftTextBottomEditHavStarBuilder(mContext)
                .create()
                .isShowStar(false)
                .setLabelText("检查内容")
                .setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        checkContent.setVisibility(View.GONE);
        checkContentTrans = new ViewTrans(checkContent);
        rootLayout.addView(checkContent);
        checkContentLine = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0
                , UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        checkContentLine.setVisibility(View.GONE);
        rootLayout.addView(checkContentLine);
        //专业分类切换
        cateView
                = getItemFix(ui, "专业分类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        categoryTypeTrans = new ViewTrans(cateView);
        rootLayout.addView(cateView);
        addLine(rootLayout);
        //被处理人
        View dealerView = getItemFix(ui, "被处理人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        treatedTypeTrans = new ViewTrans(dealerView);
        rootLayout.addView(dealerView);
        addLine(rootLayout);
        //截止日期
        View dateView = getItemFix(ui, "截止日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        checkDateTypeTrans = new ViewTrans(dateView);
        rootLayout.addView(dateView);
        addLine(rootLayout);
        //问题描述
        View problemDescView = new LeftTextBottomEditHavStarBuilder(mContext)
                .create()
                .isShowStar(true)
                .setLabelText("问题描述")
                .setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入问题描述")
                .setEditHintTextColor(0xffcccccc)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        problemEdtTrans = new ViewTrans(problemDescView);
        rootLayout.addView(problemDescView);
        addLine(rootLayout);
        //问题定性
        View selectQusetionView = getItemFix(ui, "问题定性", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        problemSelcetTrans = new ViewTrans(selectQusetionView);
        rootLayout.addView(selectQusetionView);
        addLine(rootLayout);
        //重复次数
        View repeatView = new LeftTextRightEditHavStarBuilder(mContext)
                .create()
                .setLabelText("重复次数")
                .isShowStar(false)
                .setEditHint("请输入重复次数")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        repeatTrans = new ViewTrans(repeatView);
        rootLayout.addView(repeatView);
        addLine(rootLayout);
        //处理意见
        View handingSuggestionView = new LeftTextBottomEditHavStarBuilder(mContext)
                .create()
                .isShowStar(true)
                .setLabelText("处理意见")
                .setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理意见")
                .setEditHintTextColor(0xffcccccc)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        handingSuggestionTrans = new ViewTrans(handingSuggestionView);
        rootLayout.addView(handingSuggestionView);
        // Grey band that separates the basic-info block above from the penalty block below.
        rootLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        //以上是基本信息
        //不合格处理处分
        //label
        rootLayout.addView(new LeftTextRightTextBuilder(mContext)
                .create()
                .setLabel1TextAndColor("不合格处理处分"
                        , 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("", 0xff999999)
                .isHideArrow(true)
                .build());
        addLine(rootLayout);
        //扣除绩效薪酬
        View deductView = new LeftTextRightEditHavStarBuilder(mContext)
                .create()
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
        rootLayout.addView(deductView);
        addLine(rootLayout);
        //薪酬扣除数
        View devView = new LeftTextRightEditHavStarBuilder(mContext)
                .create()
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
        rootLayout.addView(devView);
        addLine(rootLayout);
        //扣分处分
        View punishView = getItemFix(ui, "扣分处分", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        punishTrans = new ViewTrans(punishView);
        rootLayout.addView(punishView);
        addLine(rootLayout);
        //通报批评
        View criticismView = getItemCheckBox(ui, "通报批评", true);
        criticismTrans = new ViewTrans(criticismView);

        rootLayout.addView(criticismView);
        addLine(rootLayout);
        //不带薪脱产培训
        View trainingView = new LeftTextRightEditHavStarBuilder(mContext)
                .create()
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
        rootLayout.addView(trainingView);
        addLine(rootLayout);
        //取消本年度调薪资格
        View salaryView = getItemCheckBox(ui, "取消本年度调薪资格", true);
        salaryTrans = new ViewTrans(salaryView);
        rootLayout.addView(salaryView);
        addLine(rootLayout);
        //取消评奖资格期
        View periodView = getItemFix(ui, "取消评奖资格期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        periodTrans = new ViewTrans(periodView);
        rootLayout.addView(periodView);
        addLine(rootLayout);
        //年度薪酬下调
        View salaryCutView = new LeftTextRightEditHavStarBuilder(mContext)
                .create()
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
        rootLayout.addView(salaryCutView);
        addLine(rootLayout);
        //不带薪停职反省
        View nopaidDayView = new LeftTextRightEditHavStarBuilder(mContext)
                .create()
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
        rootLayout.addView(nopaidDayView);
        addLine(rootLayout);
        //留职察看截止日期
        View watchDateView = getItemFix(ui, "留职察看截止日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        watchDateTrans = new ViewTrans(watchDateView);
        rootLayout.addView(watchDateView);
        addLine(rootLayout);
        //降职
        View demotionView = new LeftTextRightEditHavStarBuilder(mContext)
                .create()
                .setLabelText("降职")
                .isShowStar(false)
                .setEditHint("请输入降职职位")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        demotionTrans = new ViewTrans(demotionView);
        rootLayout.addView(demotionView);
        addLine(rootLayout);
        //是否建议引咎辞职
        View suggestResignView = getItemCheckBox(ui, "是否建议引咎辞职", true);
        suggestResignTrans = new ViewTrans(suggestResignView);
        rootLayout.addView(suggestResignView);
        addLine(rootLayout);
        //责令辞职
        View resignViw = getItemCheckBox(ui, "责令辞职", true);
        resignTrans = new ViewTrans(resignViw);
        rootLayout.addView(resignViw);
        addLine(rootLayout);
        //是否撤销行政职务
        View dismissalView = getItemCheckBox(ui, "是否撤销行政职务", true);
        dismissalTrans = new ViewTrans(dismissalView);
        rootLayout.addView(dismissalView);
        addLine(rootLayout);
        //是否解除劳动合同
        View terimonateContractView = getItemCheckBox(ui, "是否解除劳动合同", true);
        terminateContractTrans = new ViewTrans(terimonateContractView);
        rootLayout.addView(terimonateContractView);
        addLine(rootLayout);
        //签发人
        LeftTextRightTextBuilder userNameBuilder = new LeftTextRightTextBuilder(mContext)
                .create()
                .setLabel1TextAndColor("签发人", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        View userNameView = userNameBuilder.build();
        new BaseViewHolder.ViewTrans(userNameView);
        userNameBuilder.getLabe2()
                .setText(PreferencesUtils.getFieldStringValue("nickName"));
        rootLayout.addView(userNameView);
        rootLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // Header for the image section, with no arrow and an empty right label.
        View imageLabelView = new LeftTextRightTextBuilder(mContext)
                .create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        // Hidden until fillSubImageList shows it along with the list.
        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc);
        recyclerViewLine.setVisibility(View.GONE);
        recyclerView = new RecyclerView(mContext);
        recyclerView.setVisibility(View.GONE);
        // One span in horizontal orientation gives a single row of images that scrolls sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        // Header, divider and image list are stacked into one vertical block, so the block is just
        // the header while the strip is hidden.
        rootLayout.addView(new LinearListBuilder(mContext)
                .create()
                .compositeVerticalList(false, imageLabelView, recyclerViewLine, recyclerView)
                .build());
        rootLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // Each popup below is anchored to the bottom of the activity's decor view. The null check
        // covers lists that were empty or never loaded, in which case the fill method never built
        // a popup.
        categoryTypeTrans
                .setOnClick(R.id.popLayoutId, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (categoryPopupWindow != null && !categoryPopupWindow.isShowing()) {
                            categoryPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                                    Gravity.BOTTOM,
                                    0, 0);
                        }
                    }
                });
        checkDateTypeTrans
                .setOnClick(R.id.popLayoutId, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (timePopupWindow != null && !timePopupWindow.isShowing()) {
                            timePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                                    Gravity.BOTTOM,
                                    0, 0);
                        }
                    }
                });

        treatedTypeTrans
                .setOnClick(R.id.popLayoutId, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dealerPopupWindow != null && !dealerPopupWindow.isShowing()) {
                            dealerPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                                    Gravity.BOTTOM,
                                    0, 0);
                        }
                    }
                });

        problemSelcetTrans
                .setOnClick(R.id.popLayoutId, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (questionPopupWindow != null && !questionPopupWindow.isShowing()) {
                            questionPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                                    Gravity.BOTTOM,
                                    0, 0);
                        }
                    }
                });

        periodTrans
                .setOnClick(R.id.popLayoutId, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (periodPopupWindow != null && !periodPopupWindow.isShowing()) {
                            periodPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                                    Gravity.BOTTOM,
                                    0, 0);
                        }
                    }
                });
        watchDateTrans
                .setOnClick(R.id.popLayoutId, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (watchDatePopupWindow != null && !watchDatePopupWindow.isShowing()) {
                            watchDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                                    Gravity.BOTTOM,
                                    0, 0);
                        }
                    }
                });
        punishTrans
                .setOnClick(R.id.popLayoutId, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (punishGradePopupWindow != null && !punishGradePopupWindow.isShowing()) {
                            punishGradePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                                    Gravity.BOTTOM,
                                    0, 0);
                        }
                    }
                });
        return rootLayout;
    }


    /**
     * Builds a label-plus-button row. The label wraps its content, and the button sits
     * right-aligned in a weight-1 container that has a getWR(0.037f) left margin.
     */
    private View getItem(CommonUI ui, String leftText, String rightText) {
        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER_VERTICAL), leftText, Gravity.CENTER_VERTICAL, 0xFF666666);
        ui.setTextSie(15, textView);
        LinearLayout templeRootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(templeRootLayout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.RIGHT));
        View temp = ui.gButtonHasRightDrawCustom(
                mContext,
                Gravity.RIGHT,
                0xFF666666,
                new Rect(UIUtils.getWR(mContext, 0.0185f),
                        UIUtils.getWR(mContext, 0.0185f),
                        UIUtils.getWR(mContext, 0.0092f),
                        UIUtils.getWR(mContext, 0.0185f)),
                rightText,
                true,
                true);
        ui.setPadding(temp, new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));
        templeRootLayout.addView(temp);
        LeftTextRightAnyViewBuilder builder =
                new LeftTextRightAnyViewBuilder(mContext)
                        .create()
                        .addHorizontalListItemView(
                                textView
                                , templeRootLayout
                        );

        return builder.build();
    }

    /**
     * Builds a label-plus-switch row. The label and the switch container each get weight 1, so
     * they split the width evenly. The SwitchView gets id R.id.checkbox, which is the id every
     * castEveryType lookup in the is* getters and fillSubWithCache relies on.
     */
    private View getItemCheckBox(CommonUI ui, String labelText, boolean defaut) {
        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, null, Gravity.CENTER_VERTICAL), labelText, Gravity.CENTER_VERTICAL, 0xFF666666);
        ui.setTextSie(15, textView);
        LinearLayout templeRootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(templeRootLayout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.LEFT));

        SwitchView switchView = new SwitchView(mContext);
        switchView.setId(R.id.checkbox);
        // The switch is square, with width and height both getWR(0.1333f), the same value used as
        // the height of the text rows.
        switchView.setLayoutParams(ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.1333f),
                UIUtils.getWR(mContext, 0.1333f), null, Gravity.RIGHT));
        templeRootLayout.addView(switchView);

        return new LeftTextRightAnyViewBuilder(mContext).create()
                .addHorizontalListItemView(textView, templeRootLayout)
                .build();
    }


    /**
     * Sets the title from R.string.failedorder_title. Both the Action1 handed to TitleBarHolder
     * and the left title area's click finish the hosting activity.
     */
    @Override
    protected void initToolBar(View toolBar) {
        TitleBarHolder titleBarHolder = new TitleBarHolder(toolBar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.failedorder_title));
        titleBarHolder.titleLeftRL
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        castAct(mContext)
                                .finish();
                    }
                });

    }


    /**
     * Builds the category popup from datas and sets the initial category. If datas is null or
     * empty it returns before building anything, so no dealer lookup happens and the category row
     * stays inert. A pick at index options1 updates the label, text and id, then asks the executor
     * for dealers of that category. Example: datas [A(id "1"), B(id "2")] with no cache shows A,
     * sets categoryId "1", and calls didGetDealers(inspectId, "1").
     */
    public void fillCategoryData(final FailedOrderCreateTypeViewHolder createTypeViewHolder, final String inspectId, final List<DataDiscKey> datas, FailedOrderCacheObject cacheObject) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        categoryPopupWindow = new CheckPopupWindow(mContext);
        categoryPopupWindow.setPicker(datas);
        categoryPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                categoryTypeTrans.castTextView(R.id.btn)
                        .setText(datas.get(options1).getName());
                categoryText = datas.get(options1).getName();
                categoryId = datas.get(options1).getId();
                //填充被处理人信息
                createTypeViewHolder.getImpl()
                        .didGetDealers(inspectId, categoryId);
            }
        });
        // A cached draft wins only when its category id is non-empty; the cached name is shown
        // as-is, even if it is blank.
        if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getCategoryId())) {
            categoryTypeTrans.castTextView(R.id.btn)
                    .setText(cacheObject.getCategoryName());
            categoryText = cacheObject.getCategoryName();
            categoryId = cacheObject.getCategoryId();
        } else {
            categoryTypeTrans.castTextView(R.id.btn)
                    .setText(datas.get(0).getName());
            //初始化categoryText
            categoryText = datas.get(0).getName();
            //初始化categoryId
            categoryId = datas.get(0).getId();
        }
        //初始化被处理人
        createTypeViewHolder.getImpl().didGetDealers(inspectId, categoryId);
    }

    /**
     * Sets up the due-date picker. The picker allows years from the current year Y through Y+100
     * and opens at date, or now when date is null. A pick reformats the date as yyyy-MM-dd and
     * writes it only into the row label, which getCheckDate later reads. The cached string is
     * shown verbatim, but the picker itself still opens at date or now, not at the cached value.
     */
    public void fillEndTimeData(Date date, FailedOrderCacheObject cacheObject) {
        timePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        timePopupWindow.setRange(year, year + 100);
        timePopupWindow.setTime(date == null ? new Date() : date);
        timePopupWindow.setOnTimeSelectListener(new
                                                        TimePopupWindow.OnTimeSelectListener() {
                                                            @Override
                                                            public void onTimeSelect(Date date) {
                                                                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                                                                checkDateTypeTrans.castTextView(R.id.btn)
                                                                        .setText(time);
                                                            }
                                                        });
        if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getDealCheckDate())) {
            checkDateTypeTrans.castTextView(R.id.btn)
                    .setText(cacheObject.getDealCheckDate());
        } else {
            checkDateTypeTrans.castTextView(R.id.btn)
                    .setText(CommonUtils.getTime(date == null ? new Date() : date, "yyyy-MM-dd"));
        }
    }

    /**
     * Builds the searchable dealer popup and sets the initial dealer. If datas is null or empty,
     * the method returns early, leaving any earlier popup and dealerId untouched. A non-empty
     * cached beTreatedId takes priority over the first list item. Unlike a category pick, a dealer
     * pick triggers no further request.
     */
    public void fillDealerData(final List<DataDiscKey> datas, FailedOrderCacheObject cacheObject) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        dealerPopupWindow = new CheckPopupWindow(mContext);
        dealerPopupWindow.setPicker(datas);
        dealerPopupWindow.setEdtSearchVisible(true);
        dealerPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                treatedTypeTrans.castTextView(R.id.btn)
                        .setText(datas.get(options1).getName());
                dealerText = datas.get(options1).getName();
                dealerId = datas.get(options1).getId();
            }
        });
        if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getBeTreatedId())) {
            treatedTypeTrans.castTextView(R.id.btn)
                    .setText(cacheObject.getBeTreated());
            dealerText = cacheObject.getBeTreated();
            dealerId = cacheObject.getBeTreatedId();

        } else {
            treatedTypeTrans.castTextView(R.id.btn)
                    .setText(datas.get(0).getName());
            //初始化dealerText
            dealerText = datas.get(0).getName();
            //初始化dealerId
            dealerId = datas.get(0).getId();
        }

    }

    /**
     * Builds the problem-qualification popup. The initial choice is the cached quest-qualitative
     * id and text when that id is non-empty, otherwise datas[0]. A null or empty list returns
     * before anything changes.
     */
    public void fillQuestionList(final List<DataDiscKey> datas, FailedOrderCacheObject cacheObject) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        questionPopupWindow = new CheckPopupWindow(mContext);
        questionPopupWindow.setPicker(datas);
        questionPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                problemSelcetTrans.castTextView(R.id.btn)
                        .setText(datas.get(options1).getName());
                questionText = datas.get(options1).getName();
                questionId = datas.get(options1).getId();
            }
        });
        if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getQuestQualitativeId())) {
            problemSelcetTrans.castTextView(R.id.btn)
                    .setText(cacheObject.getQuestQualitativeText());
            questionText = cacheObject.getQuestQualitativeText();
            questionId = cacheObject.getQuestQualitativeId();

        } else {
            problemSelcetTrans.castTextView(R.id.btn)
                    .setText(datas.get(0).getName());
            //初始化questionText
            questionText = datas.get(0).getName();
            //初始化questionId
            questionId = datas.get(0).getId();
        }
    }

    /**
     * Builds the award-disqualification period popup. The cached period id and text take priority
     * when the id is non-empty, otherwise datas[0]. A pick at index options1 replaces both fields
     * and the label.
     */
    public void fillPeriod(final List<DataDiscKey> datas, FailedOrderCacheObject cacheObject) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        periodPopupWindow = new CheckPopupWindow(mContext);
        periodPopupWindow.setPicker(datas);
        periodPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                periodTrans.castTextView(R.id.btn)
                        .setText(datas.get(options1).getName());
                periodText = datas.get(options1).getName();
                periodId = datas.get(options1).getId();
            }
        });
        if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getPeriodId())) {
            periodTrans.castTextView(R.id.btn)
                    .setText(cacheObject.getPeriodText());
            periodText = cacheObject.getPeriodText();
            periodId = cacheObject.getPeriodId();

        } else {
            periodTrans.castTextView(R.id.btn)
                    .setText(datas.get(0).getName());
            //初始化periodText
            periodText = datas.get(0).getName();
            //初始化periodId
            periodId = datas.get(0).getId();
        }
    }

    /**
     * Builds the date picker for the probation end date, using the same range and defaults as
     * fillEndTimeData. The chosen date lives only in the row text, which getWatchDate returns. A
     * non-empty cached watchDate is shown as stored.
     */
    public void fillWatchDate(Date date, FailedOrderCacheObject cacheObject) {
        watchDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        watchDatePopupWindow.setRange(year, year + 100);
        watchDatePopupWindow.setTime(date == null ? new Date() : date);
        watchDatePopupWindow.setOnTimeSelectListener(new
                                                             TimePopupWindow.OnTimeSelectListener() {
                                                                 @Override
                                                                 public void onTimeSelect(Date date) {
                                                                     String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                                                                     watchDateTrans.castTextView(R.id.btn)
                                                                             .setText(time);
                                                                 }
                                                             });
        if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getWatchDate())) {
            watchDateTrans.castTextView(R.id.btn)
                    .setText(cacheObject.getWatchDate());
        } else {
            watchDateTrans.castTextView(R.id.btn)
                    .setText(CommonUtils.getTime(date == null ? new Date() : date, "yyyy-MM-dd"));
        }
    }

    /**
     * Builds the point-deduction grade popup. The cached punish id and text are used when the id
     * is non-empty, otherwise the first entry. With a null or empty list nothing is built, and the
     * punish row's click is ignored.
     */
    public void fillPunishGrade(final List<DataDiscKey> datas, FailedOrderCacheObject cacheObject) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        punishGradePopupWindow = new CheckPopupWindow(mContext);
        punishGradePopupWindow.setPicker(datas);
        punishGradePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                punishTrans.castTextView(R.id.btn)
                        .setText(datas.get(options1).getName());
                punishGradeText = datas.get(options1).getName();
                punishGradeId = datas.get(options1).getId();
            }
        });
        if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getPunishId())) {
            punishTrans.castTextView(R.id.btn)
                    .setText(cacheObject.getPunishText());
            punishGradeText = cacheObject.getPunishText();
            punishGradeId = cacheObject.getPunishId();
        } else {
            punishTrans.castTextView(R.id.btn)
                    .setText(datas.get(0).getName());
            //初始化punishGradeText
            punishGradeText = datas.get(0).getName();
            //初始化punishGradeId
            punishGradeId = datas.get(0).getId();
        }
    }

    /**
     * Trimmed problem description; an untouched field returns an empty string.
     */
    public String getProblemDesc() {
        return problemEdtTrans.castEditText(R.id.edtext1)
                .getText()
                .toString()
                .trim();
    }

    public String getHandingSuggestion() {
        return handingSuggestionTrans.castEditText(R.id.edtext1)
                .getText()
                .toString()
                .trim();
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
     * Returns the due-date label text exactly as displayed, untrimmed, because that label is the
     * only place the chosen date is stored.
     */
    public String getCheckDate() {
        return checkDateTypeTrans.castTextView(R.id.btn)
                .getText()
                .toString();
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    /**
     * The numeric getters below all return trimmed raw strings; parsing and empty-value handling
     * are left to the caller.
     */
    public String getRepeat() {
        return repeatTrans.castEditText(R.id.edtext1)
                .getText()
                .toString()
                .trim();
    }

    public String getDeductEdt() {
        return deductTrans.castEditText(R.id.edtext1)
                .getText()
                .toString()
                .trim();
    }

    public String getDevDeductEdt() {
        return devTrans.castEditText(R.id.edtext1)
                .getText()
                .toString()
                .trim();
    }

    public String getPunishGradeId() {
        return punishGradeId;
    }

    public String getPunishGradeText() {
        return punishGradeText;
    }

    /**
     * Reads the switch found by R.id.checkbox inside the criticism row; true means the switch is
     * opened.
     */
    public boolean isCriticism() {
        return criticismTrans.castEveryType(R.id.checkbox, SwitchView.class)
                .isOpened();
    }

    public String getTrainingDay() {
        return trainingTrans.castEditText(R.id.edtext1)
                .getText()
                .toString()
                .trim();
    }


    public String getPeriodId() {
        return periodId;
    }

    public String getPeriodText() {
        return periodText;
    }


    public String getSalaryCutpercent() {
        return salaryCutTrans.castEditText(R.id.edtext1)
                .getText()
                .toString()
                .trim();
    }

    public String getNopaidDay() {
        return nopaidDayTrans.castEditText(R.id.edtext1)
                .getText()
                .toString()
                .trim();
    }

    /**
     * Returns the probation end date as the label shows it, formatted yyyy-MM-dd when set by this
     * class, or the cached text.
     */
    public String getWatchDate() {
        return watchDateTrans.castTextView(R.id.btn)
                .getText()
                .toString();
    }


    public String getDemotion() {
        return demotionTrans.castEditText(R.id.edtext1)
                .getText()
                .toString()
                .trim();
    }

    public boolean isSuggestResign() {
        return suggestResignTrans.castEveryType(R.id.checkbox, SwitchView.class)
                .isOpened();
    }

    public boolean isTerminateContract() {
        return terminateContractTrans.castEveryType(R.id.checkbox, SwitchView.class)
                .isOpened();
    }

    public boolean isDismissal() {
        return dismissalTrans.castEveryType(R.id.checkbox, SwitchView.class)
                .isOpened();
    }

    public boolean isResign() {
        return resignTrans.castEveryType(R.id.checkbox, SwitchView.class)
                .isOpened();
    }

    public boolean isSalary() {
        return salaryTrans.castEveryType(R.id.checkbox, SwitchView.class)
                .isOpened();
    }

    /**
     * Installs the adapter on every call, even when the list is empty. With a null or empty
     * fileUrls the strip and its divider are hidden and the adapter is cleared. Otherwise both are
     * shown and the adapter receives the URLs. Example: a list of two URLs makes the strip visible
     * with two items; a later call with an empty list hides it again.
     */
    public void fillSubImageList(SpecialityDetailUploadImageListRecyclerViewAdapter adapter, ArrayList<String> fileUrls) {
        this.adapter = adapter;
        recyclerView.setAdapter(this.adapter);
        if (fileUrls == null || fileUrls.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);
            this.adapter.clearData();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerViewLine.setVisibility(View.VISIBLE);
            this.adapter.setDatas(fileUrls);
        }
    }

    /**
     * Null until fillSubImageList has supplied an adapter; after that, whatever list the adapter
     * holds.
     */
    public ArrayList<String> getImageList() {
        return adapter != null ? adapter.getDatas() : null;
    }

    /**
     * JSON form of the adapter's data as produced by getDatasJson, or null when no adapter has
     * been set.
     */
    public String getImageString() {
        return adapter != null ? adapter.getDatasJson() : null;
    }

    /**
     * Fills the rows that depend on where the order came from. An empty checkType hides the plan
     * and content rows. Any other type disables the content editor, and every type except
     * FailVerfy (compared ignoring case) also shows the plan and content rows. checkContentData is
     * then handled by its runtime type, and unknown types or null change nothing more. This may
     * overwrite categoryId set by fillCategoryData, and the reverse is also true, so call order
     * decides the final category.
     */
    public void fillUi(final FailedOrderCreateTypeViewHolder viewHolder, final String inspectId, String checkType, Object checkContentData) {
        //type为空时不显示检查计划和检查内容
        if (TextUtils.isEmpty(checkType)) {
            checkContent.setVisibility(View.GONE);
            checkContentLine.setVisibility(View.GONE);
            planView.setVisibility(View.GONE);
            planLine.setVisibility(View.GONE);
        } else {
            if (!"FailVerfy".equalsIgnoreCase(checkType)) {//FailVerfy类型不显示检查项
                checkContent.setVisibility(View.VISIBLE);
                checkContentLine.setVisibility(View.VISIBLE);
                planView.setVisibility(View.VISIBLE);
                planLine.setVisibility(View.VISIBLE);
            }
            // Runs for every non-empty type, including FailVerfy, where the content row stays
            // hidden.
            checkContentTrans.castEditText(R.id.edtext1).setEnabled(false);
            if (checkContentData != null) {
                // Only plan name and content are copied here; category and dealer are left to the
                // lists.
                if (checkContentData instanceof CheckContentData) {
                    planTrans.castTextView(R.id.btn).setText(((CheckContentData) checkContentData).getPlanName());
                    checkContentTrans.castEditText(R.id.edtext1).
                            setText(!TextUtils.isEmpty(((CheckContentData) checkContentData).getContent()) ? ((CheckContentData) checkContentData).getContent() : "");
                } else if (checkContentData instanceof SpecialityCheckDetailListItemContents) {
                    planTrans.castTextView(R.id.btn).setText(((SpecialityCheckDetailListItemContents) checkContentData).getPlanName());
                    checkContentTrans.castEditText(R.id.edtext1).setText(!TextUtils.isEmpty(((SpecialityCheckDetailListItemContents) checkContentData).getContent()) ? ((SpecialityCheckDetailListItemContents) checkContentData).getContent() : "");
                    categoryTypeTrans.castTextView(R.id.btn).setText(((SpecialityCheckDetailListItemContents) checkContentData).getCategoryName());
                    categoryId = ((SpecialityCheckDetailListItemContents) checkContentData).getCategoryId();
                    categoryText = ((SpecialityCheckDetailListItemContents) checkContentData).getCategoryName();
                    //专业检查单的分类id不允许修改
                    if (checkType.equalsIgnoreCase("Special")) {
                        cateView.setClickable(false);
                    }
                    viewHolder.getImpl().didGetDealers(inspectId, categoryId);
                } else if (checkContentData instanceof FailNoticeNewObject) {
                    FailNoticeNewObject failNoticeNewObject = (FailNoticeNewObject) checkContentData;
                    categoryTypeTrans.castTextView(R.id.btn).setText(failNoticeNewObject.getCategory());
                    categoryId = failNoticeNewObject.getCategory();
                    treatedTypeTrans.castTextView(R.id.btn).setText(failNoticeNewObject.getToCheckUser());
                } else if (checkContentData instanceof FailedOrderCacheObject) {
                    planTrans.castTextView(R.id.btn).setText(((FailedOrderCacheObject) checkContentData).getPlanName());
                    checkContentTrans.castEditText(R.id.edtext1).setText(!TextUtils.isEmpty(((FailedOrderCacheObject) checkContentData).getCheckContent()) ? ((FailedOrderCacheObject) checkContentData).getCheckContent() : "");
                    categoryTypeTrans.castTextView(R.id.btn).setText(((FailedOrderCacheObject) checkContentData).getCategoryName());
                    categoryId = ((FailedOrderCacheObject) checkContentData).getCategoryId();
                    categoryText = ((FailedOrderCacheObject) checkContentData).getCategoryName();
                    //专业检查单的分类id不允许修改
                    if (checkType.equalsIgnoreCase("Special")) {
                        cateView.setClickable(false);
                    }
                    viewHolder.getImpl().didGetDealers(inspectId, categoryId);
                }

            }
        }
    }

    /**
     * Restores free-text and numeric fields from a saved draft; a null cache does nothing. Each
     * text field is overwritten only when the cached value is non-empty, so anything already typed
     * survives a blank cache entry. The six switches are always set from the cache booleans,
     * whatever their current state.
     */
    public void fillSubWithCache(FailedOrderCacheObject cacheObject) {
        if (cacheObject == null) {
            return;
        }
        if (!CommonTextUtils.isEmpty(cacheObject.getProblemDes())) {
            problemEdtTrans.castEditText(R.id.edtext1)
                    .setText(cacheObject.getProblemDes());
        }
        if (!CommonTextUtils.isEmpty(cacheObject.getRepeat())) {
            repeatTrans.castEditText(R.id.edtext1)
                    .setText(cacheObject.getRepeat());
        }
        if (!CommonTextUtils.isEmpty(cacheObject.getHandingSuggestion())) {
            handingSuggestionTrans.castEditText(R.id.edtext1)
                    .setText(cacheObject.getHandingSuggestion());
        }
        if (!CommonTextUtils.isEmpty(cacheObject.getDeduct())) {
            deductTrans.castEditText(R.id.edtext1)
                    .setText(cacheObject.getDeduct());
        }
        if (!CommonTextUtils.isEmpty(cacheObject.getDevDeduct())) {
            devTrans.castEditText(R.id.edtext1)
                    .setText(cacheObject.getDevDeduct());
        }
        if (!CommonTextUtils.isEmpty(cacheObject.getTraining())) {
            trainingTrans.castEditText(R.id.edtext1)
                    .setText(cacheObject.getTraining());
        }
        if (!CommonTextUtils.isEmpty(cacheObject.getSalaryCut())) {
            salaryCutTrans.castEditText(R.id.edtext1)
                    .setText(cacheObject.getSalaryCut());
        }
        if (!CommonTextUtils.isEmpty(cacheObject.getNopaidDay())) {
            nopaidDayTrans.castEditText(R.id.edtext1)
                    .setText(cacheObject.getNopaidDay());
        }
        if (!CommonTextUtils.isEmpty(cacheObject.getDemotion())) {
            demotionTrans.castEditText(R.id.edtext1)
                    .setText(cacheObject.getDemotion());
        }
        // Unlike the text fields, switches have no emptiness guard, so a cache with false flags
        // turns every switch off.
        criticismTrans.castEveryType(R.id.checkbox, SwitchView.class).setOpened(cacheObject.isCriticism());
        salaryTrans.castEveryType(R.id.checkbox, SwitchView.class).setOpened(cacheObject.isSalary());
        suggestResignTrans.castEveryType(R.id.checkbox, SwitchView.class).setOpened(cacheObject.isSuggestResign());
        resignTrans.castEveryType(R.id.checkbox, SwitchView.class).setOpened(cacheObject.isResign());
        dismissalTrans.castEveryType(R.id.checkbox, SwitchView.class).setOpened(cacheObject.isDismissal());
        terminateContractTrans.castEveryType(R.id.checkbox, SwitchView.class).setOpened(cacheObject.isTerminateContract());
    }

    /**
     * Check content as displayed, not trimmed, unlike the other edit-text getters.
     */
    public String getCheckContent() {
        return checkContentTrans.castEditText(R.id.edtext1).getText().toString();
    }

    /**
     * Plan name as shown in the plan row, which fillUi sets from the check item or the cached
     * draft.
     */
    public String getPlanName() {
        return planTrans.castTextView(R.id.btn).getText().toString();
    }
}
