/*
 * Builds and runs the form for creating a failed warning order. It has optional plan and
 * check-content rows, a required problem description, pickers for category, end date and handled
 * person, and a horizontal strip of attached images. initView builds every row and wires the row
 * clicks to popups that stay null until the matching fill method creates them. The screen then
 * calls fillUi, fillCategoryData, fillEndTimeData, fillDealerData, fillSubImageList and
 * fillSubWithCache to load the source object, picker lists, cached draft and images. Picker
 * choices are kept in the dealer and category text and id fields, and the getters at the end read
 * them back.
 */
package com.pelrolio.palmtop.ui.activity.failedorder.viewholder.type;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * View holder for the whole form; the popups and selected ids are state on this instance and are
 * shared between the click listeners and the fill methods.
 */
public class CreateFailedWarnOrderViewHolder extends BaseViewHolder
{
    //待提交图片列表数据
    private SpecialityDetailUploadImageListRecyclerViewAdapter adapter;

    /**
     * Wrappers around each row view; each lookup by child id (R.id.btn for the value text,
     * R.id.edtext1 for the edit field) goes through them.
     */
    private ViewTrans planTrans;
    private ViewTrans checkContentTrans;
    private ViewTrans problemDescTrans;
    private ViewTrans categoryTrans;
    private ViewTrans endDateTrans;
    private ViewTrans dealerTrans;

    /**
     * Rows kept as fields so that fillUi and fillSubImageList can change their visibility after
     * the layout is built.
     */
    private View planView;
    private View planLine;
    private View checkContentView;
    private View checkContentLine;
    private View problemDescView;
    private View categoryView;
    private View endDateView;
    private View dealerView;
    private View recyclerViewLine;
    private RecyclerView recyclerView;




    private IFailedOrderCreateTypeExecutorImpl impl;

    /**
     * The view passed in must also implement IFailedOrderCreateTypeExecutorImpl, otherwise the
     * cast below throws ClassCastException.
     */
    public CreateFailedWarnOrderViewHolder(@NonNull Context context,@NonNull IBaseViewImpl iBaseView)
    {
        super(context, iBaseView);
        impl = (IFailedOrderCreateTypeExecutorImpl) iBaseView;

    }

    public RecyclerView getRecyclerView()
    {
        return recyclerView;
    }

    public View getRecyclerViewLine()
    {
        return recyclerViewLine;
    }

    /**
     * Stay null until fillEndTimeData, fillCategoryData or fillDealerData builds them; until then
     * a tap on the matching row does nothing.
     */
    private TimePopupWindow timePopupWindow;
    private CheckPopupWindow categoryPopupWindow;
    private CheckPopupWindow dealerPopupWindow;

    @Override
    protected View initView()
    {
        // Vertical root that every row, divider and gap view below is appended to, in display
        // order.
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        base.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                .LayoutParams.MATCH_PARENT));

        // The plan row starts hidden; fillUi shows it only when fromOrder is non-empty and not
        // "FailVerfy".
        planView = getItemFix(ui, "计划名称", "", R.id.popLayoutId, R.mipmap
                .arrow_right_gray, false, false);
        planView.setVisibility(View.GONE);

        planTrans = new ViewTrans(planView);
        base.addView(planView);

        // Each divider is a light grey line with height UIUtils.getWR(mContext, 0.0018f) and left
        // and right insets of UIUtils.getWR(mContext, 0.037f); the same values are repeated for
        // every divider below.
        planLine = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup
                .LayoutParams
                .MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils
                .getWR
                        (mContext, 0.037f), 0,
                UIUtils
                        .getWR(mContext, 0.037f), 0)), Color.LTGRAY);

        planLine.setVisibility(View.GONE);
        base.addView(planLine);

        // Read-only check content block without a star; the single space keeps the edit field
        // non-empty until fillUi replaces it and disables editing.
        checkContentView = new LeftTextBottomEditHavStarBuilder(mContext)
                .create()
                .isShowStar(false)
                .setLabelText("检查内容")
                .setLabelTextSize(15)
                .setLabelTextColor(0xFF666666)
                .setTextLayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new
                        Rect(0,
                        UIUtils.getWR(mContext, 0.037f), 0, UIUtils
                        .getWR(mContext, 0.037f)), 0)
                .setEditText(" ")
                .setEditMargin(new Rect(UIUtils
                        .getWR(mContext, 0.037f), 0,
                        UIUtils
                                .getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        checkContentView.setVisibility(View.GONE);
        base.addView(checkContentView);

        checkContentLine = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup
                .LayoutParams
                .MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils
                .getWR
                        (mContext, 0.037f), 0,
                UIUtils
                        .getWR(mContext, 0.037f), 0)), Color.LTGRAY);

        checkContentLine.setVisibility(View.GONE);
        base.addView(checkContentLine);

        checkContentTrans = new ViewTrans(checkContentView);




        // Required problem description (star shown) with a hint; getProblemDesc reads and trims
        // it, and fillSubWithCache can prefill it.
        problemDescView = new LeftTextBottomEditHavStarBuilder(mContext)
                .create()
                .isShowStar(true)
                .setLabelText("问题描述")
                .setLabelTextSize(15)
                .setLabelTextColor(0xFF666666)
                .setTextLayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new
                        Rect(0,
                        UIUtils.getWR(mContext, 0.037f), 0, UIUtils
                        .getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入问题描述")
                .setEditHintTextColor(Color.LTGRAY)
                .setEditMargin(new Rect(UIUtils
                        .getWR(mContext, 0.037f), 0,
                        UIUtils
                                .getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        base.addView(problemDescView);

        View problemDescLine = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup
                .LayoutParams
                .MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils
                .getWR
                        (mContext, 0.037f), 0,
                UIUtils
                        .getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        base.addView(problemDescLine);

        problemDescTrans = new ViewTrans(problemDescView);

        // Category, end date and handled-person rows are always visible; their value text under
        // R.id.btn is set by the fill methods and the picker listeners.
        categoryView = getItemFix(ui, "专业分类", "", R.id.popLayoutId, R.mipmap
                .arrow_right_gray, true, true);
        base.addView(categoryView);

        View categoryLine = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup
                .LayoutParams
                .MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils
                .getWR
                        (mContext, 0.037f), 0,
                UIUtils
                        .getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        base.addView(categoryLine);

        categoryTrans = new ViewTrans(categoryView);

        endDateView = getItemFix(ui, "截止日期", "", R.id.popLayoutId, R.mipmap
                .arrow_right_gray, true, true);
        base.addView(endDateView);

        View endDateLine = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup
                .LayoutParams
                .MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils
                .getWR
                        (mContext, 0.037f), 0,
                UIUtils
                        .getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        base.addView(endDateLine);

        endDateTrans = new ViewTrans(endDateView);


        // No divider is added after this row; the grey gap view below separates it from the image
        // section.
        dealerView = getItemFix(ui, "被处理人", "", R.id.popLayoutId, R.mipmap
                .arrow_right_gray, true, true);
        base.addView(dealerView);


        dealerTrans = new ViewTrans(dealerView);


//---------------照片查看 开始
//添加分隔线
        base.addView(ui.gPaddingView(mContext, ui
                        .gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils
                                .getWR
                                        (mContext, 0.037f), null)
                , 0xFFF3F3F3));

        View imageLabelView = new LeftTextRightTextBuilder(mContext)
                .create()
                .setLabel1TextAndColor("查看图片", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils
                        .getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build();

        // Hidden line between the image label and the strip, shown together with the strip only
        // when fillSubImageList gets at least one image.
        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        recyclerViewLine.setVisibility(View.GONE);

        //recycler view
        recyclerView = new RecyclerView(mContext);
        // A grid with span count 1 and horizontal orientation lays the images out in a single
        // scrolling row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,
                1, GridLayoutManager.HORIZONTAL, false));
        recyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        recyclerView.setVisibility(View.GONE);

        // The label, the line and the strip are grouped into one vertical block so they stay
        // together between the two grey gaps.
        base.addView(new LinearListBuilder(mContext)
                .create()
                .compositeVerticalList(false, imageLabelView, recyclerViewLine, recyclerView)
                .build());
//---------------照片查看 结束


//添加分隔线
        base.addView(ui.gPaddingView(mContext, ui
                        .gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils
                                .getWR
                                        (mContext, 0.037f), null)
                , 0xFFF3F3F3));

        // The click is bound to the R.id.popLayoutId child inside the row; the null check covers
        // taps made before the picker data has loaded.
        categoryTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // The isShowing check stops a second tap from opening the same popup again while
                // it is already on screen.
                if (categoryPopupWindow != null && !categoryPopupWindow.isShowing())
                {
                    // Shown at the bottom of the activity's decor view, so mContext must be an
                    // Activity for castAct to work.
                    categoryPopupWindow.showAtLocation(castAct(mContext).getWindow()
                            .getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        endDateTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (timePopupWindow != null && !timePopupWindow.isShowing())
                {
                    timePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                            Gravity
                                    .BOTTOM, 0, 0);
                }
            }
        });

        dealerTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (dealerPopupWindow != null && !dealerPopupWindow.isShowing())
                {
                    dealerPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                            Gravity
                                    .BOTTOM, 0, 0);
                }
            }
        });


        return base;
    }

    /**
     * Both the title bar callback and the left title area close the current activity.
     */
    @Override
    protected void initToolBar(View toolbar)
    {
        TitleBarHolder mTitleBar= new TitleBarHolder(toolbar, new Action1()
        {
            @Override
            public void call(Object o)
            {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.failedorder_title));

        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Fills the plan, check content, category and dealer rows from the source object. The source
     * is picked by instanceof order: CheckContentData, SpecialityCheckDetailListItemContents,
     * FailedOrderCacheObject, then FailNoticeNewObject. For the two branches that learn a category
     * id, it also asks the executor on createTypeViewHolder for the handled-person list.
     */
    public void fillUi(final FailedOrderCreateTypeViewHolder createTypeViewHolder, final String
            zhuanyeOrgId, String
                               fromOrder, Object object)
    {

        // An empty fromOrder means no source order, so the plan and check-content rows and their
        // lines are hidden and the object is ignored.
        if (TextUtils.isEmpty(fromOrder))
        {
            checkContentView.setVisibility(View.GONE);
            checkContentLine.setVisibility(View.GONE);
            planView.setVisibility(View.GONE);
            planLine.setVisibility(View.GONE);
        } else
        {
            // The match is case-insensitive; for "FailVerfy" the rows keep their current
            // visibility (hidden from initView), but the fields below are still filled.
            if (!"FailVerfy".equalsIgnoreCase(fromOrder))
            {
                checkContentView.setVisibility(View.VISIBLE);
                checkContentLine.setVisibility(View.VISIBLE);
                planView.setVisibility(View.VISIBLE);
                planLine.setVisibility(View.VISIBLE);
            }

            // Check content is only ever shown, never edited, once a source order exists.
            checkContentTrans.castEditText(R.id.edtext1).setEnabled(false);
            if (object != null)
            {
                //从计划来的数据
                if (object instanceof CheckContentData)
                {

                    // Plan data only sets the plan name and check content; the category and dealer
                    // fields stay as they were.
                    planTrans.castTextView(R.id.btn)
                            .setText(((CheckContentData) object).getPlanName());
                    // A null or empty content becomes "" so the placeholder space is cleared.
                    checkContentTrans.castEditText(R.id.edtext1).setText(TextUtils.isEmpty((
                            (CheckContentData) object).getContent()) ? "" : ((CheckContentData)
                            object).getContent());

                }
                //从专业检查计划筛选过来的数据
                else if (object instanceof SpecialityCheckDetailListItemContents)
                {
                    planTrans.castTextView(R.id.btn)
                            .setText(((SpecialityCheckDetailListItemContents) object)
                                    .getPlanName());
                    checkContentTrans.castEditText(R.id.edtext1).setText(TextUtils.isEmpty((
                            (SpecialityCheckDetailListItemContents) object)
                            .getContent()) ? "" : ((
                            SpecialityCheckDetailListItemContents) object).getContent());
                    categoryTrans.castTextView(R.id.btn)
                            .setText(((SpecialityCheckDetailListItemContents) object)
                                    .getCategoryName());
                    // Id and text are stored as well as shown, because getCategoryId and
                    // getCategoryText return these fields and not the label.
                    categoryId = ((SpecialityCheckDetailListItemContents) object).getCategoryId();
                    categoryText = ((SpecialityCheckDetailListItemContents) object).getCategoryName();
                    // Loads the handled-person options for the chosen category within
                    // zhuanyeOrgId.
                    createTypeViewHolder.getImpl().didGetDealers(zhuanyeOrgId,categoryId);
                }
                //缓存数据
                else if (object instanceof FailedOrderCacheObject)
                {
                    planTrans.castTextView(R.id.btn)
                            .setText(((FailedOrderCacheObject) object).getPlanName());
                    checkContentTrans.castEditText(R.id.edtext1)
                            .setText(TextUtils.isEmpty(((FailedOrderCacheObject) object)
                                    .getCheckContent()) ? "" : ((FailedOrderCacheObject) object)
                                    .getCheckContent());
                    categoryTrans.castTextView(R.id.btn)
                            .setText(((FailedOrderCacheObject) object).getCategoryName());
                    categoryId = ((FailedOrderCacheObject) object).getCategoryId();
                    categoryText = ((FailedOrderCacheObject) object).getCategoryName();

                    // Only for a cached draft whose fromOrder equals "Special", ignoring case, the
                    // category row itself is made non-clickable.
                    if (fromOrder.equalsIgnoreCase("Special")){
                        categoryView.setClickable(false);
                    }

                    createTypeViewHolder.getImpl().didGetDealers(zhuanyeOrgId,categoryId);
                }
                //从待处理来的数据
                else if (object instanceof FailNoticeNewObject)
                {
                    // The problem description from this source is put into the check content
                    // field; no dealer lookup is started here.
                    checkContentTrans.castEditText(R.id.edtext1)
                            .setText(((FailNoticeNewObject) object).getProblemDesc());
                    categoryTrans.castTextView(R.id.btn)
                            .setText(((FailNoticeNewObject) object).getCategory());
                    categoryText = ((FailNoticeNewObject) object).getCategory();
                    dealerTrans.castTextView(R.id.btn)
                            .setText(((FailNoticeNewObject) object).getToCheckUser());
                    // Only the dealer text is taken from this source.
                    dealerText = ((FailNoticeNewObject) object).getToCheckUser();
                }
            }
        }
    }

    /**
     * Builds the category picker from datas and picks a starting category, then requests the
     * dealers for it. A cached draft's category wins when its id is non-empty; otherwise the first
     * entry is used. Example: datas [A(id 1), B(id 2)] and no cache gives label A and categoryId
     * 1; picking index 1 later gives B and 2, and requests dealers again.
     */
    public void fillCategoryData(final FailedOrderCreateTypeViewHolder createTypeViewHolder, final
    String zhuanyeOrgId, final List<DataDiscKey> datas, FailedOrderCacheObject cacheObject)
    {
        // A null or empty list changes nothing, so an earlier popup and the earlier selection stay
        // in place.
        if (datas != null && datas.size() != 0)
        {
            categoryPopupWindow = new CheckPopupWindow(mContext);
            // 选项选择器
            categoryPopupWindow.setPicker(datas);
            categoryPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow
                    .OnOptionsSelectListener()
            {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3)
                {
                    // options1 is the index into datas; the other two indexes are not used by this
                    // single-level picker.
                    categoryTrans.castTextView(R.id.btn)
                            .setText(datas.get(options1).getName());
                    categoryText = datas.get(options1).getName();
                    categoryId = datas.get(options1).getId();
                    createTypeViewHolder.getImpl().didGetDealers(zhuanyeOrgId,categoryId);
                }
            });

            // The cache check uses getCategoryId, but the label shown comes from getCategoryName.
            if (cacheObject!=null){
                if (!CommonTextUtils.isEmpty(cacheObject.getCategoryId())){
                    categoryTrans.castTextView(R.id.btn).setText(cacheObject.getCategoryName());
                    categoryText = cacheObject.getCategoryName();
                    categoryId = cacheObject.getCategoryId();
                }else {
                    categoryTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                    categoryText = datas.get(0).getName();
                    categoryId = datas.get(0).getId();
                }
            }
            else {
                categoryTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                categoryText = datas.get(0).getName();
                categoryId = datas.get(0).getId();
            }

            // Runs for whichever starting category was chosen above, so the dealer list always
            // follows the category.
            createTypeViewHolder.getImpl().didGetDealers(zhuanyeOrgId,categoryId);
        }

    }


    /**
     * Current selections, written by fillUi, the fill methods and the picker listeners, and read
     * by the getters below.
     */
    private String dealerText;
    private String dealerId;
    private String categoryText;
    private String categoryId;
    /**
     * Builds a year-month-day picker and sets the end date label. A non-empty cached end date is
     * shown as it is; otherwise enddate is formatted as yyyy-MM-dd. The popup opens on enddate, or
     * on the current date when enddate is null.
     */
    public void fillEndTimeData(Date enddate, FailedOrderCacheObject cacheObject){
        timePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        // 时间选择器
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        // Years allowed run from the current year to 100 years later; for current year Y the range
        // is Y to Y+100.
        timePopupWindow.setRange(mYear, mYear + 100);
        //默认选择时间
        timePopupWindow.setTime(enddate==null?new Date():enddate);
        timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener()
        {
            @Override
            public void onTimeSelect(Date date)
            {
                // The chosen date only updates the label; getEndDate reads the date back from that
                // label text.
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                endDateTrans.castTextView(R.id.btn).setText(time);
            }
        });

        // The cached date string is shown without reformatting, so it must already be in the form
        // getEndDate callers expect.
        if (cacheObject!=null){
            if (!CommonTextUtils.isEmpty(cacheObject.getEndDate())){
                endDateTrans.castTextView(R.id.btn).setText(cacheObject.getEndDate());
            }else {
                endDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(enddate,
                        "yyyy-MM-dd"));
            }
        }
        else {
            endDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(enddate,
                    "yyyy-MM-dd"));
        }
    }

    /**
     * Builds the handled-person picker and sets the starting person, in the same way as
     * fillCategoryData. A cached draft with a non-empty getBeTreatedId wins; otherwise the first
     * entry of datas is used. A null or empty list leaves the popup and the earlier selection
     * unchanged.
     */
    public void fillDealerData(final List<DataDiscKey> datas, FailedOrderCacheObject cacheObject){
        if (datas != null && datas.size() != 0)
        {
            dealerPopupWindow = new CheckPopupWindow(mContext);
            // 选项选择器
            dealerPopupWindow.setPicker(datas);
            dealerPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow
                    .OnOptionsSelectListener()
            {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3)
                {
                    // Selecting an entry updates the label together with dealerText and dealerId,
                    // so getDealerId follows the user's choice.
                    dealerTrans.castTextView(R.id.btn)
                            .setText(datas.get(options1).getName());
                    dealerText = datas.get(options1).getName();
                    dealerId = datas.get(options1).getId();

                }
            });


            if (cacheObject!=null){
                if (!CommonTextUtils.isEmpty(cacheObject.getBeTreatedId())){
                    dealerTrans.castTextView(R.id.btn).setText(cacheObject.getBeTreated());
                    dealerText = cacheObject.getBeTreated();
                    dealerId = cacheObject.getBeTreatedId();
                }else {
                    dealerTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                    dealerText = datas.get(0).getName();
                    dealerId = datas.get(0).getId();
                }
            }
            else {
                dealerTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                dealerText = datas.get(0).getName();
                dealerId = datas.get(0).getId();
            }
        }

    }

    /**
     * Attaches the adapter and keeps it for getImageList and getImageString. A non-empty imgList
     * shows the strip and its line and loads the list. A null or empty list hides both and clears
     * the adapter.
     */
    public void fillSubImageList(SpecialityDetailUploadImageListRecyclerViewAdapter adapter, ArrayList<String> imgList)
    {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        if (imgList != null&&imgList.size()!=0)
        {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerViewLine.setVisibility(View.VISIBLE);
            adapter.setDatas(imgList);
        }else {
            recyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);
            adapter.clearData();
        }
    }

    public String getDealerText()
    {
        return dealerText;
    }

    public String getDealerId()
    {
        return dealerId;
    }

    public String getCategoryText()
    {
        return categoryText;
    }

    public String getCategoryId()
    {
        return categoryId;
    }

    /**
     * Returns the description trimmed of surrounding whitespace, so a field of spaces only yields
     * "".
     */
    public String getProblemDesc()
    {
        return problemDescTrans.castEditText(R.id.edtext1).getText().toString().trim();
    }

    /**
     * Returns the label text as shown: a picked or formatted yyyy-MM-dd date, or the cached
     * string.
     */
    public String getEndDate()
    {
        return endDateTrans.castTextView(R.id.btn).getText().toString();
    }

    /**
     * Returns null until fillSubImageList has supplied an adapter.
     */
    public ArrayList<String> getImageList()
    {
        ArrayList<String> imageList = null;
        if (adapter != null)
        {
            imageList = adapter.getDatas();
        }
        return imageList;
    }

    /**
     * Same null rule as getImageList; otherwise it is the adapter's JSON form of its data.
     */
    public String getImageString(){
        String imageString= null;
        if (adapter!=null){
            imageString = adapter.getDatasJson();
        }
        return imageString;
    }

    /**
     * Only a non-empty cached problem description is copied in, so text already typed is not
     * overwritten with blank text.
     */
    public void fillSubWithCache(FailedOrderCacheObject cacheObject)
    {

        if (cacheObject!=null&&!CommonTextUtils.isEmpty(cacheObject.getProblemDes()))
        {
            problemDescTrans.castEditText(R.id.edtext1).setText(cacheObject.getProblemDes());
        }

    }

    /**
     * Returned untrimmed, so an unfilled field gives the single space set in initView.
     */
    public String getCheckContent(){
        return checkContentTrans.castEditText(R.id.edtext1).getText().toString();
    }
    public String getPlanName(){
        return planTrans.castTextView(R.id.btn).getText().toString();
    }

}
