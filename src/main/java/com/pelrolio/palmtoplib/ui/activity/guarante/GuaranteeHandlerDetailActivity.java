/*
 * Shows one maintenance work order and lets the user pick photos for it. onCreate binds the title
 * bar and views, then asks MaintenanceRecordBiz for the order using the stored userId and the
 * intent's workOrderId. The reply arrives on the main thread through the RxBus-tagged action1,
 * which parses it into a MaintenanceDetailObject that fillData writes into the text views. The
 * title bar's camera button opens SImagePicker limited to the adapter's free slots, and
 * onActivityResult puts the chosen paths into the horizontal image list.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.MaintenanceDetailObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.MaintenanceRecordBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;

import java.util.ArrayList;

import rx.functions.Action1;

public class GuaranteeHandlerDetailActivity extends BaseSwipeBackActivity {
    /**
     * Request code handed to the picker's forResult call.
     */
    public static final int REQUEST_CODE_IMAGE = 102;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    private RecyclerView imageListRecyclerView;
    private ScrollView mScrollView;
    private PercentLinearLayout pl_construction;

    private TextView tv_project;
    private TextView tv_address;
    private TextView tv_reponsible_man;
    private TextView tv_contact_phone;
    private TextView tv_check_man;
    private TextView tv_construction_unit;
    private TextView tv_construction_unit_people;
    private TextView tv_people_phone;

    /**
     * The tag must match the event tag passed to getDtoByIdNew in initData, or this handler is not
     * called; MAIN mode lets it update views directly.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMaintenanceRecordGetDtoByIdNew")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject o) {
            // The spinner is hidden before the result check, so it also goes away when the server
            // reports failure.
            LoadingUtils.hidengLoading();

            // The comparison ignores case, so "TRUE" also passes; any other result leaves the
            // fields unchanged.
            if (o.getResult().equalsIgnoreCase("true")) {
                MaintenanceDetailObject detailObject = new MaintenanceDetailObject();
                JSONObject jsonObject = (JSONObject) JSON.parse(o.getData());

                // Server keys are copied one-to-one into the detail model; these first five feed
                // the fields that are always shown.
                detailObject.setPropertyProject(jsonObject.getString("MaConUnitName"));
                detailObject.setMaintenanceAddress(jsonObject.getString("Address"));
                detailObject.setPropertyPeople(jsonObject.getString("Contact"));
                detailObject.setPropertyPhone(jsonObject.getString("AccepterPhone"));
                detailObject.setCheckPeople(jsonObject.getString("Follower"));

                // These three only reach the screen when the construction section is visible.
                detailObject.setConstructionUnit(jsonObject.getString("OwnerUnitName"));
                detailObject.setAcceptancePeople(jsonObject.getString("ConAccepter"));
                detailObject.setAcceptancePeoplePhone(jsonObject.getString("ConAccepterPhone"));

                fillData(detailObject);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guarante_handler);
        initTitleBar();
        initView();
        // initView must run before initData, because the request's callback writes into text views
        // that setView binds.
        initData();
    }

    private void initData() {
        String userId = PreferencesUtils.getFieldStringValue("userId");
        String workOrderId = getIntent().getStringExtra("workOrderId");
        // If either id is empty, only a toast is shown: no request is sent and no spinner appears,
        // so the fields stay blank.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(workOrderId)) {
            YSToast.showToast(this, "用户ID或者订单ID为空");
        } else {
            LoadingUtils.showLoading(mActivity);
            MaintenanceRecordBiz.getDtoByIdNew(this, userId, workOrderId, "eventTagsMaintenanceRecordGetDtoByIdNew");
        }
    }

    /**
     * 获得状态栏高度
     *
     * @return
     */
    public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the resource is missing, so the height falls back to 0
        // rather than throwing.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void initView() {
        //图片上传recyclerview
        imageListRecyclerView = (RecyclerView) findViewById(R.id.speciality_detail_uploadimage_list_recyclerview);
        // Hidden until the user has picked at least one image.
        imageListRecyclerView.setVisibility(View.GONE);
        // A span count of 1 with horizontal orientation gives a single row of thumbnails that
        // scrolls sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 1, GridLayoutManager.HORIZONTAL, false);
        imageListRecyclerView.setLayoutManager(gridLayoutManager);
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mActivity);
        imageListRecyclerView.setAdapter(imageListRecyclerViewAdapter);


        setView();
        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
        // The scroll view's height is the screen-height value minus 0.266 of the width value and
        // the status bar; if the helpers give 1920 and 288 and the status bar is 72, the scroll
        // view is 1560 px tall.
        mScrollView.setLayoutParams(new PercentLinearLayout.LayoutParams(PercentLinearLayout.LayoutParams.MATCH_PARENT, Util.getHeightRate(mActivity, 1f) - Util.getWidthRate(mActivity, 0.266f) - getStatusBarHeight()));

    }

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

        // Making this section visible here is what lets fillData's visibility check pass and fill
        // the three construction fields.
        pl_construction.setVisibility(View.VISIBLE);

    }

    private void initTitleBar() {
        TitleBarHolder bar = new TitleBarHolder(mActivity);
        bar.mTitle.setText(getString(R.string.maineetance_unit_handler));
        bar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bar.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        bar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter reports how many more images it can take; 0 means the list is full.
                int canInsertDataSize = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (canInsertDataSize == 0) {
                    YSToast.showToast(mActivity, "最多只能上传10张图片");
                } else {
                    // maxCount is set to the remaining slots, so one pick cannot take the list
                    // past its capacity.
                    SImagePicker
                            .from(GuaranteeHandlerDetailActivity.this)
                            .maxCount(canInsertDataSize)
                            .rowCount(3)
                            .pickMode(1)
                            .showCamera(true)
                            .forResult(REQUEST_CODE_IMAGE);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The picker returns the chosen file paths under this extra key.
            ArrayList<String> mResultList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (imageListRecyclerViewAdapter != null && mResultList.size() > 0) {
                imageListRecyclerView.setVisibility(View.VISIBLE);
                // After the list is shown and filled, the scroll view jumps to the bottom so the
                // new images are in view.
                imageListRecyclerViewAdapter.setDatas(mResultList);
                //实现跳转到底部
                mScrollView.fullScroll(View.FOCUS_DOWN);

            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void fillData(MaintenanceDetailObject detailObject) {
        tv_project.setText(detailObject.getPropertyProject());
        tv_address.setText(detailObject.getMaintenanceAddress());
        tv_reponsible_man.setText(detailObject.getPropertyPeople());
        tv_contact_phone.setText(detailObject.getPropertyPhone());
        tv_check_man.setText(detailObject.getCheckPeople());

        // The construction fields are only written when their section is shown, which setView
        // always sets up before the reply arrives.
        if (pl_construction.getVisibility() == View.VISIBLE) {
            tv_construction_unit.setText(detailObject.getConstructionUnit());
            tv_construction_unit_people.setText(detailObject.getAcceptancePeople());
            tv_people_phone.setText(detailObject.getAcceptancePeoplePhone());
        }
    }

}
