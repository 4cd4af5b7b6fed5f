/*
 * Runs the first step of a decoration acceptance form: a scrolling column of value rows, one
 * editable construction-unit field, an executor picker row and a bottom submit bar. initView
 * builds every row and keeps a ViewTrans wrapper for each, so that setDetail can later fill them
 * from a DecorationAcceptDetailObject. With an empty "from", setDetail asks the host for
 * receivers, and selectReceivers turns that list into the executor popup and a chosen receiverId.
 * Submit checks the input with judgeEmpty, then builds a CreateCheckRegisterNewParam from the
 * stored detail, the typed unit name and receiverId, and hands it to the host. With a non-empty
 * "from", the form becomes read-only and the submit bar is removed.
 */
package com.pelrolio.palmtop.ui.activity.decorationaccept.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CreateCheckRegisterNewParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DecorationAcceptDetailObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;

public class DecorationAcceptFirstStepViewHolder extends BaseViewHolder {

    /**
     * Each wrapper lets later code find a row's children by id: R.id.btn for a row's value text
     * and R.id.edtext1 for the unit input.
     */
    private BaseViewHolder.ViewTrans decorationTrans;
    private BaseViewHolder.ViewTrans applicantTrans;
    private BaseViewHolder.ViewTrans phoneTrans;
    private BaseViewHolder.ViewTrans planDateTrans;
    private BaseViewHolder.ViewTrans acceptanceDateTrans;
    private BaseViewHolder.ViewTrans unitTrans;
    private BaseViewHolder.ViewTrans registerTrans;
    private BaseViewHolder.ViewTrans registrationDateTrans;
    private BaseViewHolder.ViewTrans statusTrans;
    private BaseViewHolder.ViewTrans executorTrans;

    /**
     * Stays null until selectReceivers gets a non-empty list, so tapping the executor row before
     * that does nothing.
     */
    private CheckPopupWindow receiverPopupWindow;
    private View executorView;
    private View bottomDividerView;
    private View bottomBarView;

    private IDecorationAcceptBookImpl impl;
    /**
     * Null or empty means no executor is chosen, and judgeEmpty then blocks submission.
     */
    private String receiverId;
    /**
     * Set only by setDetail with a non-null object; the submit handler reads its fields, so
     * setDetail has to run before submit is pressed.
     */
    private DecorationAcceptDetailObject decorationAcceptDetailObject;
    private NestedScrollView scrollView;

    public DecorationAcceptFirstStepViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        // The host view must also implement IDecorationAcceptBookImpl, otherwise this cast throws
        // ClassCastException at construction.
        impl = (IDecorationAcceptBookImpl) iBaseView;
    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, -789517, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        scrollView = new NestedScrollView(mContext);
        // Fixes the scroll area's height to the screen height minus a width-based amount and the
        // status bar height, leaving room under it for the divider and submit bar that are added
        // to root later; read-only mode recomputes this height.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0f, null, 0));
        root.addView(scrollView);
        LinearLayout base = ui.gLinearLayout(mContext, 0, -789517, 0);
        scrollView.addView(base);

        // getItemFix rows show their value in the R.id.btn text view that setDetail fills; each
        // row is followed by a thin divider inset equally on both sides.
        View decorationView = getItemFix(ui, "装修申报", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        decorationTrans = new BaseViewHolder.ViewTrans(decorationView);
        base.addView(decorationView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        View applicantView = getItemFix(ui, "验收申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        applicantTrans = new BaseViewHolder.ViewTrans(applicantView);
        base.addView(applicantView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        View phoneView = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        phoneTrans = new BaseViewHolder.ViewTrans(phoneView);
        base.addView(phoneView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        View planDateView = getItemFix(ui, "计划验收日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        planDateTrans = new BaseViewHolder.ViewTrans(planDateView);
        base.addView(planDateView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        View acceptanceDate = getItemFix(ui, "预约验收日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        acceptanceDateTrans = new BaseViewHolder.ViewTrans(acceptanceDate);
        base.addView(acceptanceDate);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // The only row the user types into. It shows a star, and its text is read by both
        // judgeEmpty and the submit handler through R.id.edtext1.
        View unitView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修施工单位").setEditHint("").isShowStar(true).isShowArrow(false).requestFocus(true).setEditHint("").build();
        base.addView(unitView);
        unitTrans = new BaseViewHolder.ViewTrans(unitView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        View registerView = getItemFix(ui, "登记人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        registerTrans = new BaseViewHolder.ViewTrans(registerView);
        base.addView(registerView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        View registrationDate = getItemFix(ui, "登记日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        registrationDateTrans = new BaseViewHolder.ViewTrans(registrationDate);
        base.addView(registrationDate);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        View statusView = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        statusTrans = new BaseViewHolder.ViewTrans(statusView);
        base.addView(statusView);
        // A padding band sets the executor row apart from the information rows above it.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), -789517));
        // Unlike the other rows, this one passes true as the last flag; its click listener is
        // attached later in setDetail, not here.
        executorView = getItemFix(ui, "执行人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        executorTrans = new BaseViewHolder.ViewTrans(executorView);
        base.addView(executorView);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), -789517));

        // The submit button takes weight 1 inside the bottom bar, so it fills the bar's width.
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, -11093011, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1, null, 3));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), "提交", 17, Color.WHITE);
        ui.setTextSie(15.0f, piece3_tv);
        piece3.addView(piece3_tv);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // judgeEmpty returns true when a required field is missing, so the request is
                // built only when it returns false.
                if (!judgeEmpty()) {
                    CreateCheckRegisterNewParam param = new CreateCheckRegisterNewParam();
                    param.setContact(decorationAcceptDetailObject.getContact());
                    param.setDecorationApplicationId(decorationAcceptDetailObject.getDecorationApplicationId());
                    param.setDecorationName(unitTrans.castEditText(R.id.edtext1).getText().toString().trim());
                    param.setName(decorationAcceptDetailObject.getName());
                    param.setOwnerId(decorationAcceptDetailObject.getCustomerId());
                    param.setPlanDate(decorationAcceptDetailObject.getPlanDate());
                    param.setReceiver(receiverId);
                    // The registration time is the date at the moment of submitting, not the
                    // regTime held in the detail object, and the registrant comes from the stored
                    // "userId" preference.
                    param.setRegTime(CommonUtils.getStringDate());
                    param.setRegisterID(PreferencesUtils.getFieldStringValue("userId"));
                    param.setOrderType("1");
                    // The detail record's own id is sent as BeConfirmedID, next to its separate
                    // decoration application id.
                    param.setBeConfirmedID(decorationAcceptDetailObject.getId());
                    impl.createCheckRegisterNew(param);
                }
            }
        });
        // The bar wraps the submit button; setDetail hides it together with its divider in
        // read-only mode.
        bottomBarView = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine(piece3).build();

        bottomDividerView = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        // Added after the scroll view, so the divider and bar sit below the fixed-height scroll
        // area instead of scrolling with it.
        root.addView(bottomDividerView);
        root.addView(bottomBarView);
        return root;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // Both the title bar's callback and a tap on its left area finish the hosting activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.decorationaccept));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }


    /**
     * A null object is ignored entirely and leaves the rows unchanged. An empty "from" selects
     * editable mode and any other value selects read-only mode.
     */
    public void setDetail(DecorationAcceptDetailObject object, String from) {
        if (object != null) {
            decorationAcceptDetailObject = object;
            decorationTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getDecorationApplicationName());
            applicantTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getName());
            phoneTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getContact());
            // All three date rows pass their raw value through PrineroStringUtils.getFirstText
            // with a single space as the separator before showing it.
            planDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationAcceptDetailObject.getPlanDate(), " "));
            acceptanceDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationAcceptDetailObject.getPredate(), " "));
            registerTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getRegisterName());
            registrationDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationAcceptDetailObject.getRegTime(), " "));
            statusTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getStatusText());
            if (CommonTextUtils.isEmpty(from)) {
                // Receivers are requested by project and house id; the executor row stays blank
                // until selectReceivers supplies them.
                impl.getReceivers(decorationAcceptDetailObject.getProjectId(), decorationAcceptDetailObject.getHouseId());
                executorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the picker only after it has been built and only while it is not
                        // already showing, so repeated taps do not open it twice.
                        if (receiverPopupWindow != null && !receiverPopupWindow.isShowing()) {
                            receiverPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
            } else {
                // Read-only mode: lock the input and hide the submit bar
                unitTrans.castEditText(R.id.edtext1).setHint("");
                unitTrans.castEditText(R.id.edtext1).setEnabled(false);
                bottomDividerView.setVisibility(View.GONE);
                bottomBarView.setVisibility(View.GONE);
                // The height no longer subtracts the bar's share, so the scroll area grows into
                // the space freed by the hidden bar.
                ui.setParams(scrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1.0f) - getStatusBarHeight(mContext), 0f, null, 0));
            }
        }
    }

    /**
     * A non-empty list builds a fresh popup on each call and preselects the first entry; for
     * example, with [A, B] the row shows A and receiverId is A's id until B is picked. A null or
     * empty list clears both the row and receiverId.
     */
    public void selectReceivers(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            receiverPopupWindow = new CheckPopupWindow(mContext);
            receiverPopupWindow.setPicker(datas);
            receiverPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // options1 is the picked index into datas; the other two indices are not used.
                    executorTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    receiverId = datas.get(options1).getId();
                }
            });
            executorTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            receiverId = datas.get(0).getId();
        } else {
            executorTrans.castTextView(R.id.btn).setText("");
            receiverId = "";
        }
    }

    /**
     * Checks the unit field first and then the executor, and shows a toast only for the first
     * missing one; it returns true when submitting must be blocked.
     */
    private boolean judgeEmpty() {
        boolean flag = false;
        if (CommonTextUtils.isEmpty(unitTrans.castEditText(R.id.edtext1).getText().toString().trim())) {
            YSToast.showToast(mContext, "装修施工单位不能为空");
            flag = true;
        } else if (CommonTextUtils.isEmpty(receiverId)) {
            YSToast.showToast(mContext, "执行人不能为空");
            flag = true;
        }
        return flag;
    }
}
