/*
 * Builds and fills a scrolling detail page for an enterprise owner. initView creates the whole
 * layout in code: a fixed-height NestedScrollView holding eleven labelled value rows, then a
 * linked-house table and a car table, each made of a header bar above a RecyclerView. The value
 * TextViews and both lists are kept in fields. setEnterpriseOwnerInfoData later takes a
 * PersonalOwnerInfo, writes its fields into those TextViews and gives its house and car lists to
 * new adapters, so it must run only after initView has created the views. initToolBar sets the
 * page title and makes both back controls finish the activity.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.adpater.OwnerCarseListAdapter;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.adpater.OwnerHourseListAdapter;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.PersonalOwnerInfo;
import com.pelrolio.palmtoplib.utils.LinearAutofitLayoutManager;
import com.pelrolio.palmtoplib.utils.Util;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * Every view is created in initView and kept in the fields below. The data methods only write into
 * views that already exist and never create any.
 */
public class EnterPriseOwnerQeuryViewHolder extends BaseViewHolder {

    /**
     * Both lists first get an empty adapter from their init method. setHouseListData and
     * setCarseListData then attach a new adapter each time data arrives.
     */
    public RecyclerView mRecyclerView;
    private RecyclerView mCarRecyclerView;

    /**
     * The record last passed to setEnterpriseOwnerInfoData. The three fill steps read it from this
     * field instead of taking it as a parameter, so they only work after it has been assigned.
     */
    private PersonalOwnerInfo mBusinessOwnerInfo;
    private TextView mCommunity;
    private TextView mHouseNum;
    private TextView mOwnerType;
    private TextView mOwnerName;
    private TextView mIndustry;
    private TextView mFoundedTime;
    private TextView mStaffNumber;
    private TextView mManagers;
    private TextView mServices;
    private TextView mTelephone;
    private TextView mPhone;

    /**
     * The record is stored first because all three steps read it from the field. The steps do not
     * depend on each other. Calling this again with another record rewrites the text rows and
     * replaces both adapters.
     */
    public void setEnterpriseOwnerInfoData(PersonalOwnerInfo businessOwnerInfo){
        mBusinessOwnerInfo = businessOwnerInfo;
        setHeadData();
        setHouseListData();
        setCarseListData();
    }
    private void setHeadData(){
        // A null record shows a toast instead of throwing. Each of the three steps makes this same
        // check on its own.
        if(mBusinessOwnerInfo != null) {
            // Uses the display values, such as projectName, ownerTypeText and Name, rather than
            // the raw ids or codes.
            mCommunity.setText(mBusinessOwnerInfo.getProjectName());
            mHouseNum.setText(mBusinessOwnerInfo.getHouseNum());
            mOwnerType.setText(mBusinessOwnerInfo.getOwnerTypeText());
            mOwnerName.setText(mBusinessOwnerInfo.getName());
            mIndustry.setText(mBusinessOwnerInfo.getIndustry());
            mFoundedTime.setText(mBusinessOwnerInfo.getFoundedTime());
            mStaffNumber.setText(mBusinessOwnerInfo.getStaffNumber());
            mManagers.setText(mBusinessOwnerInfo.getManagers());
            mServices.setText(mBusinessOwnerInfo.getServices());
            mTelephone.setText(mBusinessOwnerInfo.getTelephone());
            // 手机号 is the default entry of PhoneNumbers, as the personal owner page shows it.
            if(mBusinessOwnerInfo.getPhoneNumbers() != null){
                for (PersonalOwnerInfo.PhoneNumbersBean phoneNumber : mBusinessOwnerInfo.getPhoneNumbers()) {
                    // If several entries are flagged as default, each one overwrites the last, so
                    // the final flagged entry in list order is shown. If none is flagged, mPhone
                    // keeps its earlier text: either the empty starting value or the number from a
                    // previous record.
                    if(phoneNumber.getIsdefault()){
                        mPhone.setText(phoneNumber.getPhone());
                    }
                }
            }
        }else{
            YSToast.showToast(mContext,"企业业主信息为空！");
        }
    }
    private void setHouseListData(){
        if(mBusinessOwnerInfo != null){
            ArrayList<PersonalOwnerInfo.OwnerHouseInfosBean> houseInfo = mBusinessOwnerInfo.getOwnerHouseInfos();
            // A new adapter is created and attached on every call, replacing the empty one set up
            // in initHourstListLayout. The list is handed over after setAdapter, and is passed on
            // unchanged even when it is null.
            OwnerHourseListAdapter adapter = new OwnerHourseListAdapter(mContext);
            mRecyclerView.setAdapter(adapter);
            adapter.setPersonalHouseInfo(houseInfo);
        }else{
            YSToast.showToast(mContext,"企业业主信息为空！");
        }
    }
    private void setCarseListData(){
        if(mBusinessOwnerInfo != null){
            ArrayList<PersonalOwnerInfo.CarInfoBean> carInfo = mBusinessOwnerInfo.getCarInfo();
            // Same pattern as the house list: a new adapter on each call, and the car list passed
            // on as it is.
            OwnerCarseListAdapter adapter = new OwnerCarseListAdapter(mContext);
            mCarRecyclerView.setAdapter(adapter);
            adapter.serPersonalCarInfo(carInfo);
        }else{
            YSToast.showToast(mContext,"企业业主信息为空！");
        }
    }

    /**
     * Only forwards to BaseViewHolder and sets no fields, so every view field stays null until
     * initView runs.
     */
    public EnterPriseOwnerQeuryViewHolder(Context context, IBaseViewImpl baseViewIml) {
        super(context, baseViewIml);
    }

    @Override
    protected View initView() {
        // Root view, MATCH_PARENT in both directions.
        LinearLayout contentLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 滚动区域高度 = 屏幕高度 - 标题栏高度 - 状态栏高度
        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // Worked example: on a 1080 × 1920 px screen with a 72 px status bar, reading the two Util
        // calls as height × 1 and width × 0.1333, the scroll area gets 1920 − 144 − 72 = 1704 px.
        // The title bar allowance uses the same 0.1333 width rate as the table header bars below.
        ui.setParams(nestedScrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext,1.f) - Util.getWidthRate(mContext,0.1333f)-getStatusBarHeight(mContext), 0, null, 0));
        contentLayout.addView(nestedScrollView);

        // A NestedScrollView accepts only one direct child, so every row and table goes into this
        // inner column rather than into the scroll view.
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        nestedScrollView.addView(linearLayout);

        //社区
        View community = getItemFix(ui, "社区", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mCommunity = new ViewTrans(community).castTextView(R.id.btn);
        linearLayout.addView(community);
        addLine(linearLayout);

        //房产编号
        View houseNum = getItemFix(ui, "房产编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mHouseNum = new ViewTrans(houseNum).castTextView(R.id.btn);
        linearLayout.addView(houseNum);
        addLine(linearLayout);

        //业主类型
        View ownerType = getItemFix(ui, "业主类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mOwnerType = new ViewTrans(ownerType).castTextView(R.id.btn);
        linearLayout.addView(ownerType);
        addLine(linearLayout);

        //公司名称
        View companyName = getItemFix(ui, "公司名称", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mOwnerName = new ViewTrans(companyName).castTextView(R.id.btn);
        linearLayout.addView(companyName);
        addLine(linearLayout);

        // 行业
        View industry = getItemFix(ui, "行业", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mIndustry = new ViewTrans(industry).castTextView(R.id.btn);
        linearLayout.addView(industry);
        addLine(linearLayout);

        // 成立日期
        View foundedTime = getItemFix(ui, "成立日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mFoundedTime = new ViewTrans(foundedTime).castTextView(R.id.btn);
        linearLayout.addView(foundedTime);
        addLine(linearLayout);

        // 员工数量
        View staffNumber = getItemFix(ui, "员工数量", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mStaffNumber = new ViewTrans(staffNumber).castTextView(R.id.btn);
        linearLayout.addView(staffNumber);
        addLine(linearLayout);

        // 关键决策者
        View managers = getItemFix(ui, "关键决策者", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mManagers = new ViewTrans(managers).castTextView(R.id.btn);
        linearLayout.addView(managers);
        addLine(linearLayout);

        // 服务构成
        View services = getItemFix(ui, "服务构成", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mServices = new ViewTrans(services).castTextView(R.id.btn);
        linearLayout.addView(services);
        addLine(linearLayout);

        // 固定电话
        View telephone = getItemFix(ui, "固定电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mTelephone = new ViewTrans(telephone).castTextView(R.id.btn);
        linearLayout.addView(telephone);
        addLine(linearLayout);

        // 手机号
        View phone = getItemFix(ui, "手机号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mPhone = new ViewTrans(phone).castTextView(R.id.btn);
        linearLayout.addView(phone);
        addLine(linearLayout);

        //关联房产
        View houseHead = getItemFix(ui, "关联房产", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        // The section headers are not kept in fields. Each one gets addLineMatch under it, instead
        // of addLine, before its table is built.
        linearLayout.addView(houseHead);
        addLineMatch(linearLayout);
        initHourstListLayout(linearLayout);

        //车辆信息
        View carHead = getItemFix(ui, "车辆信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(carHead);
        addLineMatch(linearLayout);
        initCarstListLayout(linearLayout);

        return contentLayout;
    }

    /**
     * 初始化车辆信息表
     * @param linearLayout
     */
    private void initCarstListLayout(LinearLayout linearLayout) {
        // The three columns have zero width and weights 0.7, 0.7 and 1.6, which add up to 3.0. The
        // row is split about 23%, 23% and 53%, so the licence number column gets the most room.
        TextView carOwner = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f, null, Gravity.CENTER_VERTICAL), "车主", Gravity.LEFT|Gravity.CENTER_VERTICAL, 0xff999999);
        TextView carNumber = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f, null, Gravity.CENTER_VERTICAL), "车牌号", Gravity.CENTER, 0xff999999);
        TextView drivingCard = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.6f, null, Gravity.CENTER_VERTICAL), "行驶证编号", Gravity.CENTER, 0xff999999);
        ui.setTextSie(15,carOwner,carNumber, drivingCard);
        // The header bar spans the full width, uses the same 0.1333 rate for its height, and
        // applies a 0.037 rate as padding on both the left and right.
        View linearList3 = new LinearListBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootBackgroundColor(0xffecf8ff)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .compositeHorizontalList(false, null, carOwner,
                        carNumber, drivingCard)
                .build();

        linearLayout.addView(linearList3);
        mCarRecyclerView = new RecyclerView(mContext);
        mCarRecyclerView.setBackgroundColor(0xfff3f3f3);
        // Full width with wrapped height. Inside the scroll view, the list grows to show
        // every row instead of scrolling inside a fixed box.
        mCarRecyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, 0));
        mCarRecyclerView.setLayoutManager(new LinearAutofitLayoutManager(mContext, LinearLayout.VERTICAL, false));

        linearLayout.addView(mCarRecyclerView);
        // This empty adapter only fills the list until setCarseListData attaches a new one with
        // data.
        OwnerCarseListAdapter carseListAdapter = new OwnerCarseListAdapter(mContext);
        mCarRecyclerView.setAdapter(carseListAdapter);
        // With nested scrolling off, the outer NestedScrollView handles all scrolling, so the
        // header rows and both tables move together as one page.
        mCarRecyclerView.setNestedScrollingEnabled(false);
        addPadding(linearLayout);
    }

    /**
     * 初始化房产表
     * @param linearLayout
     */
    public void initHourstListLayout(LinearLayout linearLayout) {
        // Five columns with zero width and equal weights of 1, so each one takes a fifth of the
        // header width.
        TextView houseMessage = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, null, Gravity.CENTER_VERTICAL), "房产信息", Gravity.LEFT|Gravity.CENTER_VERTICAL, 0xff999999);
        TextView livingShape = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, null, Gravity.CENTER_VERTICAL), "居住状态", Gravity.CENTER, 0xff999999);
        TextView inTime = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, null, Gravity.CENTER_VERTICAL), "入住时间", Gravity.CENTER, 0xff999999);
        TextView moveTimeIn = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, null, Gravity.CENTER_VERTICAL), "迁入时间", Gravity.CENTER, 0xff999999);
        TextView moveTimeOut = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, null, Gravity.CENTER_VERTICAL), "迁出时间", Gravity.CENTER, 0xff999999);
        ui.setTextSie(15,houseMessage,livingShape,inTime,moveTimeIn,moveTimeOut);
        View linearList3 = new LinearListBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootBackgroundColor(0xffecf8ff)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .compositeHorizontalList(false, null, houseMessage,
                        livingShape,
                        inTime,
                        moveTimeIn,
                        moveTimeOut)
                .build();

        linearLayout.addView(linearList3);
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xfff3f3f3);
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, 0));
        mRecyclerView.setLayoutManager(new LinearAutofitLayoutManager(mContext, LinearLayout.VERTICAL, false));

        linearLayout.addView(mRecyclerView);
        // As with the car list, this adapter is replaced once setHouseListData runs.
        OwnerHourseListAdapter ownerHourseListAdapter = new OwnerHourseListAdapter(mContext);
        mRecyclerView.setAdapter(ownerHourseListAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        addPadding(linearLayout);
    }


    @Override
    protected void initToolBar(View toolBar) {
        // The TitleBarHolder callback and a direct click listener on titleLeftRL both finish the
        // activity obtained from mContext. The direct listener is set after the holder is built,
        // so it replaces any click listener the holder may have put on that same view.
        TitleBarHolder titleBarHolder = new TitleBarHolder(toolBar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.ownerlower_title));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }
}
