/*
 * Sets up a title bar, a button and a text view, and reads the owner and project ids from the
 * "OwnerId" and "ProjectId" extras. It listens on the same bus tag, "eventTagsCRMGetOwnerOrders",
 * as OwnerWorkOrderActivity. On a successful reply with data, action0 logs the JSON and parses it
 * into a PersonalOwnerInfo. A successful reply without data raises a toast. onCreate runs
 * initView, initData and initEvent in that order, because initEvent uses the button that initView
 * looks up.
 */
package com.pelrolio.palmtop.ui.activity.ownerquery;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.ownerquery.modle.PersonalOwnerInfo;
import com.pelrolio.palmtop.view.hourpick.HourPopupWindow;

import rx.functions.Action1;

/**
 * 业主工单信息界面
 */
@Route(path = "/ownerquery/OwnerWorkOrderActivity1")
public class OwnerWorkOrderActivity1 extends BaseSwipeBackActivity {

    private Button mGetWorkOrderData;

    /**
     * Declared as an HourPopupWindow despite its name. The calendar icon only shows it when the
     * field is non-null.
     */
    private HourPopupWindow twoDatePopupWindow;
    private String mOwnerId;
    private String mProjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_workorder1);

        initView();
        initData();
        initEvent();
    }

    private void initView() {

        initTitleBar();
        mGetWorkOrderData = (Button) findViewById(R.id.btn_get_owner_order_data1);
        //显示查询到的内容
        mShowWorkOrderData = (TextView) findViewById(R.id.tv_show_work_order_data);
    }

    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.owner_work_order));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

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
        // These keys differ in case from the "ownerId" and "projectId" keys that
        // OwnerWorkOrderActivity reads. getStringExtra yields null when a key is missing.
        mOwnerId = getIntent().getStringExtra("OwnerId");
        mProjectId = getIntent().getStringExtra("ProjectId");
    }

    private void initEvent() {
        mGetWorkOrderData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    //接收返回数据
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetOwnerOrders")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            if ("true".equals(responseObj.getResult())) {
                String responseJSON = responseObj.getData();
                //取出所需要数据
                if (responseJSON != null) {
                    System.out.println("OwnerWorkOrderActivity1请求返回的数据是====：" + responseJSON.toString());
                    //数据格式，转实例
                    PersonalOwnerInfo mPersonalOwnerInfo = JSON.parseObject(responseJSON.toString(), PersonalOwnerInfo.class);

                } else {
                    YSToast.showToast(OwnerWorkOrderActivity1.this, "OwnerWorkOrderActivity1请求返回为空！");
                }
            }
        }
    };

    private PersonalOwnerInfo mPersonalOwnerInfo;
    private TextView mShowWorkOrderData;
}
