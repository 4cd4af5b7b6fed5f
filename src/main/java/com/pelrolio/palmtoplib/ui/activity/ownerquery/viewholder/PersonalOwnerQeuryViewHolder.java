/*
 * Builds and fills a read-only detail screen for one personal owner: a scrollable column of
 * labelled value rows, three tables (houses, cars, family members), and a fixed bottom button that
 * opens that owner's work orders. initView creates every view and keeps the value TextViews and
 * the three RecyclerViews in fields. setPersonalData later stores a PersonalOwnerInfo and copies
 * it into those fields, so it depends on initView having run first. The stored info is shared with
 * the bottom button's click handler, which reads the owner and project ids from it. Both back
 * actions in the title bar finish the hosting activity.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.adpater.OwnerCarseListAdapter;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.adpater.OwnerFamilyListAdapter;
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
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * 文件描述:业主查询-个人业主详情
 */

public class PersonalOwnerQeuryViewHolder extends BaseViewHolder {

    /**
     * Value cells of the header section. Each is the R.id.btn view of a row built in initView, and
     * setHeadData writes its text; they stay null until initView has run.
     */
    private TextView mCommunity;
    private TextView mHouseNum;
    private TextView mOwnerType;
    private TextView mOwnerName;
    private TextView mGender;
    private TextView mBirthDate;
    private TextView mNationality;
    private TextView mMaritalStatus;
    private TextView mHukouLocation;
    private TextView mCredentialsType;
    private TextView mCredentialsNo;
    private TextView mTelephone;
    /**
     * The three tables. The init*ListLayout methods create them with empty adapters, and the
     * set*ListData methods replace those adapters once data arrives.
     */
    private RecyclerView mHouseRecyclerView;
    private RecyclerView mCarRecyclerView;
    private RecyclerView mFamilyRecyclerView;
    private String mReplace = "";
    /**
     * Assigned only when setPersonalData gets a non-null argument. The fill helpers and the
     * work-order button both read it, and the button checks for null because it can be pressed
     * before any data is set.
     */
    private PersonalOwnerInfo mPersonalOwnerInfo;

    public PersonalOwnerQeuryViewHolder(Context context, IBaseViewImpl iBaseViewImpl) {
        super(context, iBaseViewImpl);
    }

    /**
     * Sets the title text and wires two close paths: the Action1 given to TitleBarHolder and a
     * click listener set directly on titleLeftRL. Both call finish on the activity that castAct
     * derives from mContext.
     */
    @Override
    protected void initToolBar(View rootView) {
        // 标题栏文字赋值
        TitleBarHolder titleBarHolder = new TitleBarHolder(rootView, new Action1() {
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

    /**
     * Entry point for showing an owner. On null input it shows a toast and returns without
     * touching the stored info or any view, so whatever was shown before stays on screen. The
     * field is assigned before the four helpers run because each helper reads mPersonalOwnerInfo
     * rather than taking a parameter; they then fill the header rows, houses, cars and family in
     * that order.
     */
    public void setPersonalData(PersonalOwnerInfo personalOwnerInfo) {
        if (null != personalOwnerInfo) {
            mPersonalOwnerInfo = personalOwnerInfo;
        } else {
            YSToast.showToast(mContext, "个人业主信息为空！");
            return;
        }
        //分别设置数据
        //头部
        setHeadData();
        //房产信息
        setHouseListData();
        //车主信息
        setCarseListData();
        //家庭成员
        setFamilyListData();
    }

    /**
     * Copies the owner's text fields straight into the header cells. The credentials number needs
     * extra handling: it is trimmed and partly masked, so getCredentialsNo must return non-null
     * here because trim is called on it.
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
        //身份证号码除去前后的空格！
        String credentialsNo = mPersonalOwnerInfo.getCredentialsNo().trim();
        StringBuilder stringBuilder = new StringBuilder(credentialsNo);
        //中间四位打码
        if (stringBuilder.length() > 14){
            // Runs only for trimmed numbers of at least 15 characters. It overwrites the four
            // characters at indexes 10 to 13 with asterisks, so an 18-character value
            // ABCDEFGHIJKLMNOPQR becomes ABCDEFGHIJ****OPQR. A 14-character value is shown
            // unmasked.
            stringBuilder.replace( 10, 14, "****" );
        }
        String endtrim = stringBuilder.toString();
        mCredentialsNo.setText(endtrim);
        //电话
        ArrayList<PersonalOwnerInfo.PhoneNumbersBean> phoneNumbers = mPersonalOwnerInfo.getPhoneNumbers();
        // Shows the phone entry flagged as default. If several entries carry the flag, the last
        // one in list order wins. If none does, or the list is null or empty, mTelephone keeps its
        // previous text.
        if (null != phoneNumbers && phoneNumbers.size() > 0) {
            for (PersonalOwnerInfo.PhoneNumbersBean phoneNumber : phoneNumbers) {
                if (phoneNumber.getIsdefault()) {
                    mTelephone.setText(phoneNumber.getPhone());
                }
            }
        }
    }

    /**
     * A non-empty list gets a fresh adapter that replaces the empty one from initHourstListLayout.
     * The adapter is attached before its data is set; the car table does the reverse, and both
     * orders end with the list shown. A null or empty list keeps the old adapter, so earlier rows
     * remain.
     */
    private void setHouseListData() {
        //房产信息
        ArrayList<PersonalOwnerInfo.OwnerHouseInfosBean> ownerHouseInfos = mPersonalOwnerInfo.getOwnerHouseInfos();
        if (null != ownerHouseInfos && ownerHouseInfos.size() > 0) {
            OwnerHourseListAdapter hourseListAdapter = new OwnerHourseListAdapter(mContext);
            // 设置
            mHouseRecyclerView.setAdapter(hourseListAdapter);
            hourseListAdapter.setPersonalHouseInfo(ownerHouseInfos);
        }
    }

    /**
     * Same pattern as the house table. Data goes in through serPersonalCarInfo before the adapter
     * is attached, and nothing changes when the car list is null or empty.
     */
    private void setCarseListData() {
        //车主信息
        ArrayList<PersonalOwnerInfo.CarInfoBean> carInfo = mPersonalOwnerInfo.getCarInfo();
        if (null != carInfo && carInfo.size() > 0) {
            OwnerCarseListAdapter carseListAdapter = new OwnerCarseListAdapter(mContext);
            carseListAdapter.serPersonalCarInfo(carInfo);
            mCarRecyclerView.setAdapter(carseListAdapter);
        }
    }

    /**
     * Same pattern again: a new OwnerFamilyListAdapter replaces the empty one only when the family
     * list has at least one entry.
     */
    private void setFamilyListData() {
        //家庭成员
        ArrayList<PersonalOwnerInfo.FamilyInfoBean> familyInfo = mPersonalOwnerInfo.getFamilyInfo();
        if (null != familyInfo && familyInfo.size() > 0) {
            OwnerFamilyListAdapter familyListAdapter = new OwnerFamilyListAdapter(mContext);
            mFamilyRecyclerView.setAdapter(familyListAdapter);
            familyListAdapter.setFamilyInfo(familyInfo);
        }
    }

    /**
     * Builds the root vertical layout in two parts. The top is a fixed-height NestedScrollView
     * holding every row and table, and the bottom is the work-order button added by gBottomMenu.
     * The value TextViews and RecyclerViews are captured into fields along the way.
     */
    @Override
    protected View initView() {
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //可滑动的view
        NestedScrollView mScrolLView = new NestedScrollView(mContext);
        //包含一个linear窗体
        LinearLayout linearLayout2 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        int width = Util.getWidthRate(mContext, 0.2666f);
        int heightRate = Util.getHeightRate(mContext, 1f);
        // Fixed height for the scroll view: the getHeightRate value at 1f, minus the getWidthRate
        // value at 0.2666f, minus the status bar height. For example, 1920 minus 288 minus 72
        // gives 1560, and the rest of the root is left for the bottom button.
        int bottomHeight = heightRate - width - getStatusBarHeight(mContext);
        ui.setParams(mScrolLView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomHeight, 0f, null, 0));
        linearLayout.addView(mScrolLView);

        // A NestedScrollView holds a single child, so every row goes into linearLayout2 rather
        // than into the scroll view itself.
        mScrolLView.addView(linearLayout2);
        //基础信息收缩列表
        View basiceInfopop = getItemFix(ui, "社区", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mCommunity = new ViewTrans(basiceInfopop).castTextView(R.id.btn);
        linearLayout2.addView(basiceInfopop);
        addLine(linearLayout2);
        //基础信息收缩列表
        View roomCodepop = getItemFix(ui, "房产编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mHouseNum = new ViewTrans(roomCodepop).castTextView(R.id.btn);
        linearLayout2.addView(roomCodepop);
        addLine(linearLayout2);
        //基础信息收缩列表
        View houseIdpop = getItemFix(ui, "业主类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mOwnerType = new ViewTrans(houseIdpop).castTextView(R.id.btn);
        linearLayout2.addView(houseIdpop);
        addLine(linearLayout2);
        //基础信息收缩列表
        View ownerNamepop = getItemFix(ui, "业主姓名", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mOwnerName = new ViewTrans(ownerNamepop).castTextView(R.id.btn);
        linearLayout2.addView(ownerNamepop);
        addLine(linearLayout2);
        //基础信息收缩列表
        View sexPop = getItemFix(ui, "性别", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mGender = new ViewTrans(sexPop).castTextView(R.id.btn);
        linearLayout2.addView(sexPop);
        addLine(linearLayout2);
        //基础信息收缩列表
        View birthDatePop = getItemFix(ui, "出生日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mBirthDate = new ViewTrans(birthDatePop).castTextView(R.id.btn);
        linearLayout2.addView(birthDatePop);
        addLine(linearLayout2);
        //基础信息收缩列表
        View nationalityPop = getItemFix(ui, "民族", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mNationality = new ViewTrans(nationalityPop).castTextView(R.id.btn);
        linearLayout2.addView(nationalityPop);
        addLine(linearLayout2);
        //基础信息收缩列表
        View maritalStatusPop = getItemFix(ui, "婚姻状况", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mMaritalStatus = new ViewTrans(maritalStatusPop).castTextView(R.id.btn);
        linearLayout2.addView(maritalStatusPop);
        addLine(linearLayout2);
        //基础信息收缩列表
        View hukouLocationPop = getItemFix(ui, "户口所在地", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mHukouLocation = new ViewTrans(hukouLocationPop).castTextView(R.id.btn);
        linearLayout2.addView(hukouLocationPop);
        addLine(linearLayout2);
        //基础信息收缩列表
        View credentialsTypePop = getItemFix(ui, "证件类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mCredentialsType = new ViewTrans(credentialsTypePop).castTextView(R.id.btn);
        linearLayout2.addView(credentialsTypePop);
        addLine(linearLayout2);
        //基础信息收缩列表
        View credentialsNoPop = getItemFix(ui, "证件号码", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mCredentialsNo = new ViewTrans(credentialsNoPop).castTextView(R.id.btn);
        linearLayout2.addView(credentialsNoPop);
        addLine(linearLayout2);
        //基础信息收缩列表
        View telephonePop = getItemFix(ui, "业主电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mTelephone = new ViewTrans(telephonePop).castTextView(R.id.btn);
        linearLayout2.addView(telephonePop);
        addLine(linearLayout2);
        //房产信息收缩列表
        View roomInfoPop = getItemFix(ui, "关联房产", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout2.addView(roomInfoPop);
        addLineMatch(linearLayout2);
        //房产信息列表
        initHourstListLayout(linearLayout2);
        //车辆信息收缩列表
        View carInfoPop = getItemFix(ui, "车辆信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout2.addView(carInfoPop);
        addLineMatch(linearLayout2);
        //车辆信息列表
        initCarstListLayout(linearLayout2);
        //家庭成员收缩列表
        View familyMembersPop = getItemFix(ui, "家庭成员", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout2.addView(familyMembersPop);
        addLineMatch(linearLayout2);
        //业主家庭成员列表
        initFamiliestListLayout(linearLayout2);
        //最底下的动作按钮
        gBottomMenu(linearLayout);

        return linearLayout;
    }

    /**
     * 家庭成员列表
     */
    private void initFamiliestListLayout(LinearLayout linearLayout2) {
        //需要初始化recycler
        TextView tdName = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f, null, Gravity.CENTER_VERTICAL), "姓名", Gravity.LEFT | Gravity.CENTER_VERTICAL, 0xff999999);
        TextView tdSex = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f, null, Gravity.CENTER_VERTICAL), "性别", Gravity.CENTER, 0xff999999);
        TextView tdRelation = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f, null, Gravity.CENTER_VERTICAL), "与户主关系", Gravity.CENTER, 0xff999999);
        TextView tdPhone = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f, null, Gravity.CENTER_VERTICAL), "电话", Gravity.CENTER, 0xff999999);
        TextView tdCredentialsType = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f, null, Gravity.CENTER_VERTICAL), "证件类型", Gravity.CENTER, 0xff999999);
        TextView tdCardNumber = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f, null, Gravity.CENTER_VERTICAL), "证件号码", Gravity.CENTER, 0xff999999);
        ui.setTextSie(15, tdName, tdSex, tdRelation, tdPhone, tdCredentialsType, tdCardNumber);
        // Header strip height is the getWR value at 0.1333f, with left and right padding of the
        // getWR value at 0.037f. The car and house headers use the same sizes so all three strips
        // match.
        View roomListTitle = new LinearListBuilder(mContext).create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootBackgroundColor(0xffecf8ff)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .compositeHorizontalList(false, null, tdName, tdSex, tdRelation, tdPhone, tdCredentialsType, tdCardNumber).build();
        linearLayout2.addView(roomListTitle);
        //家庭列表
        mFamilyRecyclerView = new RecyclerView(mContext);
        mFamilyRecyclerView.setBackgroundColor(0xfff3f3f3);
        mFamilyRecyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, 0));
        mFamilyRecyclerView.setLayoutManager(new LinearAutofitLayoutManager(mContext, RecyclerView.VERTICAL, false));
        linearLayout2.addView(mFamilyRecyclerView);
        OwnerFamilyListAdapter familyListAdapter = new OwnerFamilyListAdapter(mContext);
        mFamilyRecyclerView.setAdapter(familyListAdapter);
        mFamilyRecyclerView.setNestedScrollingEnabled(false);
        //底部加入空行
        addPadding(linearLayout2);
    }

    /**
     * 功能描述 :车辆信息列表头
     */
    private void initCarstListLayout(LinearLayout linearLayout2) {
        //需要初始化recycler
        TextView tdMaster = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f, null, Gravity.CENTER_VERTICAL), "车主", Gravity.LEFT | Gravity.CENTER_VERTICAL, 0xff999999);
        TextView tdRoomNumber = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f, null, Gravity.CENTER_VERTICAL), "车牌号", Gravity.CENTER, 0xff999999);
        TextView tdNumber = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.6f, null, Gravity.CENTER_VERTICAL), "行驶证编号", Gravity.CENTER, 0xff999999);
        ui.setTextSie(15, tdMaster, tdRoomNumber, tdNumber);
        View roomListTitle = new LinearListBuilder(mContext).create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootBackgroundColor(0xffecf8ff)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .compositeHorizontalList(false, null, tdMaster, tdRoomNumber, tdNumber).build();
        linearLayout2.addView(roomListTitle);

        //车辆信息列表
        mCarRecyclerView = new RecyclerView(mContext);
        mCarRecyclerView.setBackgroundColor(0xfff3f3f3);
        mCarRecyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, 0));
        mCarRecyclerView.setLayoutManager(new LinearAutofitLayoutManager(mContext, RecyclerView.VERTICAL, false));
        linearLayout2.addView(mCarRecyclerView);
        //设置适配器
        OwnerCarseListAdapter carseListAdapter = new OwnerCarseListAdapter(mContext);
        mCarRecyclerView.setAdapter(carseListAdapter);
        mCarRecyclerView.setNestedScrollingEnabled(false);
        //底部加入空行
        addPadding(linearLayout2);
    }

    /**
     * 功能描述 :房产信息列表初始化
     */
    private void initHourstListLayout(LinearLayout linearLayout2) {
        //需要初始化recycler
        TextView tdHouseInfo = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f, null, Gravity.CENTER_VERTICAL), "房产信息", Gravity.LEFT | Gravity.CENTER_VERTICAL, 0xff999999);
        TextView tdRoomStatus = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f, null, Gravity.CENTER_VERTICAL), "居住状态", Gravity.CENTER, 0xff999999);
        TextView tdCheckInTime = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f, null, Gravity.CENTER_VERTICAL), "入住时间", Gravity.CENTER, 0xff999999);
        TextView tdEnterTime = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f, null, Gravity.CENTER_VERTICAL), "迁入时间", Gravity.CENTER, 0xff999999);
        TextView tdMovedTime = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f, null, Gravity.CENTER_VERTICAL), "迁出时间", Gravity.CENTER, 0xff999999);
        ui.setTextSie(15, tdHouseInfo, tdRoomStatus, tdCheckInTime, tdEnterTime, tdMovedTime);
        View roomListTitle = new LinearListBuilder(mContext).create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootBackgroundColor(0xffecf8ff)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .compositeHorizontalList(false, null, tdHouseInfo, tdRoomStatus, tdCheckInTime, tdEnterTime, tdMovedTime).build();
        linearLayout2.addView(roomListTitle);

        //房间列表
        mHouseRecyclerView = new RecyclerView(mContext);
        mHouseRecyclerView.setBackgroundColor(0xfff3f3f3);
        mHouseRecyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, 0));
        mHouseRecyclerView.setLayoutManager(new LinearAutofitLayoutManager(mContext, RecyclerView.VERTICAL, false));
        linearLayout2.addView(mHouseRecyclerView);
        //设置适配器
        OwnerHourseListAdapter hourseListAdapter = new OwnerHourseListAdapter(mContext);
        mHouseRecyclerView.setAdapter(hourseListAdapter);
        mHouseRecyclerView.setNestedScrollingEnabled(false);
        //底部加入空行
        addPadding(linearLayout2);
    }

    /**
     * 功能描述 : 动作按钮
     */
    private void gBottomMenu(LinearLayout linearLayout) {

        LinearLayout skipFloor = getMenuItem("查看业主工单", 0, 0);

        View commitResult = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(skipFloor)
                .build();

        linearLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), null),0xffcccccc));
        linearLayout.addView(commitResult);

        commitResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids come from mPersonalOwnerInfo, which is set only by a successful
                // setPersonalData call. Until then the button does nothing.
                if (mPersonalOwnerInfo == null) {
                    return;
                }
                // Opens the work-order screen through ARouter. The two extras are passed under the
                // keys ownerId and projectId, so the receiving activity must read exactly those
                // names.
                ARouter.getInstance().build("/ownerquery/OwnerWorkOrderActivity")
                        .withString("ownerId",mPersonalOwnerInfo.getOwnerId())
                        .withString("projectId",mPersonalOwnerInfo.getProjectId())
                        .navigation();
            }
        });
    }

    /**
     * Builds a colored button cell that takes an equal weight share of its row. A rightText of 0
     * becomes 0xff56bbed, passed as the third argument to gLinearLayout, and a colorId of 0
     * becomes 0xffffffff, passed in the same gTextView slot where the table headers pass
     * 0xff999999. The only call passes 0 for both, so it gets both defaults.
     */
    private LinearLayout getMenuItem(String leftTitle, int rightText, int colorId) {
        LinearLayout ll = ui.gLinearLayout(mContext, CommonUI.VERTICAL, rightText == 0 ? 0xff56bbed : rightText, Gravity.CENTER_VERTICAL);
        ui.setParams(ll, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, null, Gravity.LEFT));

        TextView tempView = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0f, null, Gravity.CENTER), leftTitle,
                Gravity.CENTER, colorId == 0 ? 0xffffffff : colorId);
        ui.setTextSie(15, tempView);
        ll.addView(tempView);

        return ll;
    }
}
