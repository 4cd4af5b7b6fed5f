/*
 * Builds and fills a screen that shows a business owner's details. The screen has a fixed-height
 * scrolling column of label/value rows, a property table and a vehicle table, plus a title bar
 * that closes the activity. initView creates every view and keeps references to each value
 * TextView and to both RecyclerViews. setEnterpriseOwnerInfoData later stores a PersonalOwnerInfo
 * and pushes it into those views through three binders, so it relies on initView having run first.
 * Each binder checks the stored info for null and shows a toast instead of binding, and each list
 * binder installs a fresh adapter that replaces the empty one created at layout time.
 */
package com.pelrolio.palmtop.ui.activity.ownerquery.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.ownerquery.adpater.OwnerCarseListAdapter;
import com.pelrolio.palmtop.ui.activity.ownerquery.adpater.OwnerHourseListAdapter;
import com.pelrolio.palmtop.ui.activity.ownerquery.modle.PersonalOwnerInfo;
import com.pelrolio.palmtop.utils.LinearAutofitLayoutManager;
import com.pelrolio.palmtop.utils.Util;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * @Describe 企业业主查询
 */
public class EnterPriseOwnerQeuryViewHolder extends BaseViewHolder {

    /**
     * Holds the info last passed to setEnterpriseOwnerInfoData and is read by all three binders,
     * which each check it for null on their own.
     */
    private PersonalOwnerInfo mBusinessOwnerInfo;
    /**
     * Property list, created in initHourstListLayout and given a new adapter by every
     * setHouseListData call; unlike the other views it is public.
     */
    public RecyclerView mRecyclerView;
    private RecyclerView mCarRecyclerView;
    /**
     * Value TextViews for the header rows; each is assigned in initView from its row's R.id.btn
     * view and filled in setHeadData.
     */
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
     * Binds in the order header, properties, vehicles. A null argument reaches each binder, so the
     * same toast appears three times and no view changes. Calling this before initView has run
     * would dereference null view fields.
     */
    public void setEnterpriseOwnerInfoData(PersonalOwnerInfo businessOwnerInfo) {
        mBusinessOwnerInfo = businessOwnerInfo;
        setHeadData();
        setHouseListData();
        setCarseListData();
    }

    /**
     * 绑定头部信息
     */
    private void setHeadData() {
        if (null != mBusinessOwnerInfo) {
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
            if (null != mBusinessOwnerInfo.getPhoneNumbers()) {
                for (PersonalOwnerInfo.PhoneNumbersBean phoneNumber : mBusinessOwnerInfo.getPhoneNumbers()) {
                    // Each default entry overwrites the previous one, so with several defaults the
                    // last wins. With no default, or a null list, mPhone keeps whatever text it
                    // already had, including a number from an earlier bind.
                    if (phoneNumber.getIsdefault()) {
                        mPhone.setText(phoneNumber.getPhone());
                    }
                }
            }
        } else {
            YSToast.showToast(mContext, "企业业主信息为空！");
        }
    }

    /**
     * 绑定房产信息
     */
    private void setHouseListData() {
        if (null != mBusinessOwnerInfo) {
            // Whatever getOwnerHouseInfos returns, null included, goes straight to the adapter
            // without a check here.
            ArrayList<PersonalOwnerInfo.OwnerHouseInfosBean> ownerHouseInfos = mBusinessOwnerInfo.getOwnerHouseInfos();
            // A new adapter is made on every call rather than reusing the one from
            // initHourstListLayout, so rows from an earlier owner leave with the old adapter.
            OwnerHourseListAdapter ownerHourseListAdapter = new OwnerHourseListAdapter(mContext);
            mRecyclerView.setAdapter(ownerHourseListAdapter);
            ownerHourseListAdapter.setPersonalHouseInfo(ownerHouseInfos);
        } else {
            YSToast.showToast(mContext, "企业业主信息为空！");
        }
    }

    private void setCarseListData() {
        if (null != mBusinessOwnerInfo) {
            // Same pattern as setHouseListData, applied to the vehicle list and its adapter.
            ArrayList<PersonalOwnerInfo.CarInfoBean> carInfo = mBusinessOwnerInfo.getCarInfo();
            OwnerCarseListAdapter ownerCarseListAdapter = new OwnerCarseListAdapter(mContext);
            mCarRecyclerView.setAdapter(ownerCarseListAdapter);
            ownerCarseListAdapter.serPersonalCarInfo(carInfo);
        } else {
            YSToast.showToast(mContext, "企业业主信息为空！");
        }
    }

    public EnterPriseOwnerQeuryViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        // -1 by -1 is MATCH_PARENT in both directions, so root fills its parent.
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // Scroll height is Util.getHeightRate with factor 1, minus Util.getWidthRate with 0.1333,
        // minus the status bar height. For example, returns of 1920, 144 and 72 pixels give de =
        // 1704. The fixed height bounds the scroll view so its content scrolls inside it.
        int de = Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext);
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1, de, 0f, null, 0));
        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        // NestedScrollView accepts a single direct child, so every row and both lists are added to
        // base rather than to scrollView.
        scrollView.addView(base);

        //社区
        View mItem1 = getItemFix(ui, "社区", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        // Each row follows the same steps: build it with getItemFix, keep the TextView that
        // castTextView returns for R.id.btn as the value view, add the row, then add a divider
        // with addLine.
        BaseViewHolder.ViewTrans viewTrans = new BaseViewHolder.ViewTrans(mItem1);
        mCommunity = viewTrans.castTextView(R.id.btn);
        base.addView(mItem1);
        addLine(base);
        //房产编号
        View mItem2 = getItemFix(ui, "房产编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        BaseViewHolder.ViewTrans viewTrans1 = new BaseViewHolder.ViewTrans(mItem2);
        mHouseNum = viewTrans1.castTextView(R.id.btn);
        base.addView(mItem2);
        addLine(base);
        //业主类型
        View mItem3 = getItemFix(ui, "业主类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        BaseViewHolder.ViewTrans viewTrans2 = new BaseViewHolder.ViewTrans(mItem3);
        mOwnerType = viewTrans2.castTextView(R.id.btn);
        base.addView(mItem3);
        addLine(base);
        //公司名字
        View mItem4 = getItemFix(ui, "公司名称", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        BaseViewHolder.ViewTrans viewTrans3 = new BaseViewHolder.ViewTrans(mItem4);
        mOwnerName = viewTrans3.castTextView(R.id.btn);
        base.addView(mItem4);
        addLine(base);

        //行业
        View mItem5 = getItemFix(ui, "行业", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        BaseViewHolder.ViewTrans viewTrans4 = new BaseViewHolder.ViewTrans(mItem5);
        mIndustry = viewTrans4.castTextView(R.id.btn);
        base.addView(mItem5);
        addLine(base);

        //成立时间
        View mItem6 = getItemFix(ui, "成立日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        BaseViewHolder.ViewTrans viewTrans5 = new BaseViewHolder.ViewTrans(mItem6);
        mFoundedTime = viewTrans5.castTextView(R.id.btn);
        base.addView(mItem6);
        addLine(base);

        //员工数量
        View mItem7 = getItemFix(ui, "员工数量", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        BaseViewHolder.ViewTrans viewTrans6 = new BaseViewHolder.ViewTrans(mItem7);
        mStaffNumber = viewTrans6.castTextView(R.id.btn);
        base.addView(mItem7);
        addLine(base);


        //关键决策者
        View mItem8 = getItemFix(ui, "关键决策者", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        BaseViewHolder.ViewTrans viewTrans7 = new BaseViewHolder.ViewTrans(mItem8);
        mManagers = viewTrans7.castTextView(R.id.btn);
        base.addView(mItem8);
        addLine(base);

        //服务构成
        View mItem9 = getItemFix(ui, "服务构成", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        BaseViewHolder.ViewTrans viewTrans8 = new BaseViewHolder.ViewTrans(mItem9);
        mServices = viewTrans8.castTextView(R.id.btn);
        base.addView(mItem9);
        addLine(base);

        //固定电话
        View mItem10 = getItemFix(ui, "固定电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        BaseViewHolder.ViewTrans viewTrans9 = new BaseViewHolder.ViewTrans(mItem10);
        mTelephone = viewTrans9.castTextView(R.id.btn);
        base.addView(mItem10);
        addLine(base);

        //手机号
        View mItem11 = getItemFix(ui, "手机号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        BaseViewHolder.ViewTrans viewTrans10 = new BaseViewHolder.ViewTrans(mItem11);
        mPhone = viewTrans10.castTextView(R.id.btn);
        base.addView(mItem11);
        addLine(base);

        //关联房产
        View 关联房产 = getItemFix(ui, "关联房产", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        // This row and the vehicle one below serve as section titles. No value view is kept for
        // them, and addLineMatch replaces addLine beneath them.
        base.addView(关联房产);
        addLineMatch(base);
        //房产列表
        initHourstListLayout(base);

        //车辆信息
        View 车辆信息 = getItemFix(ui, "车辆信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(车辆信息);
        addLineMatch(base);
        //车辆列表
        initCarstListLayout(base);

        // Only root is returned; the fields set above are the sole references that later binding
        // uses.
        return root;
    }

    /**
     * 车辆列表
     */
    private void initCarstListLayout(LinearLayout base) {
        // Weights of 0.7, 0.7 and 1.6 on zero-width views add up to 3.0. The columns therefore
        // take about 23%, 23% and 53% of the row's inner width.
        TextView t1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 0.7f, null, Gravity.CENTER_VERTICAL), "车主", 19, -6710887);
        TextView t3 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 0.7f, null, Gravity.CENTER_VERTICAL), "车牌号", 17, -6710887);
        TextView t4 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1.6f, null, Gravity.CENTER_VERTICAL), "行驶证编号", 17, -6710887);
        ui.setTextSie(15, t1, t3, t4);

        // The header row height uses the same 0.1333 width factor as the scroll height, with equal
        // left and right padding from the 0.037 factor and no vertical padding.
        base.addView(
                new LinearListBuilder(mContext).create()
                        .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                        .setRootBackgroundColor(-1246977)
                        .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))

                        .compositeHorizontalList(false, null, t1, t3, t4)
                        .build()
        );

        mCarRecyclerView = new RecyclerView(mContext);
        mCarRecyclerView.setBackgroundColor(-789517);
        // -1 width matches the parent and -2 height wraps content, so the list grows to hold all
        // its rows inside base.
        mCarRecyclerView.setLayoutParams(ui.gLinearLayoutParams(-1, -2, null, 0));
        mCarRecyclerView.setLayoutManager(new LinearAutofitLayoutManager(mContext, 1, false));
        base.addView(mCarRecyclerView);
        // This empty adapter is a placeholder until setCarseListData installs one that holds data.
        OwnerCarseListAdapter ownerCarseListAdapter = new OwnerCarseListAdapter(mContext);
        mCarRecyclerView.setAdapter(ownerCarseListAdapter);
        // With nested scrolling off, the list does not scroll by itself and the outer
        // NestedScrollView scrolls the whole page.
        mCarRecyclerView.setNestedScrollingEnabled(false);
        addPadding(base);
    }

    /**
     * 房产列表
     */
    public void initHourstListLayout(LinearLayout base) {
        // All five columns have weight 1 on zero width, so each gets a fifth of the inner width,
        // for example 200 pixels of a 1000-pixel row.
        TextView text1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, Gravity.CENTER_VERTICAL), "房产信息", 19, -6710887);
        TextView text2 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, Gravity.CENTER_VERTICAL), "居住状态", 17, -6710887);
        TextView text3 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, Gravity.CENTER_VERTICAL), "入住时间", 17, -6710887);
        TextView text4 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, Gravity.CENTER_VERTICAL), "迁入时间", 17, -6710887);
        TextView text5 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, Gravity.CENTER_VERTICAL), "迁出时间", 17, -6710887);
        ui.setTextSie(15, text1, text2, text3, text4, text5);

        base.addView(
                new LinearListBuilder(mContext).create()
                        .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                        .setRootBackgroundColor(-1246977)
                        .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))

                        .compositeHorizontalList(false, null, text1, text2, text3, text4, text5)
                        .build()
        );

        // Built the same way as the vehicle list. Because initView calls this method first, the
        // property section sits above the vehicle section.
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(-789517);
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(-1, -2, null, 0));
        mRecyclerView.setLayoutManager(new LinearAutofitLayoutManager(mContext, 1, false));
        base.addView(mRecyclerView);
        // This empty placeholder adapter is replaced by setHouseListData.
        OwnerHourseListAdapter ownerHourseListAdapter = new OwnerHourseListAdapter(mContext);
        mRecyclerView.setAdapter(ownerHourseListAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        addPadding(base);
    }

    @Override
    protected void initToolBar(View toolbar) {
        // The Action1 given to TitleBarHolder finishes the activity obtained from
        // castAct(mContext).
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.ownerlower_title));
        // The left title area also finishes the activity, so either path closes the screen.
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }
}
