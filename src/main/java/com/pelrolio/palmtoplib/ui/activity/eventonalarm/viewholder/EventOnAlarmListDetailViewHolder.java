/*
 * Builds the alarm-detail screen where a user either turns an alarm event into a corrective
 * dispatch order or dismisses it with a reason. initView lays out five read-only info rows, a
 * two-option "handling method" choice, an owner row, a text input and a bottom "完成" button.
 * setDetailObj fills the rows and asks the host interface for the project's owners, and
 * setDistributePrincipals installs the owner picker. The isCreateDistribute flag, switched by the
 * two options, decides whether the button sends a dispatch order or an ignore request through the
 * same host interface.
 */
package com.pelrolio.palmtoplib.ui.activity.eventonalarm.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.EventAlarmListObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

/**
 * Screen holder that reaches the activity through BaseViewHolder's mContext and ui helpers and
 * sends every network action to IEventAlarmImpl.
 */
public class EventOnAlarmListDetailViewHolder extends BaseViewHolder {


    private View mItem1;
    private View mItem2;
    private View mItem3;
    private View mItem4;
    private View mItem5;
    /**
     * The same object passed to the constructor, cast once so this holder can request owners,
     * create orders and ignore alarms.
     */
    private IEventAlarmImpl impl;

    private View fuzerenView;

    private View fuzerenLine;
    /**
     * Stays null until setDistributePrincipals gets a non-empty list, so tapping the owner row
     * does nothing before that.
     */
    private CheckPopupWindow ownerNamePopupWindow;
    EventAlarmListObject detailObject;//用于设置界面数据的bean 对象
    /**
     * Starts true to match the dispatch option checked at the end of initView; the bottom button
     * branches on it.
     */
    private boolean isCreateDistribute = true;//是否生成派单

    private String ID;
    /**
     * Set either to the first owner by default or to the owner picked in the popup.
     */
    private String ownerObjectId;//负责人ID
    private String princiUser;//从偏好设置取出，上送用
    public EventOnAlarmListDetailViewHolder(Context ctx, IBaseViewImpl iImplBase) {
        super(ctx, iImplBase);
        impl=(IEventAlarmImpl)iImplBase;
    }




    private View mItem6;
    private View mItem7;
    private View mItem8;
    /**
     * Shared by both options: didDistrute and didIngore relabel it and change its hint instead of
     * swapping views.
     */
    private LeftTextBottomEditHavStarBuilder inputBuilder;

    /**
     * Builds one option cell: a vertical row with id linearlayout1 so ViewTrans can attach its
     * click there, holding a checkbox and a label. The weight w splits the leftover width between
     * options; with 1.0 and 0.7 the first gets about 59% and the second about 41%.
     */
    private View gItemLayout(String text,float w) {
        LinearLayout ll = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE,
                Gravity.CENTER_VERTICAL | Gravity.LEFT);
        ll.setId(R.id.linearlayout1);
        LinearLayout.LayoutParams mLayoutParams = ui.gLinearLayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, w, null, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        ui.setParams(ll, mLayoutParams);


        // On Lollipop and later the preference checkbox style is used with outline clipping and
        // elevation removed, so no shadow shows around the custom icons.
        CheckBox mCheckBox;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mCheckBox = new CheckBox(mContext, null, android.R.attr.checkBoxPreferenceStyle);
            mCheckBox.setClipToOutline(false);
            mCheckBox.setElevation(0f);
        } else {
            mCheckBox = new CheckBox(mContext);
        }
        // Disabled so taps reach the row's listener instead of toggling the box by themselves;
        // only the row listeners change its state.
        mCheckBox.setEnabled(false);
        mCheckBox.setId(R.id.checkbox);
        // Unchecked state shows the off icon and checked state the on icon.
        StateListDrawable drw = ui.getStateListDrawable(new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked},
                ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_off), ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_on));
        mCheckBox.setButtonDrawable(drw);
        LinearLayout.LayoutParams mCheckBoxlp = ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, 0, UIUtils.getWR(mContext, 0.0092f), 0), Gravity.CENTER_VERTICAL);
        ui.setParams(mCheckBox, mCheckBoxlp);

        ll.addView(mCheckBox);

        TextView nameText = ui.gTextView(mContext,
                ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f, null, Gravity.CENTER_VERTICAL),
                text, Gravity.CENTER_VERTICAL, 0xff666666);
        nameText.setId(R.id.label1);
        ui.setTextSie(15, nameText);

        LinearLayout ll2 = ui.gLinearLayout(mContext, CommonUI.HORIZONTAL, Color.TRANSPARENT,
                Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams mLayoutParams3 = ui.gLinearLayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f, null, Gravity.LEFT);

        ui.setParams(ll2, mLayoutParams3);

        ll.addView(nameText);
        return ll;
    }
    /**
     * Screen layout: a horizontal root holding a scroll area, a divider and the bottom button row;
     * the choice rows, owner row and input sit inside the scroll content.
     */
    @Override
    protected View initView() {
        LinearLayout rl = ui.gLinearLayout(mContext,CommonUI.HORIZONTAL, 0xfff3f3f3, Gravity.NO_GRAVITY);
        rl.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView=new NestedScrollView(mContext);
        // The scroll height is the screen height minus a width-based strip and the status bar
        // height, leaving room for the bottom button row under it.
        ui.setParams(scrollView,ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,Util.getHeightRate(mContext, 1.0F)-Util.getWidthRate(mContext, 0.2666F)- getStatusBarHeight(mContext),
                0F, null, Gravity.NO_GRAVITY));
        rl.addView(scrollView);

        LinearLayout dialogContent = ui.gLinearLayout(mContext,CommonUI.HORIZONTAL, 0xfff3f3f3, Gravity.NO_GRAVITY);
        scrollView.addView(dialogContent);

        // The five info rows start empty and are filled only by setDetailObj through findLabel.
        mItem1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        dialogContent.addView(mItem1);
        dialogContent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0,UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        mItem2 = getItemFix(ui, "设备名字", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        dialogContent.addView(mItem2);
        dialogContent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0,UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        mItem3 = getItemFix(ui, "设备位置", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        dialogContent.addView(mItem3);
        dialogContent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0,UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        mItem4 = getItemFix(ui, "告警信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        dialogContent.addView(mItem4);
        dialogContent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0,UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        mItem5 = getItemFix(ui, "告警时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        dialogContent.addView(mItem5);
        dialogContent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0,UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        /*************************************************************************/
        View leftView1 = gItemLayout("生成纠正派工单", 1.0f);

        // The "不予处理" option gets weight 0.7 against 1.0 for the dispatch option, so it is the
        // narrower cell.
        View leftView2 = gItemLayout("不予处理", 0.7f);
        TextView chuliTextView = ui.gTextView(mContext,
                ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.296f), LinearLayout.LayoutParams.WRAP_CONTENT, null, Gravity.CENTER),
                "处理方式", Gravity.CENTER_VERTICAL | Gravity.LEFT, 0xff666666);
        ui.setTextSie(15, chuliTextView);
        // One row: a fixed-width "处理方式" label followed by the two option cells side by side.
        dialogContent.addView(new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        UIUtils.getWR(mContext,0.1333f), null, Gravity.NO_GRAVITY)
                .addHorizontalListItemView(chuliTextView,leftView1, leftView2).build());

        dialogContent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        //处理方式Checkbox 选择
        ViewTrans trans1 = new ViewTrans(leftView1);
        ViewTrans trans2 = new ViewTrans(leftView2);
        // The two listeners act as a radio pair: clicking either cell flips which option is
        // checked, so exactly one box stays checked. For example, with dispatch checked, tapping
        // the dispatch cell unchecks it, checks ignore and calls didIngore.
        trans1.setOnClick(R.id.linearlayout1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the already-selected dispatch option does not keep it; it switches to
                // ignore.
                if (trans1.castCheckBox(R.id.checkbox).isChecked()) {
                    trans1.castCheckBox(R.id.checkbox).setChecked(false);
                    trans2.castCheckBox(R.id.checkbox).setChecked(true);

                    didIngore();
                } else {
                    trans1.castCheckBox(R.id.checkbox).setChecked(true);
                    trans2.castCheckBox(R.id.checkbox).setChecked(false);
                    didDistrute();
                }
            }
        });
        // Mirror of the first listener, so clicking ignore while it is checked switches back to
        // dispatch.
        trans2.setOnClick(R.id.linearlayout1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trans2.castCheckBox(R.id.checkbox).isChecked()) {
                    trans2.castCheckBox(R.id.checkbox).setChecked(false);
                    trans1.castCheckBox(R.id.checkbox).setChecked(true);
                    didDistrute();
                } else {
                    trans1.castCheckBox(R.id.checkbox).setChecked(false);
                    trans2.castCheckBox(R.id.checkbox).setChecked(true);
                    didIngore();
                }

            }
        });

        /*1. 是否需要派发为生成纠正派工单  负责人
        2.需要， 选负责人 标签为 派单描述，
        3.不需要 选择 不予处理原因*/
        fuzerenView = getItemFix(ui, "负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,true);
        // The owner row is shown only in dispatch mode; didIngore hides it and its divider.
        dialogContent.addView(fuzerenView);

        fuzerenLine = ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY);
        dialogContent.addView(fuzerenLine);

        //初始化同时就是 didDistribute();
        inputBuilder = new LeftTextBottomEditHavStarBuilder(mContext)
                .create().isShowStar(true).setLabelText("描述").setLabelTextSize(15)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f)), 0)
                .setEditHintText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), UIUtils.getWR(mContext,0.037f)));
        // The input must be built before didDistrute runs below, because didDistrute writes to
        // inputBuilder and toggles fuzerenView and fuzerenLine.
        dialogContent.addView(inputBuilder.build());


        // Sets the starting state to dispatch; detailObject is still null here, so didDistrute
        // changes only the labels and visibility, not the text.
        trans1.castCheckBox(R.id.checkbox).setChecked(true);
        didDistrute();
        dialogContent.addView(ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.037f),
                        null), 0xfff3f3f3));

        // 底部确定按钮
        LinearLayout bottomContent = ui.gLinearLayout(mContext, CommonUI.HORIZONTAL, 0xff56bbed, Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams bottomParams = ui.gLinearLayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f, null, Gravity.LEFT);

        ui.setParams(bottomContent, bottomParams);
        TextView sureText = ui.gTextView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f, null, Gravity.CENTER),
                "完成", Gravity.CENTER, Color.WHITE);
        ui.setTextSie(15, sureText);
        bottomContent.addView(sureText);


        View view2 = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.1333f), null, Gravity.NO_GRAVITY)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(bottomContent)
                .build();

        rl.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f), null), Color.LTGRAY));
        // Dispatches on the mode chosen last: a dispatch order or an ignore request.
        bottomContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCreateDistribute) {
                    createDistributeOrder();
                } else {
                    ignoreAlarm();
                }
            }
        });

        rl.addView(view2);







        // Opens the owner picker from the bottom of the window, and only when it exists and is not
        // already showing, which prevents opening it twice.
        fuzerenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (ownerNamePopupWindow != null && !ownerNamePopupWindow.isShowing()) {
                    ownerNamePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
                }
            }
        });


        return rl;
    }

    //不予处理
    private void didIngore() {
        // Ignore mode: the input becomes a required reason, which ignoreAlarm checks before
        // sending.
        inputBuilder.setLabelText("原因").setEditHintText("请输入原因");
        // The input is cleared only once a detail object has been loaded, so text typed before
        // loading is kept.
        if (detailObject!=null)
            inputBuilder.setEditText("");
        ui.setViewDisplay(fuzerenView, false);
        ui.setViewDisplay(fuzerenLine, false);
        isCreateDistribute = false;
    }

    //派发
    private void didDistrute() {
        // Dispatch mode: the input becomes a description and, once detail data is loaded, is
        // prefilled with the project text, replacing what was typed.
        inputBuilder.setLabelText("描述").setEditHintText("请输入描述内容");
        if (detailObject!=null)
        inputBuilder.setEditText(detailObject.getProjectText());
        ui.setViewDisplay(fuzerenView, true);
        ui.setViewDisplay(fuzerenLine, true);
        isCreateDistribute = true;
    }

    @Override
    protected void initToolBar(View toolBar) {
        // The back callback and the left title area both close the activity.
        TitleBarHolder holder = new TitleBarHolder(toolBar, new Action1() {
            @Override
            public void call(Object s) {
                castAct(mContext).finish();
            }
        });

        holder.mTitle.setText(mContext.getString(R.string.eventalarm_list));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });


    }

    //负责人PopupWindow
    public void setDistributePrincipals(final List<DataDiscKey> datas) {
        // A null or empty list leaves the picker unset and the owner row unchanged.
        if (datas!=null&&datas.size()>0){
            ownerNamePopupWindow = new CheckPopupWindow(mContext);
            ownerNamePopupWindow.setPicker(datas);
            ownerNamePopupWindow.setEdtSearchVisible(true);
            // options1 indexes into datas; the other two indexes are not used.
            ownerNamePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {

                    findLabel(fuzerenView).setText(datas.get(options1).getName());//显示
                    ownerObjectId = datas.get(options1).getId();
                }
            });
            //设置默认选中的项目
            findLabel(fuzerenView).setText(datas.get(0).getName());
            // Defaults to the first entry so a dispatch can be sent without opening the picker.
            ownerObjectId = datas.get(0).getId();
        }

    }


    /**
     * A null object is ignored and the screen keeps its previous data.
     */
    public void setDetailObj(EventAlarmListObject alarmObject) {
        if (alarmObject!=null){
        detailObject = alarmObject;
        findLabel(mItem1).setText(detailObject.getProjectText());
        findLabel(mItem2).setText(detailObject.getDeviceName());
        findLabel(mItem3).setText(detailObject.getDevicePosition());
        findLabel(mItem4).setText(detailObject.getPushInfo());
        findLabel(mItem5).setText(detailObject.getTriggerTime());

        // Overwrites the input with the pushed description, whatever mode is active.
        inputBuilder.getEditText().setText(detailObject.getPushDesc());
        //获取负责人
        String projectID = detailObject.getProjectID();
        // Asks the host for the owners of this project, using a fixed second argument.
        impl.getDistributePrincipals(projectID, "7B35AA8F-A539-4C91-95E3-129D88F811CD");
        }
    }

    //复用，找行布局中的label
    private TextView findLabel(View layout) {
        // Rows built by getItemFix keep their value text in the child with id btn, so the same
        // lookup serves the info rows and the owner row.
        return (TextView) layout.findViewById(R.id.btn);
    }

    private void createDistributeOrder() {
        // Copies the field into a local so the owner sent is the one chosen when the button was
        // pressed.
        String ownerObjectId = this.ownerObjectId;
        ID = detailObject.getID();
        // The sending user's ID is read from preferences on each send, not cached between sends.
        princiUser = PreferencesUtils.getFieldStringValue("userId");
        String content = inputBuilder.getEditText().getText().toString().trim();

        // The loading indicator is shown before the request; hiding it is up to whoever handles
        // the result.
        LoadingUtils.showLoading(mContext);
        impl.createDistributeOrder(ownerObjectId,ID,princiUser,content);
    }

    private void ignoreAlarm() {
        String content = inputBuilder.getEditText().getText().toString().trim();
        ID = detailObject.getID();
        princiUser = PreferencesUtils.getFieldStringValue("userId");
        // An empty or whitespace-only reason stops here with a toast and sends nothing, so no
        // loading indicator appears.
        if (TextUtils.isEmpty(content)) {
            YSToast.showToast(mContext,"不予处理告警时需填写不予处理原因");
            return;
        }

        LoadingUtils.showLoading(mContext);
        impl.ignoreAlarm(content,ID,princiUser);
    }
}
