/*
 * Builds and fills a read-only screen for one personal owner's record. It holds a scrolling column
 * of labelled rows, three tables (houses, cars and family members) and a fixed bottom button that
 * opens the owner's work orders. initView creates every row and RecyclerView and keeps the value
 * TextViews and lists in fields. setPersonalData later copies a PersonalOwnerInfo into those
 * fields, so it depends on initView having run first. The stored owner object is shared with the
 * bottom button's click listener, which reads its owner and project ids. The toolbar only closes
 * the hosting activity.
 */
package com.pelrolio.palmtop.ui.activity.ownerquery.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.ownerquery.adpater.OwnerCarseListAdapter;
import com.pelrolio.palmtop.ui.activity.ownerquery.adpater.OwnerFamilyListAdapter;
import com.pelrolio.palmtop.ui.activity.ownerquery.adpater.OwnerHourseListAdapter;
import com.pelrolio.palmtop.ui.activity.ownerquery.modle.PersonalOwnerInfo;
import com.pelrolio.palmtop.utils.LinearAutofitLayoutManager;
import com.pelrolio.palmtop.utils.Util;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class PersonalOwnerQeuryViewHolder extends BaseViewHolder {

    /**
     * Holds the last non-null owner passed to setPersonalData and stays null until then; the
     * bottom button's listener checks for null before it navigates.
     */
    private PersonalOwnerInfo mPersonalOwnerInfo;

    // 社区名
    private TextView mCommunity;
    // 房产编号
    private TextView mHouseNum;
    // 业主类型
    private TextView mOwnerType;
    // 业主姓名
    private TextView mOwnerName;
    // 性别
    private TextView mGender;
    // 出生日期
    private TextView mBirthDate;
    // 民族
    private TextView mNationality;
    // 婚姻状况
    private TextView mMaritalStatus;
    // 户口所在地
    private TextView mHukouLocation;
    // 证件类型
    private TextView mCredentialsType;
    // 证件号码
    private TextView mCredentialsNo;
    // 业主电话
    private TextView mTelephone;

    /**
     * All three lists are created by the init*ListLayout methods, each with an empty adapter. The
     * set*ListData methods swap in a filled adapter when the owner has entries.
     */
    private RecyclerView mCarRecyclerView,mHouseRecyclerView, mFamilyRecyclerView;

    private String mReplace ="";

    public PersonalOwnerQeuryViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }

    /**
     * 填充布局
     * @param personalOwnerInfo
     */
    public void setPersonalData(PersonalOwnerInfo personalOwnerInfo) {
        // A null owner only shows a toast. The views and any owner stored earlier stay as they
        // were.
        if (personalOwnerInfo != null) {
            mPersonalOwnerInfo = personalOwnerInfo;
            // The header fills before the three lists. Every step reads mPersonalOwnerInfo, so it
            // must be assigned first, and the views it writes to exist only after initView.
            setHeadData();
            setHouseListData();
            setCarseListData();
            setFamilyListData();
        } else {
            YSToast.showToast(mContext, "个人业主信息为空！");
        }
    }

    /**
     * 设置头部信息
     */
    private void setHeadData() {
        mCommunity.setText(mPersonalOwnerInfo.getProjectName());
        mHouseNum.setText(mPersonalOwnerInfo.getHouseNum());
        mOwnerType.setText(mPersonalOwnerInfo.getOwnerTypeText());
        mOwnerName.setText(mPersonalOwnerInfo.getName());
        mGender.setText(mPersonalOwnerInfo.getGenderText());
        mBirthDate.setText(mPersonalOwnerInfo.getBirthdate());
        mNationality.setText(mPersonalOwnerInfo.getNationalityText());
        mMaritalStatus.setText(mPersonalOwnerInfo.getMaritalStatusText());
        mHukouLocation.setText(mPersonalOwnerInfo.getHukouLocation());
        mCredentialsType.setText(mPersonalOwnerInfo.getCredentialsTypeText());
        // Masks the credential number. When the trimmed value is longer than 14 characters, the
        // characters at indexes 10 to 13 become four asterisks. For an 18-character number, the
        // first 10 and last 4 characters stay visible. A number of 14 characters or fewer is shown
        // unchanged.
        String ID =  mPersonalOwnerInfo.getCredentialsNo().trim();
        StringBuffer sb = new StringBuffer(ID);
        if (sb.length() > 14) {
            sb.replace(10, 14, "****");
        }
        String newID = sb.toString();
        mCredentialsNo.setText(newID);

        // Shows the phone of a default entry. Each default entry overwrites the text in list
        // order, so with several defaults the last one is shown. With no default entry, or a null
        // or empty list, the row keeps whatever text it had.
        ArrayList<PersonalOwnerInfo.PhoneNumbersBean> phoneNumbers = mPersonalOwnerInfo.getPhoneNumbers();
        if (phoneNumbers !=null && phoneNumbers.size() >0){
            for (PersonalOwnerInfo.PhoneNumbersBean bean: phoneNumbers) {
                if (bean.getIsdefault()){
                    mTelephone.setText(bean.getPhone());
                }
            }
        }
    }

    /**
     * 设置房产列表数据
     */
    private void setHouseListData() {
        ArrayList<PersonalOwnerInfo.OwnerHouseInfosBean> ownerHouseInfos = mPersonalOwnerInfo.getOwnerHouseInfos();
        // A null or empty house list leaves the adapter the view already holds, which on a first
        // call is the empty one set in initHourstListLayout.
        if (ownerHouseInfos != null && ownerHouseInfos.size() > 0) {
            OwnerHourseListAdapter ownerHourseListAdapter = new OwnerHourseListAdapter(mContext);
            mHouseRecyclerView.setAdapter(ownerHourseListAdapter);
            ownerHourseListAdapter.setPersonalHouseInfo(ownerHouseInfos);
        }
    }

    /**
     * 设置车辆列表数据
     */
    private void setCarseListData() {
        // Follows the same rule as the house list: only a non-empty car list replaces the adapter.
        ArrayList<PersonalOwnerInfo.CarInfoBean> carInfo = mPersonalOwnerInfo.getCarInfo();
        if (carInfo != null && carInfo.size() > 0) {
            OwnerCarseListAdapter ownerCarseListAdapter = new OwnerCarseListAdapter(mContext);
            ownerCarseListAdapter.serPersonalCarInfo(carInfo);
            mCarRecyclerView.setAdapter(ownerCarseListAdapter);
        }
    }

    /**
     * 设置家庭成员列表数据
     */
    private void setFamilyListData() {
        ArrayList<PersonalOwnerInfo.FamilyInfoBean> familyInfo =  mPersonalOwnerInfo.getFamilyInfo();
        // A null or empty family list keeps the current adapter, as in the other two list setters.
        if (familyInfo != null && familyInfo.size() > 0) {
            OwnerFamilyListAdapter ownerFamilyListAdapter = new OwnerFamilyListAdapter(mContext);
            mFamilyRecyclerView.setAdapter(ownerFamilyListAdapter);
            ownerFamilyListAdapter.setFamilyInfo(familyInfo);
        }
    }

    /**
     * Builds the whole view tree. A vertical root holds a NestedScrollView whose content column
     * carries twelve labelled value rows, then the house, car and family table sections. The
     * bottom menu is added to the root below the scroll view, so it is not scrolled. Every
     * TextView and RecyclerView that setPersonalData writes to is created here.
     */
    @Override
    protected View initView() {

        // 全局容器
        LinearLayout base;
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        // -1 is MATCH_PARENT, so the root takes its parent's full width and height.
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

        // 全局容器-内容容器
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // Fixes the scroll area's height to the full height rate minus Util.getWidthRate(0.2666f)
        // and the status bar height. 0.2666 is twice the 0.1333 ratio the bottom menu row uses
        // with UIUtils.getWR, and the bottom menu is placed in the root after this view.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.2666f) - getStatusBarHeight(mContext), 0, null, 0));
        root.addView(scrollView);

        // 内容容器-列表容器,所有的列表均放这里面
        base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);

        // Each row is built from a title and an empty value. The TextView with id btn inside it is
        // kept in a field and filled later by setHeadData. A separator line follows each row.
        View mItem1 = getItemFix(ui, "社区", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        BaseViewHolder.ViewTrans viewTrans = new BaseViewHolder.ViewTrans(mItem1);
        mCommunity = viewTrans.castTextView(R.id.btn);
        base.addView(mItem1);
        addLine(base);

        View mItem2 = getItemFix(ui, "房产编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        BaseViewHolder.ViewTrans viewTrans1 = new BaseViewHolder.ViewTrans(mItem2);
        mHouseNum = viewTrans1.castTextView(R.id.btn);
        base.addView(mItem2);
        addLine(base);

        View mItem3 = getItemFix(ui, "业主类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        BaseViewHolder.ViewTrans viewTrans2 = new BaseViewHolder.ViewTrans(mItem3);
        mOwnerType = viewTrans2.castTextView(R.id.btn);
        base.addView(mItem3);
        addLine(base);

        View mItem4 = getItemFix(ui, "业主姓名", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        BaseViewHolder.ViewTrans viewTrans3 = new BaseViewHolder.ViewTrans(mItem4);
        mOwnerName = viewTrans3.castTextView(R.id.btn);
        base.addView(mItem4);
        addLine(base);

        View mItem5 = getItemFix(ui, "性别", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        BaseViewHolder.ViewTrans viewTrans4 = new BaseViewHolder.ViewTrans(mItem5);
        mGender = viewTrans4.castTextView(R.id.btn);
        base.addView(mItem5);
        addLine(base);

        View mItem6 = getItemFix(ui, "出生日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        BaseViewHolder.ViewTrans viewTrans5 = new BaseViewHolder.ViewTrans(mItem6);
        mBirthDate = viewTrans5.castTextView(R.id.btn);
        base.addView(mItem6);
        addLine(base);

        View mItem7 = getItemFix(ui, "民族", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        BaseViewHolder.ViewTrans viewTrans6 = new BaseViewHolder.ViewTrans(mItem7);
        mNationality = viewTrans6.castTextView(R.id.btn);
        base.addView(mItem7);
        addLine(base);

        View mItem8 = getItemFix(ui, "婚姻状况", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        BaseViewHolder.ViewTrans viewTrans7 = new BaseViewHolder.ViewTrans(mItem8);
        mMaritalStatus = viewTrans7.castTextView(R.id.btn);
        base.addView(mItem8);
        addLine(base);

        View mItem9 = getItemFix(ui, "户口所在地", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        BaseViewHolder.ViewTrans viewTrans8 = new BaseViewHolder.ViewTrans(mItem9);
        mHukouLocation = viewTrans8.castTextView(R.id.btn);
        base.addView(mItem9);
        addLine(base);

        View mItem10 = getItemFix(ui, "证件类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        BaseViewHolder.ViewTrans viewTrans9 = new BaseViewHolder.ViewTrans(mItem10);
        mCredentialsType = viewTrans9.castTextView(R.id.btn);
        base.addView(mItem10);
        addLine(base);

        View mItem11 = getItemFix(ui, "证件号码", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        BaseViewHolder.ViewTrans viewTrans10 = new BaseViewHolder.ViewTrans(mItem11);
        mCredentialsNo = viewTrans10.castTextView(R.id.btn);
        base.addView(mItem11);
        addLine(base);

        View mItem12 = getItemFix(ui, "业主电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        BaseViewHolder.ViewTrans viewTrans11 = new BaseViewHolder.ViewTrans(mItem12);
        mTelephone = viewTrans11.castTextView(R.id.btn);
        base.addView(mItem12);
        addLine(base);

        // The three table sections follow one pattern: a title row, a full-width line, a tinted
        // header row, the RecyclerView and padding. Their order here sets the order on screen.
        base.addView(getItemFix(ui, "关联房产", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false));
        addLineMatch(base);
        initHourstListLayout(base);

        base.addView(getItemFix(ui, "车辆信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false));
        addLineMatch(base);
        initCarstListLayout(base);

        base.addView(getItemFix(ui, "家庭成员", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false));

        addLineMatch(base);
        initFamiliestListLayout(base);

        // 全局-底部容器（固定）按钮。
        gBottomMenu(root);
        return root;
    }

    /**
     * Builds the family table. Its six header cells have width 0 and weight 1, so each takes one
     * sixth of the row and lines up with the list below.
     */
    private void initFamiliestListLayout(LinearLayout base) {
        // 表头
        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, Gravity.CENTER_VERTICAL), "姓名", 19, 0xff999999);
        TextView textView1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, Gravity.CENTER_VERTICAL), "性别", 17, 0xff999999);
        TextView textView2 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, Gravity.CENTER_VERTICAL), "与户主关系", 17, 0xff999999);
        TextView textView3 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, Gravity.CENTER_VERTICAL), "电话", 17, 0xff999999);
        TextView textView4 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, Gravity.CENTER_VERTICAL), "证件类型", 17, 0xff999999);
        TextView textView5 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, Gravity.CENTER_VERTICAL), "证件号码", 17, 0xff999999);
        ui.setTextSie(15, textView, textView1, textView2, textView3, textView4, textView5);
        LinearListBuilder headTitleLinearListBuilder = new LinearListBuilder(mContext);
        // The header row is full width, with height UIUtils.getWR(0.1333f), background 0xffecf8ff
        // and equal left and right padding of getWR(0.037f). The car and house headers use the
        // same values, so the three tables look alike.
        View headTitleBuilder = headTitleLinearListBuilder.create().setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootBackgroundColor(0xffecf8ff)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .compositeHorizontalList(false, null, textView, textView1, textView2, textView3, textView4, textView5)
                .build();
        base.addView(headTitleBuilder);

        mFamilyRecyclerView = new RecyclerView(mContext);
        mFamilyRecyclerView.setBackgroundColor(0xfff3f3f3);
        // -1 width and -2 height give full width and WRAP_CONTENT height, so the list grows with
        // its rows inside the content column.
        mFamilyRecyclerView.setLayoutParams(ui.gLinearLayoutParams(-1, -2, null, 0));
        LinearAutofitLayoutManager linearAutofitLayoutManager2 = new LinearAutofitLayoutManager(mContext, 1, false);
        mFamilyRecyclerView.setLayoutManager(linearAutofitLayoutManager2);

        base.addView(mFamilyRecyclerView);
        // Starts with an empty adapter, so the table shows only its header until setFamilyListData
        // supplies entries.
        mFamilyRecyclerView.setAdapter(new OwnerFamilyListAdapter(mContext));
        // Turns off the list's own nested scrolling so that scroll gestures are handled by the
        // surrounding NestedScrollView.
        mFamilyRecyclerView.setNestedScrollingEnabled(false);
        addPadding(base);
    }

    /**
     * Builds the car table. Header weights 0.7, 0.7 and 1.6 add up to 3. The owner and plate
     * columns each get about 23% of the row, and the licence number column about 53%.
     */
    private void initCarstListLayout(LinearLayout base) {
        // 表头
        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 0.7f, null, Gravity.CENTER_VERTICAL), "车主", 19, 0xff999999);
        TextView textView1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 0.7f, null, Gravity.CENTER_VERTICAL), "车牌号", 17, 0xff999999);
        TextView textView2 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1.6f, null, Gravity.CENTER_VERTICAL), "行驶证编号", 17, 0xff999999);
        ui.setTextSie(15, textView, textView1, textView2);
        LinearListBuilder headTitleLinearListBuilder = new LinearListBuilder(mContext);
        View headTitleBuilder = headTitleLinearListBuilder.create().setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootBackgroundColor(0xffecf8ff)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .compositeHorizontalList(false, null, textView, textView1, textView2)
                .build();
        base.addView(headTitleBuilder);

        // 列表
        mCarRecyclerView = new RecyclerView(mContext);
        mCarRecyclerView.setBackgroundColor(0xfff3f3f3);
        mCarRecyclerView.setLayoutParams(ui.gLinearLayoutParams(-1, -2, null, 0));
        LinearAutofitLayoutManager linearAutofitLayoutManager1 = new LinearAutofitLayoutManager(mContext, 1, false);
        mCarRecyclerView.setLayoutManager(linearAutofitLayoutManager1);

        base.addView(mCarRecyclerView);
        // The empty adapter is replaced by setCarseListData when the owner has cars.
        mCarRecyclerView.setAdapter(new OwnerCarseListAdapter(mContext));
        mCarRecyclerView.setNestedScrollingEnabled(false);
        addPadding(base);
    }

    /**
     * Builds the house table. Its five header cells have weight 1 each, so every column gets one
     * fifth of the row.
     */
    private void initHourstListLayout(LinearLayout base) {
        // 表头
        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, Gravity.CENTER_VERTICAL), "房产信息", 19, 0xff999999);
        TextView textView1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, Gravity.CENTER_VERTICAL), "居住状态", 17, 0xff999999);
        TextView textView2 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, Gravity.CENTER_VERTICAL), "入住时间", 17, 0xff999999);
        TextView textView3 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, Gravity.CENTER_VERTICAL), "迁入时间", 17, 0xff999999);
        TextView textView4 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, Gravity.CENTER_VERTICAL), "迁出时间", 17, 0xff999999);
        ui.setTextSie(15, textView, textView1, textView2, textView3, textView4);
        LinearListBuilder headTitleLinearListBuilder = new LinearListBuilder(mContext);
        View headTitleBuilder = headTitleLinearListBuilder.create().setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootBackgroundColor(0xffecf8ff)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .compositeHorizontalList(false, null, textView, textView1, textView2, textView3, textView4)
                .build();
        base.addView(headTitleBuilder);

        // 房产列表
        mHouseRecyclerView = new RecyclerView(mContext);
        mHouseRecyclerView.setBackgroundColor(0xfff3f3f3);
        mHouseRecyclerView.setLayoutParams(ui.gLinearLayoutParams(-1, -2, null, 0));
        LinearAutofitLayoutManager linearAutofitLayoutManager = new LinearAutofitLayoutManager(mContext, 1, false);
        mHouseRecyclerView.setLayoutManager(linearAutofitLayoutManager);

        base.addView(mHouseRecyclerView);
        // The empty adapter is replaced by setHouseListData when the owner has houses.
        mHouseRecyclerView.setAdapter(new OwnerHourseListAdapter(mContext));
        mHouseRecyclerView.setNestedScrollingEnabled(false);
        addPadding(base);
    }

    /**
     * Adds a thin light-gray line, getWR(0.0018f) high, to the root, followed by a single
     * full-width menu row getWR(0.1333f) high. Both sit outside the scroll view, so they stay
     * fixed at the bottom.
     */
    private void gBottomMenu(LinearLayout root) {

        //菜单
        LinearLayout piece3 = getMenuItem("查看业主工单", 0, 0);

        View m4 = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece3)
                .build();
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        root.addView(m4);

        m4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener can fire before any owner has been stored, so a null owner makes
                // the click do nothing. Otherwise the click routes to
                // /ownerquery/OwnerWorkOrderActivity with the owner's ownerId and projectId as
                // string extras.
                if (mPersonalOwnerInfo == null) {
                    return;
                }
                // 查看业主工单列表
                ARouter.getInstance().build("/ownerquery/OwnerWorkOrderActivity")
                        .withString("ownerId",mPersonalOwnerInfo.getOwnerId())
                        .withString("projectId", mPersonalOwnerInfo.getProjectId()).navigation();
            }
        });
    }

    /**
     * Treats 0 as "use the default" for both colours: a bg of 0 becomes 0xff56bbed, and a textC of
     * 0 becomes Color.WHITE. The call getMenuItem("查看业主工单", 0, 0) therefore gets both defaults,
     * and a colour whose int value is 0 cannot be chosen. The piece takes weight 1 of its row at
     * full height, with the label centred vertically.
     */
    @NonNull
    private LinearLayout getMenuItem(String text, int bg, int textC) {
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, bg == 0 ? 0xff56bbed : bg, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1.0f, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f, null, Gravity.CENTER), text, 17, textC == 0 ? Color.WHITE : textC);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        return piece3;
    }

    /**
     * Both the title bar's action and a click on its left area finish the hosting activity. The
     * title text comes from R.string.ownerlower_title.
     */
    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.ownerlower_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }
}
