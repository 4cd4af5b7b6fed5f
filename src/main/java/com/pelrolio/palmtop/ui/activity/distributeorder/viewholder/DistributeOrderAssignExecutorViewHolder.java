/*
 * Builds the screen where a distribute order is given an executor and a deadline: a scrollable
 * column of read-only order details, an executor row, a deadline row, an image entry and a fixed
 * bottom bar with a log button and a finish button. The host `impl` feeds it. `notifyDataChange`
 * fills the detail rows, keeps the order id and asks `impl` for executors, while `fillDealerData`
 * and `fillTimeData` build the pickers that write into the executor and deadline labels. The
 * finish button reads those labels back, checks them and passes a `HeadSetParam` to
 * `impl.headSet`. `initView` must run before the other public methods, because every row builder
 * and item view is created there.
 */
package com.pelrolio.palmtop.ui.activity.distributeorder.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DistributeorderDetailObject;
import com.pelrolio.palmtop.bean.model.HeadSetParam;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.NewTimePickHelp;
import com.pelrolio.palmtop.utils.Util;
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
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class DistributeOrderAssignExecutorViewHolder extends BaseViewHolder {
    /**
     * Host callback used to load executors and submit the assignment. The constructor casts the
     * `baseViewImpl` it receives, so the host must implement `IDistributeOrderAssignExecutorImpl`.
     */
    private IDistributeOrderAssignExecutorImpl        impl;
    private DistributeorderDetailObject               object;
    /**
     * Executor id. The popup listener in `fillDealerData` writes it, and the finish button
     * overwrites it with the executor label's tag before validating.
     */
    private String                                    dealerId;
    /**
     * Order id, set only by `notifyDataChange`. Until then it is null, so the log button does
     * nothing and the image page gets no id.
     */
    private String                                    id;
    private LeftTextRightTextBuilder                  builder_line1;
    private LeftTextRightTextBuilder                  builder_line2;
    private LeftTextRightTextBuilder                  builder_line3;
    private LeftTextRightTextBuilder                  builder_line4;
    private LeftTextRightTextBuilder                  builder_line5;
    private LeftTextRightTextBuilder                  builder_line6;
    private LeftTextRightTextBuilder builder_line7;
    private LeftTextRightTextBuilder builder_line8;
    private LeftTextRightTextBuilder builder_line9;
    /**
     * Tappable rows whose value label, found by `findLabel`, holds the chosen executor (name as
     * text, id as tag) and the deadline text.
     */
    private View                                      dealer_item;
    private View                                      endtime_item;


    // 执行人选择器
    private OptionsPickerView                         dealPickView;
    /**
     * Checkable popup over the same executor list as `dealPickView`. Its selection sets both the
     * label text and `dealerId`.
     */
    private CheckPopupWindow                          dealerPopupWindow;

    public DistributeOrderAssignExecutorViewHolder(@NonNull Context context, @NonNull IBaseViewImpl baseViewImpl) {
        super(context, baseViewImpl);
        // The cast throws `ClassCastException` if the host does not implement the executor
        // interface.
        impl = (IDistributeOrderAssignExecutorImpl) baseViewImpl;
    }

    @Override
    protected View initView() {
        LinearLayout ll_parent = ui.gLinearLayout(mContext, 0, 0, 0);
        ll_parent.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        NestedScrollView nsv = new NestedScrollView(mContext);
        // The scroll area gets a fixed height: one full `getHeightRate` share, minus a 0.266 width
        // share, minus the status bar height. `ll_parent` stacks it above the divider and bottom
        // bar added later.
        ui.setParams(nsv, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, (float) 0.266) - getStatusBarHeight(mContext), 0, null, 0));
        ll_parent.addView(nsv);
        LinearLayout ll = ui.gLinearLayout(mContext, 0, 0, 0);
        nsv.addView(ll);
        // Rows 1–8 start with an empty value. `notifyDataChange` later sets their right-hand text
        // through these kept builder references.
        builder_line1=new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor("物业项目", 0xff666666).setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        builder_line2=new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor("工单编号", 0xff666666).setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        builder_line3=new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor("专业分类", 0xff666666).setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        builder_line4=new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor("关联对象", 0xff666666).setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        builder_line5=new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor("位置", 0xff666666).setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        builder_line6=new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor("创建人", 0xff666666).setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        builder_line7=new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor("负责人", 0xff666666).setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        builder_line8=new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor("问题描述", 0xff666666).setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        ll.addView(new LinearListBuilder(mContext)
                .setCreateLine(true)
                .create().compositeVerticalList(true, builder_line1.build(), builder_line2.build(), builder_line3.build(), builder_line4.build(), builder_line5.build(), builder_line6.build(), builder_line7.build(), builder_line8.build())
                .build());



        addLine(ll);
        dealer_item = getItemFix(ui, "工单执行人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        dealer_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker exists only after `fillDealerData` has received a non-empty list, so
                // taps before that do nothing.
                if (dealPickView != null) {
                    dealPickView.show();
                }
            }
        });
        ll.addView(dealer_item);

        addLine(ll);
        endtime_item = getItemFix(ui, "截止时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        endtime_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                // Sets only year, month and day, so the start keeps the current time of day. The
                // range begins at the present moment.
                startDate.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),  Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                // `Calendar` months are zero-based, so 11 is December. For a current year Y, the
                // picker spans today to December 31 of Y+20.
                endDate.set(Calendar.getInstance().get(Calendar.YEAR)+20, 11, 31);
                // The helper gets the deadline label, so the picked value lands in the same text
                // the finish button later reads.
                TimePickerView pvTime = NewTimePickHelp.getPickView(mContext, startDate, endDate, findLabel(endtime_item));
                pvTime.show();
            }
        });
        ll.addView(endtime_item);
        ll.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0370f), null), 0xfff3f3f3));
        builder_line9 = new LeftTextRightTextBuilder(mContext)
                .create()
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext,0.1333f))
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setLabel2TextAndColor("更多", 0xff999999);
        ll.addView(builder_line9.build());
        builder_line9.build().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the image list for this order. The id is null if no detail has been loaded
                // yet.
                ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId", id).navigation();
            }
        });
        ll.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0370f), null), 0xfff3f3f3));
        //        ////bottom////
        LinearLayout piece1 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(piece1, ui.gLinearLayoutParams(0, -1, 1.0f, null, Gravity.LEFT));
        TextView piece1_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), "查看流程日志", Gravity.CENTER, 0xff666666);
        ui.setTextSie(15f, piece1_tv);
        piece1.addView(piece1_tv);
        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an order id there is no log to show, so the tap is ignored.
                if (CommonTextUtils.isEmpty(id)) return;
                ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity").withString("orderId", id).withString("orderType",
                        "distributeOrder").withString("systemType", "PMS").navigation();
            }
        });
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0xff56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1.0f, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), "完成", Gravity.CENTER, 0xffffffff);
        ui.setTextSie(15f, piece3_tv);
        piece3.addView(piece3_tv);
        View view0 = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), 0xFFcccccc);
        View bottom = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece1, view0, piece3)
                .build();
        // 添加底部分割线
        ll_parent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xFFcccccc));
        ll_parent.addView(bottom);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The executor id comes from the label's tag, not the field. This lets a pick made
                // through `dealPickView`, which only gets the label, count, and it replaces any
                // value the popup listener stored.
                dealerId = (String) findLabel(dealer_item).getTag();
                LogUtils.e("dealerId:", "" + dealerId);
                // Validation order: the executor is checked first, then the deadline text. Only
                // one toast is shown per tap, and nothing is submitted until both are present.
                if (TextUtils.isEmpty(dealerId)) {
                    YSToast.showToast(mContext, "请选择执行人");
                } else if (TextUtils.isEmpty(findLabel(endtime_item).getText().toString())) {
                    YSToast.showToast(mContext, "请选择截止时间");
                } else {
                    HeadSetParam headSetParam = new HeadSetParam();
                    // The deadline is sent exactly as the label displays it, in whatever format
                    // the picker that filled it wrote.
                    headSetParam.setEndDate(findLabel(endtime_item).getText().toString());
                    headSetParam.setExecutorID(dealerId);
                    headSetParam.setID(id);
                    impl.headSet(headSetParam);
                }
            }
        });
        return ll_parent;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // The back action and the left title area both finish the hosting activity, which
        // `castAct` obtains from the context.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.planorder_exec_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Relies on each item view containing a `TextView` with id `btn`. If it is missing, callers
     * get a null and then a `NullPointerException`.
     */
    private TextView findLabel(View container) {
        return (TextView) (container.findViewById(R.id.btn));
    }


    /**
     * Builds a two-column row: a left label and a right button, each in a weight-1 half. The right
     * half is padded on its left by a 0.037 width share.
     */
    private View getItem(CommonUI ui, String label_left, String label_right) {
        TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -1, 1.0f, null, Gravity.LEFT), label_left, Gravity.CENTER_VERTICAL, 0xFF666666);
        ui.setTextSie(15f, label1);
        LinearLayout btn_result = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(btn_result, ui.gLinearLayoutParams(0, -1, 1.0f, new Rect(UIUtils.getWR(mContext, 0.0370f), 0, 0, 0), Gravity.RIGHT));
        View btn_1 = ui.gButtonHasRightDrawCustom(mContext, Gravity.RIGHT, 0xff666666, new Rect(UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.0185f),
                UIUtils.getWR(mContext, 0.0185f)), label_right, true, true);
        btn_result.addView(btn_1);
        return new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .addHorizontalListItemView(label1, btn_result)
                .build();
    }



    /**
     * A null detail is ignored. Otherwise it fills every detail row, keeps the order id and
     * requests executors, so it must come after `initView` created the builders.
     */
    public void notifyDataChange(DistributeorderDetailObject detailObject) {
        if (detailObject != null) {


            builder_line1.setLabel2TextAndColor(detailObject.getOwnerUnitName(), 0xff999999);
            builder_line2.setLabel2TextAndColor(detailObject.getCode(), 0xff999999);
            builder_line3.setLabel2TextAndColor(detailObject.getSubject(), 0xff999999);
            builder_line4.setLabel2TextAndColor(detailObject.getObjectName(), 0xff999999);
            builder_line5.setLabel2TextAndColor(detailObject.getPosition(), 0xff999999);
            builder_line6.setLabel2TextAndColor(detailObject.getCreatedUserName(), 0xff999999);
            builder_line7.setLabel2TextAndColor(detailObject.getPrincipalName(), 0xff999999);
            builder_line8.setLabel2TextAndColor(detailObject.getQuestionDesc(), 0xff999999);

            // The image count is folded into the row label. For example, a count of 3 shows
            // "查看图片(3)".
            builder_line9.setLabel1TextAndColor("查看图片(" + detailObject.getImageCount() + ")", 0xFF666666);
            id = detailObject.getID();

            // Executors are requested by the order's subject id and owner unit id. The host is
            // expected to pass a `DataDiscKey` list to `fillDealerData`.
            impl.getDealers(detailObject.getSubjectID(), detailObject.getOwnerUnitID());
        }
    }

    private void didDealerSelected() {
        // Shows the executor popup at the bottom of the activity window, only if it was built and
        // is not already visible.
        if (dealerPopupWindow != null && !dealerPopupWindow.isShowing()) {
            dealerPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    private void didEndTimeSelected() {
        // The deadline popup exists only after `fillTimeData`. Like the executor popup, it is
        // anchored to the bottom of the activity's decor view.
        if (timePopupWindow != null && !timePopupWindow.isShowing()) {
            timePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    private TimePopupWindow timePopupWindow;

    /**
     * A null or empty list returns early and leaves the previous pickers in place. On the first
     * load this leaves the executor row inert.
     */
    public void fillDealerData(final List<DataDiscKey> datas) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        // The option picker is bound directly to the executor label. The id it sets as the label
        // tag is what the finish button reads.
        dealPickView = NewTimePickHelp.getOptionPicker(mContext, (ArrayList<DataDiscKey>) datas, findLabel(dealer_item));
        dealerPopupWindow = new CheckPopupWindow(mContext);
        dealerPopupWindow.setPicker((List) datas);
        dealerPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // Only the first option index is used, because the list is flat: index i maps to
                // `datas.get(i)` for both name and id.
                findLabel(dealer_item).setText(datas.get(option1).getName());
                dealerId = datas.get(option1).getId();
            }
        });
    }

    public void fillTimeData(Date time) {
        // The deadline popup allows years from the current year Y through Y+100. It starts at the
        // given time, or at now when `time` is null.
        timePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.ALL);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        timePopupWindow.setRange(year, year + 100);
        if (time == null) {
            time = new Date();
        }
        timePopupWindow.setTime(time);
        timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The selected date is formatted as "yyyy-MM-dd HH:mm" and written to the deadline
                // label, which is the text the finish button validates and submits.
                String currentDate = CommonUtils.getTime(date, "yyyy-MM-dd HH:mm");

                findLabel(endtime_item).setText(currentDate);
            }
        });
    }

    /**
     * Returns the last stored executor id. It is null before any selection and reflects the label
     * tag after a finish tap.
     */
    public String getDealerId() {
        return dealerId;
    }

}
