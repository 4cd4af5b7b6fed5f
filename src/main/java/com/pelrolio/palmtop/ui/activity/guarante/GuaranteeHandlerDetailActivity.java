/*
 * Shows the details of one maintenance work order and lets the user pick photos for it. onCreate
 * sets up the title bar and binds the views, then requests the order through MaintenanceRecordBiz
 * using the stored user id and the intent's workOrderId. The reply comes back over RxBus to the
 * action1 subscriber, whose tag equals the one passed with the request. The subscriber copies the
 * reply into a MaintenanceDetailObject and then onto the text views. The camera button opens
 * SImagePicker for the remaining image slots, and onActivityResult hands the chosen paths to the
 * horizontal image list.
 */
package com.pelrolio.palmtop.ui.activity.guarante;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Param;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.MaintenanceDetailObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.MaintenanceRecordBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;

import java.util.ArrayList;

import rx.functions.Action1;

@Route(path = "/guarantee/GuaranteeHandlerDetailActivity")
public class GuaranteeHandlerDetailActivity extends BaseSwipeBackActivity {
    private RecyclerView imageListRecyclerView;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;

    /**
     * Request code handed to SImagePicker; onActivityResult does not compare against it, so any
     * RESULT_OK result is read as a photo selection.
     */
    public static final int REQUEST_CODE_IMAGE = 0x66;
    private ScrollView mScrollView;
    private TextView tv_project, tv_address, tv_reponsible_man, tv_contact_phone, tv_check_man,
            tv_construction_unit, tv_construction_unit_people, tv_people_phone;
    private PercentLinearLayout pl_construction;
    private MaintenanceDetailObject detailObject;
    /**
     * Marked for router injection, but initData reassigns it from the "workOrderId" intent extra
     * anyway.
     */
    @Param
    private String workOrderId;
    private String useId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guarante_handler);
        // The order matters: initView binds the text views that the RxBus reply writes to, so it
        // runs before initData sends the request.
        initTitleBar();
        initView();
        initData();
    }

    /**
     * 查询工单详情
     */
    private void initData() {
        useId = PreferencesUtils.getFieldStringValue("userId");
        workOrderId = getIntent().getStringExtra("workOrderId");
        // If either id is empty, no request is sent and the details stay blank; only a toast
        // reports it.
        if (!TextUtils.isEmpty(useId) && !TextUtils.isEmpty(workOrderId)) {
            // The last argument is the RxBus tag; it matches the @Subscriber tag on action1, which
            // is how the reply reaches this screen.
            MaintenanceRecordBiz.getDtoByIdNew(this, useId, workOrderId,"eventTagsMaintenanceRecordGetDtoByIdNew");
        } else {
            YSToast.showToast(this, "用户ID或者订单ID为空");
        }
    }
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; if the resource is not
        // found, the id is 0 and the method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    private void initView() {
        //图片列表
        imageListRecyclerView = (RecyclerView) findViewById(R.id.speciality_detail_uploadimage_list_recyclerview);
        // Hidden until photos come back from the picker.
        imageListRecyclerView.setVisibility(View.GONE);
        // One span with horizontal orientation gives a single row of thumbnails that scrolls
        // sideways.
        GridLayoutManager gl = new GridLayoutManager(mActivity, 1, GridLayoutManager.HORIZONTAL, false);
        imageListRecyclerView.setLayoutManager(gl);
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mActivity);
        imageListRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        setView();
        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
        // The height is the Util value for 1f of the height, minus the Util value for 0.266 of the
        // width, minus the status bar; for example, 1920 - 287 - 72 = 1561 px. onActivityResult
        // later scrolls this view to the bottom.
        mScrollView.setLayoutParams(new PercentLinearLayout.LayoutParams(PercentLinearLayout.LayoutParams.MATCH_PARENT,  Util.getHeightRate(mActivity,1f) - Util.getWidthRate(mActivity,0.266f) - getStatusBarHeight()));
    }

    /**
     * 绑定详情页面控件
     */
    private void setView() {
        pl_construction = (PercentLinearLayout) findViewById(R.id.pl_construction);
        tv_project = (TextView) findViewById(R.id.tv_project);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_reponsible_man = (TextView) findViewById(R.id.tv_reponsible_man);
        tv_contact_phone = (TextView) findViewById(R.id.tv_contact_phone);
        tv_check_man = (TextView) findViewById(R.id.tv_check_man);
        tv_construction_unit = (TextView) findViewById(R.id.tv_construction_unit);
        tv_construction_unit_people = (TextView) findViewById(R.id.tv_construction_unit_people);
        tv_people_phone = (TextView) findViewById(R.id.tv_people_phone);
        // Forced visible so that the visibility check in fillData passes and the construction unit
        // fields get filled.
        pl_construction.setVisibility(View.VISIBLE);

    }

    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.maineetance_unit_handler));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free image slots left in the adapter; the toast text states a cap of 10.
                int size = imageListRecyclerViewAdapter.getCanInsertDataSize();//还可以添加的数量
                if (size == 0) {
                    YSToast.showToast(mActivity, "最多只能上传10张图片");
                } else {
                    // maxCount is limited to the free slots, so if 3 remain, at most 3 can be
                    // picked; the result returns with REQUEST_CODE_IMAGE, three thumbnails per
                    // row, and a camera entry.
                    SImagePicker
                            .from(GuaranteeHandlerDetailActivity.this)
                            .maxCount(size)
                            .rowCount(3)
                            .pickMode(1)
                            .showCamera(true)
                            .forResult(REQUEST_CODE_IMAGE);
                }

            }
        });
    }

    /**
     * 选择照片回调结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Selected paths arrive under the "EXTRA_RESULT_SELECTION" key; nothing is shown for
            // an empty list.
            ArrayList<String> photoLists = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (imageListRecyclerViewAdapter != null && photoLists.size() > 0) {
                imageListRecyclerView.setVisibility(View.VISIBLE);
                imageListRecyclerViewAdapter.setDatas(photoLists);
                //跳到列表值底部
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }
    }

    /**
     * Runs on the main thread, so it can update views directly; the tag pairs it with the request
     * made in initData.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMaintenanceRecordGetDtoByIdNew")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            // Only a result string equal to "true", ignoring case, is handled; any other reply
            // leaves the screen unchanged.
            if (znResponseObject.getResult().equalsIgnoreCase("true")) {
                detailObject = new MaintenanceDetailObject();
                // The data string is parsed as one JSON object, and each server key is mapped onto
                // a MaintenanceDetailObject field; for example, MaConUnitName becomes the project
                // name and Follower the check person.
                JSONObject jsonObject = (JSONObject) JSON.parse(znResponseObject.getData());
                detailObject.setPropertyProject(jsonObject.getString("MaConUnitName"));
                detailObject.setMaintenanceAddress(jsonObject.getString("Address"));
                detailObject.setPropertyPeople(jsonObject.getString("Contact"));
                detailObject.setPropertyPhone(jsonObject.getString("AccepterPhone"));
                detailObject.setCheckPeople(jsonObject.getString("Follower"));
                detailObject.setConstructionUnit(jsonObject.getString("OwnerUnitName"));
                detailObject.setAcceptancePeople(jsonObject.getString("ConAccepter"));
                detailObject.setAcceptancePeoplePhone(jsonObject.getString("ConAccepterPhone"));
                fillData(detailObject);
            }
        }
    };

    /**
     * 填充详情数据
     *
     * @param detailObject
     */
    private void fillData(MaintenanceDetailObject detailObject) {
        tv_project.setText(detailObject.getPropertyProject());
        tv_address.setText(detailObject.getMaintenanceAddress());
        tv_reponsible_man.setText(detailObject.getPropertyPeople());
        tv_contact_phone.setText(detailObject.getPropertyPhone());
        tv_check_man.setText(detailObject.getCheckPeople());
        // The construction unit group is written only while its panel is visible, which setView
        // ensures.
        if(pl_construction.getVisibility()==View.VISIBLE){
            tv_construction_unit.setText(detailObject.getConstructionUnit());
            tv_construction_unit_people.setText(detailObject.getAcceptancePeople());
            tv_people_phone.setText(detailObject.getAcceptancePeoplePhone());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
