/*
 * Builds, entirely in code, a form screen that shows a scanned record's read-only fields, lets the
 * user pick a period and type a current reading, lists past readings, and submits the entry.
 * initView builds the layout once and keeps the label rows and the reading editor in fields.
 * setDetailObj later fills those rows from a CodeDataCollectObject and hands its history list to
 * setData, which attaches a HistoryDataListAdapter. Tapping the bottom 完成 item calls commitOrder
 * only after setDetailObj has stored an object; commitOrder then builds a CodeDataCollectParam and
 * passes it to the host through IDataCollectImpl.submit.
 */
package com.pelrolio.palmtop.ui.activity.code.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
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
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CodeDataCollectObject;
import com.pelrolio.palmtop.bean.model.CodeDataCollectParam;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;

/**
 * 扫码能耗数据采集
 */

public class CodeDataCollectViewHolder extends BaseViewHolder {
    /**
     * The same object as the base view passed to the constructor, cast there, so the host must
     * implement IDataCollectImpl or construction throws ClassCastException.
     */
    private IDataCollectImpl impl;
    /**
     * Rows built by getItemFix whose text is set through findLabel; mItem9 also opens the date
     * picker. mItem10 and mItem13 are never assigned here.
     */
    private View mItem1, mItem2, mItem3, mItem4, mItem5, mItem6, mItem7, mItem8, mItem9, mItem10, mItem11, mItem12, mItem13;
    private LinearLayout mPiece3;
    private View mBottomButton,mRecyclerViewLine;
    private TimePopupWindow datePopupWindow;
    /**
     * Stays null until setDetailObj receives a non-null object; the submit click checks it, and
     * commitOrder reads the instrument ID from it.
     */
    private CodeDataCollectObject detailObject;
    /**
     * The builder whose edit text commitOrder reads as the current reading.
     */
    private LeftTextRightEditHavStarBuilder mReadingEditBuilder;
    private RecyclerView mRecyclerView;
    /**
     * Month text shown in the 费用期间 row; it starts as the current month and is replaced when the
     * user picks a date.
     */
    private String mTime = CommonUtils.getTime(new Date(), "yyyy-MM");
    /**
     * Full day picked in the date popup; empty until the first pick, in which case commitOrder
     * submits today's date instead.
     */
    private String mSelectTime = "";
    private String startTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd");
    private String endTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd");

    /**
     * Stores the base view a second time under the narrower IDataCollectImpl type so submit can be
     * called on it.
     */
    public CodeDataCollectViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        impl = (IDataCollectImpl) iBaseView;
    }

    @Override
    protected View initView() {
        // Root column holding the scroll area on top and the bottom menu added by gBottomMenu
        // below it.
        LinearLayout root = ui.gLinearLayout(mContext, 0, -1, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area's height is Util.getHeightRate(mContext, 1.0f) minus
        // Util.getWidthRate(mContext, 0.266f) minus the status bar height, so it stops short of
        // the divider and bottom menu appended to root afterwards.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        root.addView(scrollView);
        //中部布局
        LinearLayout base = ui.gLinearLayout(mContext, 0, -1, 0);

        scrollView.addView(base);

        //表编号
        mItem1 = this.getItemFix(ui, "表编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem1);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //描述
        mItem2 = this.getItemFix(ui, "描述", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem2);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //类型
        mItem3 = this.getItemFix(ui, "类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem3);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //用途
        mItem4 = this.getItemFix(ui, "用途", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem4);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //正常上限
        mItem5 = this.getItemFix(ui, "正常上限", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem5);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //正常下限
        mItem6 = this.getItemFix(ui, "正常下限", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem6);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //倍率
        mItem7 = this.getItemFix(ui, "倍率", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem7);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //读取单位
        mItem8 = this.getItemFix(ui, "读取单位", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem8);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //费用期间（日历控件）
        mReadingEditBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        // Unlike the other rows, this one gets a click listener and a different icon, and its text
        // follows mTime.
        mItem9 = this.getItemFix(ui, "费用期间", "", R.id.popLayoutId, R.mipmap.version_small_icon, false, true);
        base.addView(mItem9);
        mItem9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new picker is created on every tap, spanning 100 years either side of the
                // current year and always opening at the current date rather than the previous
                // pick.
                datePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                datePopupWindow.setRange(year - 100, year + 100); //设置起始年，结束年
                datePopupWindow.setTime(new Date());
                datePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // One picked date is stored twice: month precision for the label and day
                        // precision for submission.
                        mTime = CommonUtils.getTime(date, "yyyy-MM");
                        mSelectTime = CommonUtils.getTime(date, "yyyy-MM-dd");
                        findLabel(mItem9).setText(mTime);
                    }
                });
                // Shows the picker only when it is not already on screen, anchored to the bottom
                // of the activity's decor view.
                if (datePopupWindow != null && !datePopupWindow.isShowing()) {
                    datePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //本期读数
        mReadingEditBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        // Editable current-reading row using a phone-style keypad; commitOrder sends its text as
        // typed, including an empty string.
        base.addView(mReadingEditBuilder.create()
                .setLabelText("本期读数")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入读数值")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //抄表时间
        mItem11 = this.getItemFix(ui, "抄表时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem11);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //往期读数
        mItem12 = this.getItemFix(ui, "往期读数", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem12);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //添加子配置RecyclerView的头部
        //费用期间
        LinearLayout piece1 = ui.gLinearLayout(mContext, 0, -1, 16);
        ui.setParams(piece1, ui.gLinearLayoutParams(0, -1, 1.0f, null, 3));
        TextView piece1_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, 17), "费用期间", 17, 0xff666666);
        ui.setTextSie(15, piece1_tv);
        piece1.addView(piece1_tv);
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), Color.LTGRAY);

        //读数值
        LinearLayout piece2 = ui.gLinearLayout(mContext, 0, -1, 16);
        ui.setParams(piece2, ui.gLinearLayoutParams(0, -1, 1.0f, null, 3));
        TextView piece2_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, 17), "读数值", 17, 0xff666666);
        ui.setTextSie(15, piece2_tv);
        piece2.addView(piece2_tv);
        View m1 = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece1, line, piece2)
                .build();
        base.addView(m1);
        //往期读数的RecyclerView
        mRecyclerViewLine=ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null),Color.LTGRAY);
        mRecyclerViewLine.setVisibility(View.GONE);
        base.addView(mRecyclerViewLine);
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xfff3f3f3);
        mRecyclerView.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The list gets a fixed height from a width ratio of 1 instead of wrapping its content, so
        // it occupies the same box however many rows it holds.
        mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, UIUtils.getWR(mContext, 1)));
        base.addView(mRecyclerView);
        // Must run after the scroll view is added so the menu lands below it in root.
        this.gBottomMenu(root);

        return root;
    }

    /**
     * 底部菜单项
     */
    private void gBottomMenu(LinearLayout root) {
        mPiece3 = getMenuItem("完成", 0, 0);
        ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), Color.LTGRAY);
        mBottomButton = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(mPiece3)
                .build();
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        root.addView(mBottomButton);
    }

    /**
     * 获取底部bottomitem
     */
    @NonNull
    private LinearLayout getMenuItem(String text, int bg, int textC) {
        // Zero for bg or textC selects the defaults 0xff56bbed background and white text;
        // gBottomMenu passes 0 for both, so the 完成 button gets both defaults.
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, bg == 0 ? 0xff56bbed : bg, 16);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1.0f, null, 3));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, 17), text, 17, textC == 0 ? 0xffffffff : textC);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before setDetailObj has stored an object are ignored, because commitOrder
                // reads the instrument ID from detailObject.
                if (detailObject!=null){
                  commitOrder();
                }
            }
        });
        return piece3;
    }

    /**
     * Fills the rows from a non-null object; a null argument is ignored and leaves any earlier
     * values on screen. The period row shows mTime, so a month the user already picked survives a
     * refill.
     */
    public void setDetailObj(CodeDataCollectObject object) {
        if (object != null) {
            detailObject = object;
            findLabel(mItem1).setText(detailObject.getCode());
            findLabel(mItem2).setText(detailObject.getDescription());
            findLabel(mItem3).setText(detailObject.getTypeText());
            findLabel(mItem4).setText(detailObject.getUsage());
            findLabel(mItem5).setText(detailObject.getHight_limit());
            findLabel(mItem6).setText(detailObject.getLower_limit());
            findLabel(mItem7).setText(detailObject.getMagnification());
            findLabel(mItem9).setText(mTime);
            // The reading unit ID is uppercased and compared with three fixed IDs, so the match
            // ignores case; an ID matching none of them leaves the unit row unchanged.
            if (detailObject.getReadingUnitID().toUpperCase().equals("0D09007F-45F8-4C2D-BA8F-8569F45EC716")) {
                findLabel(mItem8).setText("立方米");
            } else if (detailObject.getReadingUnitID().toUpperCase().equals("F538840F-8C6F-4424-89B5-247739694944")) {
                findLabel(mItem8).setText("吨");
            } else if (detailObject.getReadingUnitID().toUpperCase().equals("A2568119-8EC3-4035-9139-A31505447EC4")) {
                findLabel(mItem8).setText("度");
            }
            findLabel(mItem11).setText(CommonUtils.getTime(new Date(), "yyyy-MM-dd"));
            ArrayList<CodeDataCollectObject.Histories> list = detailObject.getHistories();
            // Histories are bound only when the list is non-empty; otherwise the list keeps
            // whatever state it had, hidden on first load.
            if (list != null && list.size() > 0) {
                setData(list);
            }
        }
    }

    /**
     * Creates a fresh adapter on every call and shows the list; the adapter copies the entries
     * into its own list instead of keeping the caller's.
     */
    public void setData(ArrayList<CodeDataCollectObject.Histories> list) {
        System.out.println("设置数据成功-----");
        mRecyclerView.setVisibility(View.VISIBLE);
        HistoryDataListAdapter adapter = new HistoryDataListAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        adapter.setDataList(list);
    }

    /**
     * Every row from getItemFix is expected to contain a TextView with id R.id.btn; the row label
     * text goes there.
     */
    private TextView findLabel(View parent) {
        return (TextView) parent.findViewById(R.id.btn);
    }

    /**
     * 提交
     */
    private void commitOrder() {
        LoadingUtils.showLoading(mContext);
       CodeDataCollectParam param=new CodeDataCollectParam();
        CodeDataCollectParam.records records=new CodeDataCollectParam.records();
        // The user ID comes from the preference stored under the "userId" key.
        param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        param.setInstrumentID(detailObject.getID());
        // The begin time is the day picked in the popup, or today if nothing was picked; the end
        // time and reading date are always today.
        if (TextUtils.isEmpty(mSelectTime)){
            records.setBeginTime(CommonUtils.getTime(new Date(), "yyyy-MM-dd"));
        }else {
            records.setBeginTime(mSelectTime);
        }
        records.setEndTime(CommonUtils.getTime(new Date(), "yyyy-MM-dd"));
        // The reading is sent as raw text from the editor, with no parsing or range check here.
        records.setReadingCurrent(mReadingEditBuilder.getEditText().getText().toString());
        records.setReadingDate(CommonUtils.getTime(new Date(), "yyyy-MM-dd"));
        param.setRecords(records);
        // Hands the finished request to the host; this class does not handle the response.
        impl.submit(param);
    }

    /**
     * 初始化标题栏
     */
    @Override
    protected void initToolBar(View toolbar) {
        // Both the title bar's callback and a click on its left area finish the hosting activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText("扫码能耗数据采集");
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Adapter for the history rows; it keeps its own list, so later changes to the list passed to
     * setDataList do not reach it.
     */
    public class HistoryDataListAdapter extends RecyclerView.Adapter<HistoryDataListAdapterViewHolder> {
        private Context context;
        ArrayList<CodeDataCollectObject.Histories> recyelerList;

        public HistoryDataListAdapter(Context context) {
            this.context = context;
            recyelerList = new ArrayList<>();
        }

        /**
         * A null or empty argument keeps the current rows but still triggers a full refresh; a
         * non-empty one replaces all rows.
         */
        public void setDataList(ArrayList<CodeDataCollectObject.Histories> data) {
            if (data != null && data.size() > 0) {
                recyelerList.clear();
                recyelerList.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public HistoryDataListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each item is a column with equal left, top and right margins; the holder's
            // constructor adds the two-column content to it.
            LinearLayout base = ui.gLinearLayout(mContext, 0, -1, 0);
            ui.setParams(base, ui.gRecyclerViewLayoutParams(-1, -2, new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), 0)));
            return new HistoryDataListAdapterViewHolder(base);
        }

        @Override
        public void onBindViewHolder(HistoryDataListAdapterViewHolder holder, int position) {
            // Fills the period column with the entry's begin time and the value column with its
            // reading; the row click only logs the bound position.
            if (recyelerList != null && recyelerList.size() > 0) {
                CodeDataCollectObject.Histories detailObject = recyelerList.get(position);
                holder.mPiece1_tv.setText(detailObject.getBeginTime());
                holder.mPiece2_tv.setText(detailObject.getReadingCurrent());
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        System.out.println("点击了++++++++" + position);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Reports zero when the list is missing, so no bind happens for an absent list.
            return recyelerList != null ? recyelerList.size() : 0;
        }
    }

    /**
     * Holder that builds its two-column row once, at creation, and keeps the two TextViews so
     * binding only sets their text.
     */
    public class HistoryDataListAdapterViewHolder extends RecyclerView.ViewHolder {
        public View view;
        private TextView mPiece1_tv;
        private TextView mPiece2_tv;

        public HistoryDataListAdapterViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            // Relies on onCreateViewHolder always passing a LinearLayout; any other view type
            // would fail this cast.
            LinearLayout ll = (LinearLayout) itemView;
            //费用期间
            LinearLayout piece1 = ui.gLinearLayout(mContext, 0, -1, 16);
            ui.setParams(piece1, ui.gLinearLayoutParams(0, -1, 1.0f, null, 3));
            // The initial 费用期间 and 读数值 texts are placeholders that onBindViewHolder overwrites
            // with the entry's values.
            mPiece1_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, 17), "费用期间", 17, 0xff666666);
            ui.setTextSie(15, mPiece1_tv);
            piece1.addView(mPiece1_tv);
            View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), Color.LTGRAY);

            //读数值
            LinearLayout piece2 = ui.gLinearLayout(mContext, 0, -1, 16);
            ui.setParams(piece2, ui.gLinearLayoutParams(0, -1, 1.0f, null, 3));
            mPiece2_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, 17), "读数值", 17, 0xff666666);
            ui.setTextSie(15, mPiece2_tv);
            piece2.addView(mPiece2_tv);

            // Uses the same builder settings as the header row in initView, so header and item
            // columns keep equal widths and height.
            View m1 = new LeftTextRightAnyViewBuilder(mContext).create()
                    .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                    .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                    .addHorizontalListItemViewhasLine(piece1, line, piece2)
                    .build();
            ll.addView(m1);
        }

        /**
         * Returns the root item view, the same view that receives the click listener in
         * onBindViewHolder.
         */
        public View getView() {
            return view;
        }
    }
}
