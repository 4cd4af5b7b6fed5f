/*
 * Builds the detail screen for one alarm and sends the user's handling choice back through the
 * hosting view. The view is created in code: five read-only rows, a two-option handling choice, an
 * owner row, a text input, and a fixed bottom button. The host must call setDetailObj to fill the
 * rows. That call asks the host for the owner list, and the host then calls
 * setDistributePrincipals to enable the owner popup. The shared flag isCreateDistribute, set by
 * didDistrute and didIngore, decides whether the bottom button creates a dispatch order or submits
 * an ignore request.
 */
package com.pelrolio.palmtop.ui.activity.eventonalarm.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.EventAlarmListObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

/**
 * Builds and drives the alarm-detail form. The view tree and the handling mode live in fields so
 * that later calls from the host can update the rows.
 */
public class EventOnAlarmListDetailViewHolder extends BaseViewHolder {
    /**
     * Holds the same object as the constructor's iBaseView, cast so that alarm-specific requests
     * can be sent to it.
     */
    private IEventAlarmImpl impl;
    private View fuzerenLine;
    private View fuzerenView;
    /**
     * Stays null until setDistributePrincipals receives a non-empty list, so the owner row does
     * nothing when tapped before then.
     */
    private CheckPopupWindow ownerNamePopupWindow;
    private LeftTextBottomEditHavStarBuilder inputBuilder;
    /**
     * Starts true to match the default selection made in initView; the bottom button reads it to
     * choose which request to send.
     */
    private boolean isCreateDistribute = true;
    /**
     * Id of the chosen owner; it stays null if no non-empty owner list has arrived.
     */
    private String ownerObjectId;
    /**
     * Null until setDetailObj is given a non-null object; didIngore and didDistrute skip touching
     * the edit text while it is null.
     */
    EventAlarmListObject detailObject;
    private String DistributeprinciUser;
    private String ID;
    private String princiUser;
    private String QuestionDesc = "";
    private String HandleReason;


    private View mItem1;
    private View mItem2;
    private View mItem3;
    private View mItem4;
    private View mItem5;
    private View mItem6;
    private View mItem7;
    private View mItem8;

    public EventOnAlarmListDetailViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        // The hosting view must implement IEventAlarmImpl, or this cast throws ClassCastException.
        impl = (IEventAlarmImpl) iBaseView;
    }

    /**
     * Builds one selectable option: a disabled checkbox followed by a label, in a row with id
     * linearlayout1. The caller attaches the click listener to that row, and w sets the row's
     * layout weight.
     */
    @NonNull
    private View gItemLayout(String arg, float w) {
        LinearLayout root = ui.gLinearLayout(mContext, 1, 0xFFFFFFFF, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        root.setId(R.id.linearlayout1);
        ui.setParams(root, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, w, null, Gravity.CENTER_VERTICAL | Gravity.LEFT));
        CheckBox checkBox;
        // setClipToOutline and setElevation only exist from API 21, so older devices get a plain
        // CheckBox.
        if (Build.VERSION.SDK_INT >= 21) {
            checkBox = new CheckBox(mContext, null, android.R.attr.checkBoxPreferenceStyle);
            checkBox.setClipToOutline(false);
            checkBox.setElevation(0);
        } else {
            checkBox = new CheckBox(mContext);
        }
        // Disabled so the box ignores its own touches; its checked state changes only through the
        // row listeners in initView.
        checkBox.setEnabled(false);
        checkBox.setId(R.id.checkbox);
        // Swaps the two mipmap icons for the unchecked and checked states instead of the platform
        // button.
        checkBox.setButtonDrawable(
                ui.getStateListDrawable(
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked},
                        ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_off),
                        ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_on))
        );
        ui.setParams(checkBox, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new Rect(0, 0, UIUtils.getWR(mContext, 0.0092f), 0),
                Gravity.CENTER_VERTICAL)
        );
        root.addView(checkBox);
        TextView button1 = ui.gTextView(mContext,
                ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f, null, Gravity.CENTER_VERTICAL),
                arg,
                Gravity.CENTER_VERTICAL,
                0xFF666666);
        button1.setId(R.id.label1);
        ui.setTextSie(15, button1);
        LinearLayout btn_result = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(btn_result, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        root.addView(button1);
        return root;
    }

    /**
     * Lays out the screen as a scroll area holding all form rows, followed by a divider and a
     * bottom button bar placed outside the scroll. It then selects the dispatch option by default.
     */
    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0xFFF3F3F3, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // Worked height: if getHeightRate returns 1920, getWidthRate returns 288 and the status
        // bar is 72, the scroll view gets 1920 - 288 - 72 = 1560 px with weight 0.
        ui.setParams(scrollView, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.2666f) - getStatusBarHeight(mContext),
                0f,
                null,
                0));
        root.addView(scrollView);
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0xFFF3F3F3, 0);
        // A NestedScrollView holds a single child, so every form row is added to base instead.
        scrollView.addView(base);
        //物业项目
        mItem1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem1);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                0xFFCCCCCC));
        //设备名字
        mItem2 = getItemFix(ui, "设备名字", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem2);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                0xFFCCCCCC));
        //设备位置
        mItem3 = getItemFix(ui, "设备位置", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem3);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                0xFFCCCCCC));
        //告警信息
        mItem4 = getItemFix(ui, "告警信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem4);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                0xFFCCCCCC));
        //告警时间
        mItem5 = getItemFix(ui, "告警时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem5);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                0xFFCCCCCC));



        // The two options get weights 1 and 0.7, so the first takes the larger share of the row's
        // width.
        View item1 = gItemLayout("生成纠正派工单",1f);
        View item2 = gItemLayout("不予处理",0.7f);
        TextView labe2 = ui.gTextView(mContext,
                ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.296f), ViewGroup.LayoutParams.WRAP_CONTENT, null, Gravity.CENTER),
                "处理方式",
                Gravity.CENTER_VERTICAL | Gravity.LEFT,
                0xff666666);
        ui.setTextSie(15, labe2);
        View m2 = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (UIUtils.getWR(mContext, 0.1333f)), null, 0)
                .addHorizontalListItemView(labe2, item1, item2)
                .build();
        base.addView(m2);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                0xFFCCCCCC));
        final ViewTrans item1Trans = new ViewTrans(item1);
        final ViewTrans item2Trans = new ViewTrans(item2);
        item1Trans.setOnClick(R.id.linearlayout1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the option that is already selected moves the selection to the other
                // one. Either way exactly one box ends up checked, and the matching mode method
                // runs.
                if (item1Trans.castCheckBox(R.id.checkbox).isChecked()) {
                    item1Trans.castCheckBox(R.id.checkbox).setChecked(false);
                    item2Trans.castCheckBox(R.id.checkbox).setChecked(true);
                    didIngore();
                } else {
                    item1Trans.castCheckBox(R.id.checkbox).setChecked(true);
                    item2Trans.castCheckBox(R.id.checkbox).setChecked(false);
                    didDistrute();
                }
            }
        });

        // Mirror of the first option's listener. For example, tapping the ignore row while it is
        // checked switches back to dispatch mode.
        item2Trans.setOnClick(R.id.linearlayout1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item2Trans.castCheckBox(R.id.checkbox).isChecked()) {
                    item1Trans.castCheckBox(R.id.checkbox).setChecked(true);
                    item2Trans.castCheckBox(R.id.checkbox).setChecked(false);
                    didDistrute();
                } else {
                    item1Trans.castCheckBox(R.id.checkbox).setChecked(false);
                    item2Trans.castCheckBox(R.id.checkbox).setChecked(true);
                    didIngore();
                }
            }
        });
        // Unlike the rows above, this one passes true as the last argument. Its visibility and
        // that of its divider are switched by the mode methods.
        fuzerenView = getItemFix(ui, "负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(fuzerenView);
        fuzerenLine = ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                0xFFCCCCCC);
        base.addView(fuzerenLine);
        // Keeps the builder rather than only its view, because the mode methods relabel it and the
        // submit methods read its edit text.
        inputBuilder = new LeftTextBottomEditHavStarBuilder(mContext)
                .create()
                .isShowStar(true)
                .setLabelText("描述")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)));
        base.addView(inputBuilder.build());
        // Applies the default dispatch mode. detailObject is still null here, so only the label,
        // hint and owner-row visibility change.
        item1Trans.castCheckBox(R.id.checkbox).setChecked(true);
        didDistrute();
        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f),null), 0xFFF3F3F3));
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0xFF56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f,
                null,
                Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f, null, Gravity.CENTER),
                "完成",
                Gravity.CENTER,
                0xffffffff);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        View m4 = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (UIUtils.getWR(mContext, 0.1333f)), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece3)
                .build();
        // This divider and the bar m4 are added to root, not base, so they stay fixed below the
        // scroll area.
        root.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null),
                0xFFCCCCCC));
        // Reads the mode flag at click time, so it follows whichever option is checked when the
        // button is pressed.
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isCreateDistribute){
                    createDistributeOrder();
                }else{
                    ignoreAlarm();
                }
            }
        });
        root.addView(m4);
        // Shows the owner picker only after setDistributePrincipals has created it, and does
        // nothing if it is already showing.
        fuzerenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ownerNamePopupWindow != null && !ownerNamePopupWindow.isShowing()) {
                    ownerNamePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        return root;
    }

    /**
     * Switches the form to "ignore": relabels the input and hides the owner row and its divider.
     * If details are loaded, the edit text is cleared for the reason, dropping whatever was typed.
     */
    private void didIngore() {
        inputBuilder.setLabelText("原因").setEditHintText("请输入原因");
        if (detailObject != null) {
            inputBuilder.setEditText("");
        }
        ui.setViewDisplay(fuzerenView, false);
        ui.setViewDisplay(fuzerenLine, false);
        isCreateDistribute=false;
    }

    /**
     * Switches the form to dispatch mode: relabels the input, shows the owner row and its divider,
     * and sets the flag that the bottom button reads. Once details are loaded, the edit text is
     * refilled from detailObject.getProjectText(), replacing anything typed.
     */
    private void didDistrute() {
        inputBuilder.setLabelText("描述").setEditHintText("请输入描述内容");
        if (detailObject != null) {
            inputBuilder.setEditText(detailObject.getProjectText());

        }
        ui.setViewDisplay(fuzerenView, true);
        ui.setViewDisplay(fuzerenLine, true);
        isCreateDistribute=true;
    }


    /**
     * Both the title bar's Action1 callback and a tap on its left area close the hosting activity.
     */
    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.eventalarm_list));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Ignores a null or empty list, which leaves the earlier popup and owner in place. Otherwise
     * it builds a new picker and preselects the first entry. With entries [A, B], A's name is
     * shown and A's id is stored until the user picks B.
     */
    public void setDistributePrincipals(final List<DataDiscKey> datas) {
        if (null != datas && datas.size() > 0) {
            ownerNamePopupWindow = new CheckPopupWindow(mContext);
            ownerNamePopupWindow.setPicker(datas);
            ownerNamePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {
                    // options1 is used as the index into datas; the other two indices are unused
                    // here.
                    findLabel(fuzerenView).setText(datas.get(options1).getName());
                    ownerObjectId = datas.get(options1).getId();
                }
            });
            findLabel(fuzerenView).setText(datas.get(0).getName());
            ownerObjectId = datas.get(0).getId();
        }
    }

    /**
     * A null argument is ignored entirely. Otherwise it stores the object, fills the five rows and
     * the input, then asks the host for owners, which should lead to a setDistributePrincipals
     * call.
     */
    public void setDetailObj(EventAlarmListObject eventAlarmListObject) {
        if(null!=eventAlarmListObject){
            detailObject = eventAlarmListObject;
            findLabel(mItem1).setText(detailObject.getProjectText());
            findLabel(mItem2).setText(detailObject.getDeviceName());
            findLabel(mItem3).setText(detailObject.getDevicePosition());
            findLabel(mItem4).setText(detailObject.getPushInfo());
            findLabel(mItem5).setText(detailObject.getTriggerTime());
            // Overwrites whatever is in the input with the push description, whichever mode is
            // active.
            inputBuilder.getEditText().setText(detailObject.getPushDesc());
            String ownerUnitID = detailObject.getProjectID();
            // Fixed subject id sent along with the project id in the owner lookup.
            String subjectID = "7B35AA8F-A539-4C91-95E3-129D88F811CD";
            //获取责任人
            impl.getDistributePrincipals(ownerUnitID, subjectID);
        }
    }

    /**
     * Expects each row built by getItemFix to contain a TextView with id btn.
     */
    private TextView findLabel(View m) {
        return (TextView) m.findViewById(R.id.btn);
    }

    /**
     * Needs setDetailObj to have stored an object first, since it reads detailObject.getID(). It
     * copies the chosen owner, alarm id, stored userId and trimmed input into fields, then shows
     * loading before handing them to the host.
     */
    private void createDistributeOrder() {
        //派工单生成责任人
        DistributeprinciUser = ownerObjectId;
        ID = detailObject.getID();
        princiUser= PreferencesUtils.getFieldStringValue("userId"); //用户ID
        QuestionDesc = inputBuilder.getEditText().getText().toString().trim();
        LoadingUtils.showLoading(mContext);
        impl.createDistributeOrder(DistributeprinciUser, ID, princiUser, QuestionDesc);
    }

    /**
     * Sends an ignore request only when the trimmed reason is non-empty. For example, input "   "
     * trims to "", shows a toast, and sends nothing.
     */
    private void ignoreAlarm() {

        HandleReason = inputBuilder.getEditText().getText().toString().trim();
        ID = detailObject.getID();
        princiUser= PreferencesUtils.getFieldStringValue("userId"); //用户ID
        // Only the reason is validated; the alarm id and user id are passed as read.
        if (TextUtils.isEmpty(HandleReason)) {
            YSToast.showToast(mContext,"不予处理告警时需填写不予处理原因");
        }else{
            LoadingUtils.showLoading(mContext);
            impl.ignoreAlarm(HandleReason, ID,  princiUser);
        }
    }
}
