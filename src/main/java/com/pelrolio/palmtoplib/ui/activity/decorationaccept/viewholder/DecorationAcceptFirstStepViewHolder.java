/*
 * Builds and drives a decoration-acceptance form screen: a scrollable column of labelled read-only
 * rows, one editable construction-unit field, an executor picker row and a bottom submit bar.
 * initView creates the views and the ViewTrans wrappers, and setDetail later fills those wrappers
 * from a DecorationAcceptDetailObject, so setDetail relies on initView having run first. setDetail
 * also chooses between edit mode and view-only mode by whether status is empty; in edit mode it
 * asks impl for receivers. selectReceivers, when called with that list, builds the picker and sets
 * a default receiverId. The submit click validates with judgeEmpty, then builds a
 * CreateCheckRegisterNewParam from the stored detail, the typed unit name and receiverId, and
 * passes it to impl.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationaccept.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CreateCheckRegisterNewParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DecorationAcceptDetailObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;

public class DecorationAcceptFirstStepViewHolder extends BaseViewHolder {

    /**
     * One wrapper per form row, each created in initView around that row's view; setDetail writes
     * the row values into each wrapper's R.id.btn text view.
     */
    private ViewTrans decorationTrans;
    private ViewTrans applicantTrans;
    private ViewTrans phoneTrans;
    private ViewTrans planDateTrans;
    private ViewTrans acceptanceDateTrans;
    private ViewTrans unitTrans;
    private ViewTrans registerTrans;
    private ViewTrans registrationDateTrans;
    private ViewTrans statusTrans;

    private ViewTrans executorTrans;

    private NestedScrollView scrollView;
    private View submitBar;
    private View bottomDivider;
    private View executorView;

    /**
     * Stays null until selectReceivers gets a non-empty list; the executor row's click handler
     * checks for null, so a tap before then does nothing.
     */
    private CheckPopupWindow receiverPopupWindow;//选择执行人

    /**
     * Written only by selectReceivers, either with the preselected or picked entry's id or with an
     * empty string; judgeEmpty blocks submission while it is null or empty.
     */
    private String receiverId;//执行人id

    /**
     * Null until setDetail receives a non-null detail; the submit handler reads most request
     * fields from it.
     */
    private DecorationAcceptDetailObject decorationAcceptDetailObject;

    private IDecorationAcceptBookImpl impl;

    public DecorationAcceptFirstStepViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);

        // The passed impl must implement IDecorationAcceptBookImpl, otherwise this cast throws
        // ClassCastException during construction.
        this.impl = (IDecorationAcceptBookImpl) impl;
    }

    @Override
    protected View initView() {
        LinearLayout rootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, -789517, Gravity.NO_GRAVITY);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        scrollView = new NestedScrollView(mContext);
        // The scroll height is the full height rate minus a width-based rate of 0.2660 minus the
        // status bar, which leaves room for the submit bar below; if those give 1920, 287 and 60,
        // the scroll area is 1573 high. setDetail drops the width term when the bar is hidden.
        ui.setParams(scrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.2660f) - getStatusBarHeight(mContext), 0, null, 0));
        rootLayout.addView(scrollView);

        LinearLayout scrollViewLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, -789517, Gravity.NO_GRAVITY);
        scrollView.addView(scrollViewLayout);

        // Each read-only row follows the same pattern: build it with getItemFix, wrap it in a
        // ViewTrans, add it, then add a divider inset by 0.037 of the width on both sides. The
        // last two arguments are false for every row except the executor row.
        View decorationView = getItemFix(ui, "装修申报", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray,
                false,
                false);

        decorationTrans = new ViewTrans(decorationView);

        scrollViewLayout.addView(decorationView);
        scrollViewLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        View applicantView = getItemFix(ui, "验收申报人", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray,
                false,
                false);

        applicantTrans = new ViewTrans(applicantView);

        scrollViewLayout.addView(applicantView);
        scrollViewLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        View phoneView = getItemFix(ui, "联系电话", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray,
                false,
                false);

        phoneTrans = new ViewTrans(phoneView);

        scrollViewLayout.addView(phoneView);
        scrollViewLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        View planDateView = getItemFix(ui, "计划验收日期", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray,
                false,
                false);

        planDateTrans = new ViewTrans(planDateView);

        scrollViewLayout.addView(planDateView);
        scrollViewLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        View acceptanceDateView = getItemFix(ui, "预约验收日期", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray,
                false,
                false);

        acceptanceDateTrans = new ViewTrans(acceptanceDateView);

        scrollViewLayout.addView(acceptanceDateView);
        scrollViewLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        // This is the only editable row, and the star marks it as required; judgeEmpty enforces
        // that by checking its trimmed R.id.edtext1 text.
        View unitView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修施工单位")
                .setEditHint("")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .setEditHint("")
                .build();

        scrollViewLayout.addView(unitView);//装修施工单位

        unitTrans = new ViewTrans(unitView);

        scrollViewLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        View registerView = getItemFix(ui, "登记人", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray,
                false,
                false);

        registerTrans = new ViewTrans(registerView);

        scrollViewLayout.addView(registerView);
        scrollViewLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        View registrationDateView = getItemFix(ui, "登记日期", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray,
                false,
                false);

        registrationDateTrans = new ViewTrans(registrationDateView);

        scrollViewLayout.addView(registrationDateView);
        scrollViewLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        View statusView = getItemFix(ui, "状态", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray,
                false,
                false);

        statusTrans = new ViewTrans(statusView);

        scrollViewLayout.addView(statusView);

        // The padding block separates the status row from the executor row, so the executor sits
        // in its own group between two padding views.
        scrollViewLayout.addView(ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0370f), null),
                -789517));

        // The last argument is true only here; the row's click listener is attached later, and
        // only in setDetail's edit branch.
        executorView = getItemFix(ui, "执行人", "",
                R.id.popLayoutId,
                R.mipmap.arrow_right_gray,
                false,
                true);

        executorTrans = new ViewTrans(executorView);

        scrollViewLayout.addView(executorView);
        scrollViewLayout.addView(ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0370f), null),
                -789517));

        LinearLayout submitTextLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, -11093011, Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 makes the submit text area take the whole width of the bar it is
        // placed in.
        ui.setParams(submitTextLayout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "提交", Gravity.CENTER, 0xffffffff);
        ui.setTextSie(15f, textView);
        submitTextLayout.addView(textView);

        submitTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // judgeEmpty returns true after showing a toast for the first missing field, so
                // nothing is sent until both the unit name and a receiver are present.
                if (!judgeEmpty()) {
                    CreateCheckRegisterNewParam param = new CreateCheckRegisterNewParam();

                    // Most values come from the detail stored by setDetail; only the unit name
                    // comes from user input and the receiver comes from the picker.
                    param.setContact(decorationAcceptDetailObject.getContact());
                    param.setDecorationApplicationId(decorationAcceptDetailObject.getDecorationApplicationId());
                    param.setDecorationName(unitTrans.castEditText(R.id.edtext1).getText().toString().trim());
                    param.setName(decorationAcceptDetailObject.getName());
                    param.setOwnerId(decorationAcceptDetailObject.getCustomerId());
                    param.setPlanDate(decorationAcceptDetailObject.getPlanDate());
                    param.setReceiver(receiverId);
                    // The registration time is taken at the moment of the click, not from the
                    // detail's getRegTime that the screen displays.
                    param.setRegTime(CommonUtils.getStringDate());
                    param.setRegisterID(PreferencesUtils.getFieldStringValue("userId"));
                    // The order type is the fixed string "1", and the confirmed id is the id of
                    // the displayed detail.
                    param.setOrderType("1");
                    param.setBeConfirmedID(decorationAcceptDetailObject.getId());

                    // The request itself is delegated to the host through impl; this holder does
                    // not handle the outcome.
                    impl.createCheckRegisterNew(param);
                }
            }
        });

        // The bar's height is 0.1333 of the width; setDetail hides it together with bottomDivider
        // in view-only mode.
        submitBar = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(submitTextLayout)
                .build();

        // Unlike the row dividers, this line has no side insets and spans the full width directly
        // above the submit bar.
        bottomDivider = ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);

        rootLayout.addView(bottomDivider);
        rootLayout.addView(submitBar);

        return rootLayout;
    }

    @Override
    protected void initToolBar(View view) {
        // Both the title bar callback and the left title area finish the activity obtained from
        // mContext through castAct.
        TitleBarHolder titleBarHolder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.decorationaccept));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    public void setDetail(DecorationAcceptDetailObject detail, String status) {
        // A null detail returns early and leaves earlier values and the stored detail unchanged.
        if (detail == null)
            return;
        this.decorationAcceptDetailObject = detail;
        decorationTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getDecorationApplicationName());

        applicantTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getName());
        phoneTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getContact());
        // The date fields go through PrineroStringUtils.getFirstText with a space separator rather
        // than being shown as raw strings.
        planDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationAcceptDetailObject.getPlanDate(), " "));

        acceptanceDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationAcceptDetailObject.getPredate(), " "));
        registerTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getRegisterName());

        registrationDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationAcceptDetailObject.getRegTime(), " "));
        statusTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getStatusText());

        // Empty status means edit mode: receivers are requested from impl and the executor row
        // opens the picker. Any other status makes the form view-only.
        if (CommonTextUtils.isEmpty(status)) {//status 为空时可编辑，否则只可查看，不可编辑
            //获取执行人
            impl.getReceivers(decorationAcceptDetailObject.getProjectId(), decorationAcceptDetailObject.getHouseId());

            executorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the popup only once selectReceivers has built it and only if it is not
                    // already showing, which avoids opening it twice.
                    if (receiverPopupWindow != null && !receiverPopupWindow.isShowing()) {
                        receiverPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
            });
        } else {
            // View-only mode clears the hint, disables the unit field, and removes the submit bar
            // and its divider. The scroll area is then resized to the full height minus the status
            // bar, so it also takes the space the bar used.
            unitTrans.castEditText(R.id.edtext1).setHint("");
            unitTrans.castEditText(R.id.edtext1).setEnabled(false);

            bottomDivider.setVisibility(View.GONE);
            submitBar.setVisibility(View.GONE);

            ui.setParams(scrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    Util.getHeightRate(mContext, 1) - getStatusBarHeight(mContext), 0, null, 0));
        }
    }

    /**
     * 选择执行人
     */
    public void selectReceivers(final List<DataDiscKey> datas) {
        // A null or empty list clears the executor text and sets receiverId to an empty string,
        // which judgeEmpty treats as missing.
        if (datas != null && datas.size() > 0) {
            // Each call builds a new popup with search shown, replacing any earlier one, so only
            // the latest list can be picked from.
            receiverPopupWindow = new CheckPopupWindow(mContext);
            receiverPopupWindow.setPicker(datas);
            receiverPopupWindow.setEdtSearchVisible(true);
            receiverPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // options1 is used as the index into datas; the other two option indexes are
                    // ignored.
                    executorTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    receiverId = datas.get(options1).getId();
                }
            });

            // The first entry is preselected, so a non-empty list already satisfies the executor
            // check without opening the picker.
            executorTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            receiverId = datas.get(0).getId();
        } else {
            executorTrans.castTextView(R.id.btn).setText("");
            receiverId = "";
        }
    }

    /**
     * Returns true when something required is missing. The unit name is checked before the
     * receiver, so at most one toast appears per click.
     */
    private boolean judgeEmpty() {
        if (CommonTextUtils.isEmpty(unitTrans.castEditText(R.id.edtext1).getText().toString().trim())) {
            YSToast.showToast(mContext, "装修施工单位不能为空");
            return true;
        } else if (CommonTextUtils.isEmpty(receiverId)) {
            YSToast.showToast(mContext, "执行人不能为空");
            return true;
        }
        return false;
    }
}
