/*
 * Builds the meter-reading collection form for a scanned meter, assembling every view in code. The
 * screen has read-only rows, a date row that opens a picker, a reading input, a history list and a
 * fixed bottom button. initView creates the rows and stores them in fields. setDetailObj then
 * fills those rows from a CodeDataCollectObject and shows its history through
 * HistoryDataListAdapter. The bottom button calls commitOrder only after setDetailObj has stored a
 * model; commitOrder packs the picked date, today's date and the typed reading into a
 * CodeDataCollectParam and passes it to impl.submit.
 */
package com.pelrolio.palmtoplib.ui.activity.code.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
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

import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CodeDataCollectObject;
import com.pelrolio.palmtoplib.bean.model.CodeDataCollectParam;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;

public class CodeDataCollectViewHolder extends BaseViewHolder{

    private RecyclerView mRecyclerView;

    private TimePopupWindow datePopupWindow;

    /**
     * Year-month text shown on the fee-period row. It starts as the current month, the picker
     * overwrites it, and setDetailObj writes it back onto the row.
     */
    private String mTime = CommonUtils.getTime(new Date(), "yyyy-MM");//所选时间

    /**
     * Full year-month-day of the picked date. It stays empty until the picker fires, and
     * commitOrder then falls back to today as the begin time.
     */
    private String mSelectTime = "";//所选时间

    private String startTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd");//默认的开始时间

    private String endTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd");//默认的结束时间

    /**
     * Refers to the builder whose edit text commitOrder reads as the current reading, so it must
     * point at the builder that was actually added to the layout.
     */
    private LeftTextRightEditHavStarBuilder mV1;
    /**
     * 接口对象
     */
    private IDataCollectImpl impl;

    /**
     * Rows that setDetailObj fills through findLabel, so each one must be built in initView before
     * setDetailObj or the click handlers use it.
     */
    private View mItem1, mItem2, mItem3, mItem4, mItem5, mItem6, mItem7, mItem8, mItem9, mItem10,mItem11,mItem13;

    /**
     * Stays null until setDetailObj receives a non-null model. While it is null the finish button
     * does nothing, which protects the getID call in commitOrder.
     */
    private CodeDataCollectObject detailObject;

    public CodeDataCollectViewHolder(Context mContext, IBaseViewImpl impl) {
        super(mContext, impl);
        // The cast runs at construction, so the impl passed in must also implement
        // IDataCollectImpl or a ClassCastException is thrown before any view exists.
        this.impl = (IDataCollectImpl) impl;
    }

    @Override
    protected View initView() {
        // The root fills its parent vertically: first a fixed-height scroll area, then the bottom
        // menu that gBottomMenu appends after it.
        LinearLayout mView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
        mView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        NestedScrollView layout = new NestedScrollView(mContext);
        // The scroll area gets a fixed height rather than a weight: the full height rate, minus
        // the status bar, minus 0.266 of the width rate. The bottom menu added later to mView
        // therefore stays outside the scrolling content.
        ui.setParams(layout, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1) - getStatusBarHeight(mContext) - Util.getWidthRate(mContext, 0.266f), 0, null, Gravity.NO_GRAVITY));
        mView.addView(layout);
        LinearLayout contentLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
        layout.addView(contentLayout);

        // Rows one to eight start blank and only display values; setDetailObj writes into each
        // row's R.id.btn text view.
        mItem1 = getItemFix(ui, "表编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentLayout.addView(mItem1);

        contentLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem2 = getItemFix(ui, "描述", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentLayout.addView(mItem2);

        contentLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem3 = getItemFix(ui, "类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentLayout.addView(mItem3);

        contentLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem4 = getItemFix(ui, "用途", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentLayout.addView(mItem4);

        contentLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem5 = getItemFix(ui, "正常上限", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentLayout.addView(mItem5);

        contentLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem6 = getItemFix(ui, "正常下限", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentLayout.addView(mItem6);

        contentLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem7 = getItemFix(ui, "倍率", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentLayout.addView(mItem7);

        contentLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem8 = getItemFix(ui, "读取单位", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentLayout.addView(mItem8);

        contentLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mV1 = new LeftTextRightEditHavStarBuilder(mContext);
        // Unlike the display rows, the fee-period row uses a different icon and passes true as the
        // last flag. It is the only row in this form with a click listener.
        mItem9 = getItemFix(ui, "费用期间", "", R.id.popLayoutId, R.mipmap.version_small_icon, false, true);
        contentLayout.addView(mItem9);
        mItem9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is created on every tap, so no selection state carries over between
                // taps apart from mTime and mSelectTime.
                datePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);

                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // The selectable years span 100 years on either side of the current year: for year
                // Y the range is Y-100 to Y+100.
                datePopupWindow.setRange(year - 100, year + 100);

                Date date = new Date();
                // The picker always opens on today rather than on the date picked earlier.
                datePopupWindow.setTime(date);

                datePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // One picked date is stored in two formats. For month 03 and day 05, the
                        // row shows "…-03" and commitOrder later sends "…-03-05" as the begin
                        // time.
                        mTime = CommonUtils.getTime(date, "yyyy-MM");
                        mSelectTime = CommonUtils.getTime(date, "yyyy-MM-dd");
                        findLabel(mItem9).setText(mTime);
                    }
                });

                // The picker pops up from the bottom of the activity window's decor view, and only
                // if it is not already showing.
                if (datePopupWindow != null && !datePopupWindow.isShowing()) {
                    datePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        contentLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // This builder's edit field is the one commitOrder reads. A phone-class input type brings
        // up a dial-style keypad, and the text is sent without any validation.
        mV1 = new LeftTextRightEditHavStarBuilder(mContext);
        contentLayout.addView(mV1.create()
                .setLabelText("本期读数")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入读数值")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build());

        contentLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // The reading-time row displays today once setDetailObj runs. commitOrder sets the reading
        // date to today on its own and never reads this row.
        mItem11 = getItemFix(ui, "抄表时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentLayout.addView(mItem11);

        contentLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // This row keeps no field reference, so nothing in this class ever sets its text.
        contentLayout.addView(getItemFix(ui, "往期读数", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));

        contentLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // The header splits into two columns of weight 1 and width 0 with a vertical line between
        // them. HistoryDataListAdapterViewHolder builds its rows the same way, so the headers line
        // up with the history values.
        LinearLayout l1 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.CENTER_VERTICAL);
        ui.setParams(l1, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView periodTitle = ui.gTextView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "费用期间", Gravity.CENTER | Gravity.CENTER, 0xff666666);
        ui.setTextSie(15, periodTitle);
        l1.addView(periodTitle);

        View mView1 = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), Color.LTGRAY);

        LinearLayout l2 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.CENTER_VERTICAL);
        ui.setParams(l2, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView readingTitle = ui.gTextView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "读数值", Gravity.CENTER | Gravity.CENTER, 0xff666666);
        ui.setTextSie(15, readingTitle);
        l2.addView(readingTitle);

        contentLayout.addView(new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(l1, mView1, l2)
                .build());


        // This separator is added hidden, and nothing in this class makes it visible.
        View view = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        view.setVisibility(View.GONE);
        contentLayout.addView(view);

        // The history list stays hidden until setData runs. Because it sits inside the
        // NestedScrollView, it is given a fixed height of one screen width instead of
        // wrap_content.
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xfff3f3f3);
        mRecyclerView.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 1)));
        contentLayout.addView(mRecyclerView);

        // The menu is appended to mView, not to contentLayout, so it stays below the scroll area
        // and does not scroll with it.
        gBottomMenu(mView);
        return mView;
    }

    /**
     * 底部菜单按钮
     */
    private void gBottomMenu(LinearLayout view) {
        // The single "完成" button is passed zero colours, so getMenuItem picks its default blue
        // background and white text.
        LinearLayout menuItem = getMenuItem("完成", 0, 0);
        View gLineView = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), Color.LTGRAY);
        View mView = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(menuItem)
                .build();
        view.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        view.addView(mView);
    }

    /**
     * A colour argument of 0 means "use the default" (0xff56bbed background, white text). A caller
     * therefore cannot choose the fully transparent value 0.
     */
    private LinearLayout getMenuItem(String t, int bcolor, int acolor) {

        LinearLayout layout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, bcolor != 0 ? bcolor : 0xff56bbed, Gravity.CENTER_VERTICAL);
        ui.setParams(layout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));

        TextView tBtnArrow = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), t, Gravity.CENTER | Gravity.CENTER, acolor != 0 ? acolor : 0xffffffff);

        ui.setTextSie(15, tBtnArrow);

        layout.addView(tBtnArrow);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setDetailObj has stored a model are ignored.
                if(detailObject != null) {
                    commitOrder();
                }
            }
        });
        return layout;
    }

    /**
     * Needs initView to have run first because it writes into the mItem rows. A null model is
     * ignored and leaves any earlier values on screen.
     */
    public void setDetailObj(CodeDataCollectObject model){
        if(model != null){
            detailObject = model;
            findLabel(mItem1).setText(detailObject.getCode());
            findLabel(mItem2).setText(detailObject.getDescription());
            findLabel(mItem3).setText(detailObject.getTypeText());
            findLabel(mItem4).setText(detailObject.getUsage());
            findLabel(mItem5).setText(detailObject.getHight_limit());
            findLabel(mItem6).setText(detailObject.getLower_limit());
            findLabel(mItem7).setText(detailObject.getMagnification());
            // Shows mTime, which may be a month the user picked before this call rather than the
            // current month.
            findLabel(mItem9).setText(mTime);
            // The unit ID is upper-cased and compared with three fixed IDs, each mapped to the
            // label written here. Any other ID leaves the unit row unchanged.
            if(detailObject.getReadingUnitID().toUpperCase().equals("0D09007F-45F8-4C2D-BA8F-8569F45EC716")){
                findLabel(mItem8).setText("立方米");
            }else if(detailObject.getReadingUnitID().toUpperCase().equals("F538840F-8C6F-4424-89B5-247739694944")){
                findLabel(mItem8).setText("吨");
            }else if(detailObject.getReadingUnitID().toUpperCase().equals("A2568119-8EC3-4035-9139-A31505447EC4")){
                findLabel(mItem8).setText("度");
            }
            // Shows today in yyyy-MM-dd form, matching the reading date that commitOrder sends.
            findLabel(mItem11).setText(CommonUtils.getTime(new Date(),"yyyy-MM-dd"));
            ArrayList<CodeDataCollectObject.Histories> histories = detailObject.getHistories();
            // With a null or empty history, setData is not called, so the list stays hidden or
            // keeps whatever an earlier call showed.
            if(histories != null && histories.size() > 0){
                setData(histories);
            }
        }
    }

    /**
     * 设置显示数据
     */
    public void setData(ArrayList<CodeDataCollectObject.Histories> list) {
        System.out.println("设置数据成功-----");
        // Makes the list visible and attaches a new adapter on every call, replacing any adapter
        // set before.
        mRecyclerView.setVisibility(View.VISIBLE);
        final HistoryDataListAdapter dataAdapter = new HistoryDataListAdapter(mContext);
        mRecyclerView.setAdapter(dataAdapter);
        dataAdapter.setDataList(list);
    }

    /**
     * 控件回收类
     */
    public class HistoryDataListAdapterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Root item view that onCreateViewHolder supplies. onBindViewHolder sets its click
         * listener.
         */
        public View view;

        private TextView mPiece1_tv, mPiece2_tv;

        /**
         * Expects the LinearLayout made in onCreateViewHolder, since it casts the view, and adds a
         * two-column row like the form header. The default texts here are overwritten when the row
         * is bound.
         */
        public HistoryDataListAdapterViewHolder(View view) {
            super(view);
            this.view = view;

            LinearLayout layout = (LinearLayout) view;

            LinearLayout l1 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.CENTER_VERTICAL);
            ui.setParams(l1, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
            mPiece1_tv = ui.gTextView(mContext,
                    ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "费用期间", Gravity.CENTER | Gravity.CENTER, 0xff666666);
            ui.setTextSie(15, mPiece1_tv);
            l1.addView(mPiece1_tv);

            View mView1 = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), Color.LTGRAY);

            LinearLayout l2 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.CENTER_VERTICAL);
            ui.setParams(l2, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
            mPiece2_tv = ui.gTextView(mContext,
                    ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "读数值", Gravity.CENTER | Gravity.CENTER, 0xff666666);
            ui.setTextSie(15, mPiece2_tv);
            l2.addView(mPiece2_tv);

            layout.addView(new LeftTextRightAnyViewBuilder(mContext)
                    .create()
                    .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                    .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                    .addHorizontalListItemViewhasLine(l1, mView1, l2)
                    .build());

        }

        /**
         * Returns the same root view that was passed to the constructor.
         */
        public View getView() {
            return view;
        }
    }

    public class HistoryDataListAdapter extends RecyclerView.Adapter<HistoryDataListAdapterViewHolder> {
        /**
         * The adapter owns this list. setDataList copies items into it rather than keeping the
         * caller's list.
         */
        ArrayList<CodeDataCollectObject.Histories> recyelerList;
        private Context context;

        /**
         * The stored context is not used for building views; the view code uses the outer class's
         * mContext.
         */
        public HistoryDataListAdapter(Context context) {
            this.context = context;
            recyelerList = new ArrayList<>();
        }

        public void setDataList(ArrayList<CodeDataCollectObject.Histories> list) {
            // A null or empty list keeps the current items but still notifies, so passing an empty
            // list cannot clear the displayed history.
            if (list != null && list.size() > 0) {
                // 替换为新数据
                recyelerList.clear();
                recyelerList.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public HistoryDataListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row has a margin of 0.037 of the screen width on the left, top and right, and
            // none at the bottom.
            LinearLayout mView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(mView, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), 0)));

            return new HistoryDataListAdapterViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(final HistoryDataListAdapterViewHolder holder, final int position) {
            // Guards the get call. When the list is empty getItemCount returns 0, so binding does
            // not happen anyway.
            if (recyelerList != null && recyelerList.size() > 0) {
                CodeDataCollectObject.Histories cur = recyelerList.get(position);

                // Left column shows the history entry's begin time; right column shows its current
                // reading.
                holder.mPiece1_tv.setText(cur.getBeginTime());
                holder.mPiece2_tv.setText(cur.getReadingCurrent());

                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures the bind-time position and only prints it.
                        System.out.println("点击了++++++++" + position);
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // The list is never null after construction, so this gives its size, or 0 when no
            // history has been set.
            return null != recyelerList ? recyelerList.size() : 0;
        }
    }


    private TextView findLabel(View item) {
        // Every item passed in must contain a TextView with id R.id.btn. Otherwise the result is
        // null and callers' setText throws.
        return (TextView) item.findViewById(R.id.btn);
    }

    /** 提交订单 */
    private void commitOrder() {
        // Shows the loading indicator before building the request. The caller must have a non-null
        // detailObject, which the button's listener checks.
        LoadingUtils.showLoading(mContext);
        CodeDataCollectParam param = new CodeDataCollectParam();
        CodeDataCollectParam.records content = new CodeDataCollectParam.records();
        // The user ID comes from stored preferences under the "userId" key, and the meter ID comes
        // from the model set in setDetailObj.
        param.setUserId(PreferencesUtils.getFieldStringValue("userId"));//用户id
        param.setInstrumentID(detailObject.getID());//表ID
        // With no picked date, the begin time falls back to today, so begin time, end time and
        // reading date are then all the same day.
        if (TextUtils.isEmpty(mSelectTime)){
            content.setBeginTime(CommonUtils.getTime(new Date(), "yyyy-MM-dd"));//开始时间
        }else {
            content.setBeginTime(mSelectTime);//开始时间
        }
        // The end time is always today, whatever date was picked.
        content.setEndTime(CommonUtils.getTime(new Date(), "yyyy-MM-dd"));//结束时间
        // The reading is sent as the raw text of mV1's edit field, even when it is empty.
        content.setReadingCurrent(mV1.getEditText().getText().toString());//当前读数
        content.setReadingDate(CommonUtils.getTime(new Date(), "yyyy-MM-dd"));//抄表日期为当前时间
        param.setRecords(content);
        // The only output of the form: the assembled request goes to the IDataCollectImpl given to
        // the constructor.
        impl.submit(param);
    }

    /**
     * 设置标题
     */
    @Override
    protected void initToolBar(View v) {
        // The holder's callback finishes the activity, the same as the left-area click listener
        // set below.
        TitleBarHolder holder = new TitleBarHolder(v, new Action1<Object>() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        holder.mTitle.setText("扫码能耗数据采集");
        // Closing the activity here discards any unsubmitted input, because nothing in this class
        // saves it.
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {//返回监听
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }
}
