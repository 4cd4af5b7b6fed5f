/*
 * Builds the screen for assigning an executor and a deadline to a distribute order, then submits
 * that assignment through the IBaseViewImpl cast to IDistributeOrderAssignExecutorImpl. initView
 * lays out read-only detail rows, an executor row and an end-time row inside a scroll area, plus a
 * fixed bottom bar with a log link and a finish button. notifyDataChange fills the rows, keeps the
 * order id in id_2 and asks impl for dealers. The executor and end-time rows do nothing when
 * tapped until fillDealerData and fillTimeData have created their popups. Finish checks dealerId
 * and the end-time label, then calls impl.headSet.
 */
package com.pelrolio.palmtoplib.ui.activity.distributeorder.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.OptionsPickerView;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DistributeorderDetailObject;
import com.pelrolio.palmtoplib.bean.model.HeadSetParam;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * Screen state lives in the builders and popups held here, so initView must run before
 * notifyDataChange, fillDealerData or fillTimeData touch them.
 */
public class DistributeOrderAssignExecutorViewHolder extends BaseViewHolder {
    private LeftTextRightTextBuilder builder_line1;
    private LeftTextRightTextBuilder builder_line2;
    private LeftTextRightTextBuilder builder_line3;
    private LeftTextRightTextBuilder builder_line4;
    private LeftTextRightTextBuilder builder_line5;
    private LeftTextRightTextBuilder builder_line6;
    private LeftTextRightTextBuilder builder_line7;
    private LeftTextRightTextBuilder builder_line8;
    private OptionsPickerView dealPickView;
    /**
     * Null until fillTimeData runs, and didEndTimeSelected ignores taps while it is null; each
     * fillTimeData call replaces it.
     */
    private TimePopupWindow timePopupWindow;
    /**
     * Null until fillDealerData gets a non-empty list, and didDealerSelected ignores taps while it
     * is null.
     */
    private CheckPopupWindow dealerPopupWindow;
    private View dealer_item;
    private View endtime_item;
    /**
     * Set only by the executor picker's selection callback, so it stays null until the user picks
     * one; the finish button refuses to submit while it is empty.
     */
    private String dealerId;

    private DistributeorderDetailObject object;
    private LeftTextRightTextBuilder builder_line9;
    /**
     * Order id copied from the detail object in notifyDataChange; it is the orderId for the image
     * list and the process log, and the ID in the submitted HeadSetParam.
     */
    private String id_2;
    private IDistributeOrderAssignExecutorImpl impl;

    public DistributeOrderAssignExecutorViewHolder(Context context, IBaseViewImpl iBaseViewImpl) {
        super(context, iBaseViewImpl);
        // The cast throws ClassCastException at construction if the given IBaseViewImpl does not
        // also implement IDistributeOrderAssignExecutorImpl.
        this.impl = (IDistributeOrderAssignExecutorImpl) iBaseViewImpl;
    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(params1);

        NestedScrollView scrollView = new NestedScrollView(mContext);

        // The scroll area gets a fixed height rather than a weight: screen-derived height minus
        // 0.266 of the width minus the status bar. The root is vertical and the bottom bar is
        // added after the scroll view, so this fixed height is what leaves room for the bar below
        // it.
        int maxH = Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, (float) 0.266) - getStatusBarHeight(mContext);
        LinearLayout.LayoutParams  params0 = ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxH, 0, null, 0);
        ui.setParams(scrollView, params0);
        root.addView(scrollView);

        LinearLayout content = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scrollView.addView(content);
        // All detail rows start with an empty right-hand value; notifyDataChange writes the real
        // values into them later.
        builder_line1 = new LeftTextRightTextBuilder(mContext)
                .create()
                .setMargin((float) 0.037, 0, (float) 0.037, 0)
                .setLabel1TextAndColor("物业项目", Color.parseColor("#666666"))
                .setLabel2TextAndColor("", Color.parseColor("#999999"))
                .setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        builder_line2 = new LeftTextRightTextBuilder(mContext)
                .create()
                .setMargin((float) 0.037, 0, (float) 0.037, 0)
                .setLabel1TextAndColor("工单编号", Color.parseColor("#666666"))
                .setLabel2TextAndColor("", Color.parseColor("#999999"))
                .setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        builder_line3 = new LeftTextRightTextBuilder(mContext)
                .create()
                .setMargin((float) 0.037, 0, (float) 0.037, 0)
                .setLabel1TextAndColor("专业分类", Color.parseColor("#666666"))
                .setLabel2TextAndColor("", Color.parseColor("#999999"))
                .setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        builder_line4 = new LeftTextRightTextBuilder(mContext)
                .create()
                .setMargin((float) 0.037, 0, (float) 0.037, 0)
                .setLabel1TextAndColor("关联对象", Color.parseColor("#666666"))
                .setLabel2TextAndColor("", Color.parseColor("#999999"))
                .setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        builder_line5 = new LeftTextRightTextBuilder(mContext)
                .create()
                .setMargin((float) 0.037, 0, (float) 0.037, 0)
                .setLabel1TextAndColor("位置", Color.parseColor("#666666"))
                .setLabel2TextAndColor("", Color.parseColor("#999999"))
                .setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        builder_line6 = new LeftTextRightTextBuilder(mContext)
                .create()
                .setMargin((float) 0.037, 0, (float) 0.037, 0)
                .setLabel1TextAndColor("创建人", Color.parseColor("#666666"))
                .setLabel2TextAndColor("", Color.parseColor("#999999"))
                .setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        builder_line7 = new LeftTextRightTextBuilder(mContext)
                .create()
                .setMargin((float) 0.037, 0, (float) 0.037, 0)
                .setLabel1TextAndColor("负责人", Color.parseColor("#666666"))
                .setLabel2TextAndColor("", Color.parseColor("#999999"))
                .setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        // The problem-description row gives its value label full width with side margins so long
        // text wraps. notifyDataChange later toggles this row's height when the value is tapped.
        builder_line8 = new LeftTextRightTextBuilder(mContext)
                .create()
                .setMargin((float) 0.037, 0, (float) 0.037, 0)
                .setLabel1TextAndColor("问题描述", Color.parseColor("#666666"))
                .setLabel2TextAndColor("", Color.parseColor("#999999"))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setLabel2Params(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, (float) 0.037, (float) 0.037)
                .setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        // The eight detail builders are combined into one vertical list, so their order here is
        // the on-screen order.
        content.addView(new LinearListBuilder(mContext)
                .setCreateLine(true)
                .create()
                .compositeVerticalList(true,
                        builder_line1.build(),
                        builder_line2.build(),
                        builder_line3.build(),
                        builder_line4.build(),
                        builder_line5.build(),
                        builder_line6.build(),
                        builder_line7.build(),
                        builder_line8.build())
                .build());
        addLine(content);
        //<-----------------------------工单执行人
        dealer_item = getItemFix(ui, "工单执行人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        dealer_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDealerSelected();
            }
        });
        content.addView(dealer_item);

        addLine(content);

        //<-----------------------------工单截止时间
        endtime_item = getItemFix(ui, "截止时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        endtime_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didEndTimeSelected();
            }
        });
        content.addView(endtime_item);

        View paddingView = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,  (float)0.037), null), Color.parseColor("#F3F3F3"));
        content.addView(paddingView);


        builder_line9 = new LeftTextRightTextBuilder(mContext)
                .create()
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.1333))
                .setLabel1TextAndColor("查看图片", Color.parseColor("#666666"))
                .setLabel2TextAndColor("更多", Color.parseColor("#999999"));
        content.addView(builder_line9.build());
        builder_line9.build().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends id_2 as orderId, so the image list opens for whatever order
                // notifyDataChange last loaded.
                ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                        .withString("orderId", id_2)
                        .navigation();
            }
        });

        View paddingView1 = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,  (float)0.037), null), Color.parseColor("#F3F3F3"));
        content.addView(paddingView1);

        LinearLayout logLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams params2 = ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT);
        ui.setParams(logLayout, params2);
        TextView logText = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "查看流程日志", Gravity.CENTER, Color.parseColor("#666666"));
        ui.setTextSie((float) 15, logText);
        logLayout.addView(logText);
        logLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until notifyDataChange has stored an order id, a tap on the log button does
                // nothing.
                if (CommonTextUtils.isEmpty(id_2)) return;
                ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                        .withString("orderId", id_2)
                        .withString("orderType", "distributeOrder")
                        .withString("systemType", "PMS")
                        .navigation();
            }
        });


        // The finish half gets a solid background colour so it stands apart from the log half.
        LinearLayout finishLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFF56BBED, Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams params3 = ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT);
        ui.setParams(finishLayout, params3);
        TextView finishText = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "完成", Gravity.CENTER, Color.WHITE);
        ui.setTextSie((float) 15, finishText);
        finishLayout.addView(finishText);


        // The divider is 0.0018 of the screen width wide.
        LinearLayout.LayoutParams itemParams = ui.gLinearLayoutParams(UIUtils.getWR(mContext, (float) 0.0018), ViewGroup.LayoutParams.MATCH_PARENT, null);

        View lineView = ui.gLineView(mContext, itemParams, Color.LTGRAY);

        // The bottom bar sets log and finish side by side with the divider between them; both use
        // width 0 and weight 1, so they split the width evenly.
        View bottomView = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.1333), null, Gravity.NO_GRAVITY)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(logLayout, lineView, finishLayout)
                .build();
        // A thin full-width line is added to root just before the bottom bar, separating it from
        // the scroll area.
        View topLineView = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), null), Color.LTGRAY);
        root.addView(topLineView);
        root.addView(bottomView);

        finishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs executor first, then end time, and stops at the first missing
                // value with a toast; headSet is called only when both are present.
                if (TextUtils.isEmpty(dealerId)) {
                    YSToast.showToast(mContext, "请选择执行人");
                    return;
                }
                if (TextUtils.isEmpty(findLabel(endtime_item).getText().toString())) {
                    YSToast.showToast(mContext, "请选择截止时间");
                    return;
                }
                HeadSetParam param = new HeadSetParam();
                // The end date is sent exactly as shown on the label, which fillTimeData writes in
                // the "yyyy-MM-dd HH:mm" pattern.
                param.setEndDate(findLabel(endtime_item).getText().toString());
                param.setExecutorID(dealerId);
                param.setID(id_2);
                impl.headSet(param);
            }
        });


        return root;
    }

    @Override
    protected void initToolBar(View view) {
        // The title bar callback and the left button both finish the hosting activity, so either
        // one leaves the screen without submitting.
        TitleBarHolder titleBarHolder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.planorder_exec_title));
        //设置toolbar左侧边按钮的点击事件
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                castAct(mContext).finish();
            }
        });
    }

    /**
     * Casts the R.id.btn child of an item row to TextView. It returns null if the row has no such
     * child, and the callers would then fail when they read or set its text.
     */
    private TextView findLabel(View parentView) {
        return (TextView) parentView.findViewById(R.id.btn);
    }

    /**
     * Builds a two-column row: a weight-1 left label and a weight-1 right container holding a
     * button with a right drawable and equal padding of 0.0185 of the screen width.
     */
    private View getItem(CommonUI ui, String leftText, String rightText) {


        TextView left = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT), leftText, Gravity.CENTER_VERTICAL, Color.parseColor("#666666"));
        ui.setTextSie((float) 15, left);


        LinearLayout rightLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams rparams = ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, 0, 0), Gravity.RIGHT);
        ui.setParams(rightLayout, rparams);
        View right = ui.gButtonHasRightDrawCustom(mContext, Gravity.RIGHT, Color.parseColor("#666666"), new Rect(UIUtils.getWR(mContext, (float) 0.0185), UIUtils.getWR(mContext, (float) 0.0185), UIUtils.getWR(mContext, (float) 0.0185), UIUtils.getWR(mContext, (float) 0.0185)), rightText, true, true);
        rightLayout.addView(right);

        return new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .addHorizontalListItemView(left, rightLayout)
                .build();
    }

    /**
     * A null object is ignored and nothing changes. Otherwise this fills every detail row, adds
     * the expand toggle to the description, stores the order id and starts the dealer query. Each
     * call sets a new toggle listener with its own fresh flag.
     */
    public void notifyDataChange(DistributeorderDetailObject object) {
        if (object == null) {
            return;
        }
        builder_line1.setLabel2TextAndColor( object.getOwnerUnitName(), Color.parseColor("#999999"));
        builder_line2.setLabel2TextAndColor( object.getCode(), Color.parseColor("#999999"));
        builder_line3.setLabel2TextAndColor( object.getSubject(), Color.parseColor("#999999"));
        builder_line4.setLabel2TextAndColor( object.getObjectName(), Color.parseColor("#999999"));
        builder_line5.setLabel2TextAndColor( object.getPosition(), Color.parseColor("#999999"));
        builder_line6.setLabel2TextAndColor( object.getCreatedUserName(), Color.parseColor("#999999"));
        builder_line7.setLabel2TextAndColor( object.getPrincipalName(), Color.parseColor("#999999"));
        builder_line8.setLabel2TextAndColor( object.getQuestionDesc(), Color.parseColor("#999999"));
        // The image count is appended to the row title, so a count of 3 shows as "查看图片(3)".
        builder_line9.setLabel1TextAndColor("查看图片(" + object.getImageCount() + ")", Color.parseColor("#666666"));
        // A one-element array lets the anonymous listener flip the state. The first tap expands
        // the row to WRAP_CONTENT, the second sets it back to 0.1333 of the screen width, and so
        // on.
        final boolean[] flag = {true};
        builder_line8.getLabe2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flag[0]){
                    builder_line8.setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }else{
                    builder_line8.setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.1333));
                }
                flag[0] = !flag[0];
            }
        });
        id_2 = object.getID();
        //查询工单执行人
        impl.getDealers(object.getSubjectID(), object.getOwnerUnitID());
    }

    private void didDealerSelected() {
        // Shows the executor popup at the bottom of the activity's decor view. A tap does nothing
        // while the popup is null or already showing, so repeated taps never stack popups.
        if (dealerPopupWindow != null) {
            if (!dealerPopupWindow.isShowing()) {
                dealerPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        }
    }

    private void didEndTimeSelected() {
        // Works the same way as didDealerSelected, but for the deadline popup.
        if (timePopupWindow != null) {
            if (!timePopupWindow.isShowing()) {
                timePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        }
    }


    /**
     * A null or empty list returns early and keeps any earlier popup, or none. A non-empty list
     * builds a new searchable popup that replaces the old one.
     */
    public void fillDealerData(final List<DataDiscKey> datas) {
        if (datas == null ||datas.size() == 0){
            return;
        }
        dealerPopupWindow = new CheckPopupWindow(mContext);
        dealerPopupWindow.setPicker(datas);
        dealerPopupWindow.setEdtSearchVisible(true);
        dealerPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The selected index options1 picks both the displayed name and dealerId from the
                // same captured list; option2 and options3 are ignored.
                findLabel(dealer_item).setText(datas.get(options1).getName());
                dealerId = datas.get(options1).getId();
            }

        });

    }

    //设置截止时能选择今天以后的状态
    public void fillTimeData(Date _date) {
        // Each call builds a new popup with Type.ALL and replaces the previous one. The Calendar
        // is used only to read the current year.
        timePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.ALL);
        Calendar c = Calendar.getInstance();
        final Date date = (_date == null ? new Date() : _date);
        int year = c.get(Calendar.YEAR);
        // For a current year Y, years Y through Y + 100 can be chosen.
        timePopupWindow.setRange(year, year + 100);//用来设置开始和结束年份
        // The popup opens at _date, or at the current time when _date is null.
        timePopupWindow.setTime(date);
        timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                //不能选择选择以前的时间
                if (date.before(new Date())) {
                    // The chosen time is compared with the clock at the moment of selection. An
                    // earlier time only shows this toast and leaves the label and its earlier
                    // value unchanged.
                    YSToast.showToast(mContext, "只能选取以后的时间");
                } else {
                    // The pattern gives a four-digit year, month and day, and a 24-hour hour and
                    // minute; finish submits this exact string.
                    String time = CommonUtils.getTime(date, "yyyy-MM-dd HH:mm");
                    findLabel(endtime_item).setText(time);
                }
            }
        });
    }

    /**
     * Returns null until the user has picked an executor in the popup created by fillDealerData.
     */
    public String getDealerId() {
        return dealerId;
    }



}
