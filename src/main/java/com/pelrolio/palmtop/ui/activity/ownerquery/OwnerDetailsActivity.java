/*
 * Shows one owner's details, using the owner id and type passed in the launching intent. On
 * creation it builds the two candidate fragments, sets up the title bar and fragment manager, and
 * then asks OwnerQueryBiz for the owner's information. The reply does not come back from that
 * call: it arrives on the main thread through the RxBus subscriber tagged
 * "eventTagsCRMGetAllOwnersInfo". That subscriber parses the JSON into PersonalOwnerInfo and
 * places either the individual or the business fragment into the container. The subscriber uses
 * the fragment list and fragment manager, so both are set up in onCreate before the request goes
 * out.
 */
package com.pelrolio.palmtop.ui.activity.ownerquery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.OwnerQueryBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtop.ui.activity.ownerquery.fragment.BusinessOwnerFragment;
import com.pelrolio.palmtop.ui.activity.ownerquery.fragment.IndividualFragment;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.EnterpriseOwnerInfo;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.PersonalOwnerInfo;
import com.pelrolio.palmtoplib.view.hourpick.TwoDatePopupWindow;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/ownerquery/OwnerDetailsActivity")
public class OwnerDetailsActivity extends BaseSwipeBackActivity {
    private FragmentManager mSupportFragmentManager;
    /**
     * Index 0 holds the individual fragment and index 1 the business fragment; the reply handler
     * picks between them by these positions.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private PersonalOwnerInfo mIndividualOwnerInfo;//个人业主详情
    private EnterpriseOwnerInfo mBusinesOwnerInfo;//企业业主详情
    private String mOwnerId;//业主id
    private String mOwnerType;//业主类型
    /**
     * The calendar icon in the title bar shows this popup at the bottom of the screen only when
     * the field is not null.
     */
    TwoDatePopupWindow twoDatePopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_detail);
        // The order matters: the fragments and the fragment manager must exist before initData
        // sends the request whose reply the subscriber handles.
        initFragment();
        initView();
        initData();
    }

    private void initFragment() {
        IndividualFragment individualFragment = new IndividualFragment();
        BusinessOwnerFragment businessOwnerFragment = new BusinessOwnerFragment();
        mFragmentList.add(individualFragment);
        mFragmentList.add(businessOwnerFragment);
    }

    private void initView() {
        initTitleBar();
        mSupportFragmentManager = getSupportFragmentManager();
    }

    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.ownerlower_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //日期选择
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (twoDatePopupWindow != null) {
                    twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
            }
        });
    }

    private void initData() {
        // The owner id and type are read from the extras "ownerId" and "ownerType"; getStringExtra
        // gives null when an extra is absent.
        mOwnerId = getIntent().getStringExtra("ownerId");
        mOwnerType = getIntent().getStringExtra("ownerType");
        OwnerQueryBiz.getAllOwnersInfo(this, mOwnerId, mOwnerType);
        getData();
    }

    private void getData() {
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetAllOwnersInfo")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // Only a result equal to the string "true" is parsed; any other result keeps whatever
            // info an earlier reply left in the field.
            if ("true".equals(responseObj.getResult())) {
                String responseJSON = responseObj.getData();
                if (responseJSON != null) {
                    mIndividualOwnerInfo = JSON.parseObject(
                            responseJSON.toString(),
                            PersonalOwnerInfo.class);
                }

            }
            // Nothing is shown while no owner info has been parsed.
            if (null != mIndividualOwnerInfo) {
                FragmentTransaction fragmentTransaction = mSupportFragmentManager.beginTransaction();
                // An owner type text of "个人" shows the individual fragment, which receives the
                // parsed info as a serializable argument under "mIndividualOwnerInfo". Any other
                // text shows the business fragment without arguments.
                if ("个人".equals(mIndividualOwnerInfo.getOwnerTypeText())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mIndividualOwnerInfo", mIndividualOwnerInfo);
                    IndividualFragment individualFragment = (IndividualFragment) mFragmentList.get(0);
                    individualFragment.setArguments(bundle);
                    fragmentTransaction.replace(R.id.fl_owner_container, individualFragment);
                } else {
                    fragmentTransaction.replace(R.id.fl_owner_container, mFragmentList.get(1));
                }
                fragmentTransaction.commit();
            }
        }
    };


}
