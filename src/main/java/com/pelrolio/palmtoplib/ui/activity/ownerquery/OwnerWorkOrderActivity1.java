/*
 * Shows a title bar and a button for fetching an owner's work orders, and subscribes to the same
 * owner-orders tag as OwnerWorkOrderActivity. The subscriber parses the data of a successful
 * response as a PersonalOwnerInfo and shows a toast when the data is null. onCreate runs initView,
 * initData and initEvent in that order, and initEvent needs the button that initView finds.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.PersonalOwnerInfo;
import com.pelrolio.palmtoplib.view.hourpick.HourPopupWindow;

import rx.functions.Action1;

public class OwnerWorkOrderActivity1 extends BaseSwipeBackActivity {

    private HourPopupWindow twoDatePopupWindow;
    private Button mGetWorkOrderData ;
    private PersonalOwnerInfo mPersonalOwnerInfo ;
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetOwnerOrders")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            // Calling equals on the "true" literal means a null result counts as a failure; failed
            // results pass without any message.
            if ("true".equals(responseObject.getResult())){
                String resultDataStr = responseObject.getData();
                if (resultDataStr!=null){
                    System.out.println("OwnerWorkOrderActivity1请求返回的数据是====："+resultDataStr.toString());
                    PersonalOwnerInfo personalOwnerInfo = JSON.parseObject(resultDataStr.toString(), PersonalOwnerInfo.class);

                } else {
                    YSToast.showToast(OwnerWorkOrderActivity1.this,"OwnerWorkOrderActivity1请求返回为空！");
                }


            }

        }
    };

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
        mGetWorkOrderData = (Button) findViewById(
            R.id.btn_get_owner_order_data1);
        TextView showWorkOrderData =
            (TextView) findViewById(R.id.tv_show_work_order_data);
    }
    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.owner_work_order));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hour picker is shown only once one has been assigned; otherwise the tap does
                // nothing.
                if (twoDatePopupWindow != null) {
                    twoDatePopupWindow.showAtLocation(
                        v, Gravity.BOTTOM, 0, 0);
                }
            }
        });
    }

    private void initData() {
        // These keys are "OwnerId" and "ProjectId", capitalised unlike the "ownerId" and
        // "projectId" read by OwnerWorkOrderActivity; a missing extra yields null.
        String mOwnerID = getIntent().getStringExtra("OwnerId");
        String mProjectId = getIntent().getStringExtra("ProjectId");
    }

    private void initEvent() {
        // Must follow initView, which assigns mGetWorkOrderData; before that the field is null.
        mGetWorkOrderData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }
}
