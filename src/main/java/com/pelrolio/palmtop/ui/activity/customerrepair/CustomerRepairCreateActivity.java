/*
 * Builds the new repair order screen from locally synced Realm data and sends the order to the
 * server through biz calls whose replies come back as RxBus events. onCreate reads the project
 * list first. Only when that list is non-empty does it build the view holder and fill the project,
 * repair type, source, scope and night service choices; otherwise it only shows a toast asking the
 * user to sync. The view holder calls back through the interface methods to load buildings and
 * houses from the same Realm, request owners, upload images and submit the order. A successful
 * create reply closes the screen.
 */
package com.pelrolio.palmtop.ui.activity.customerrepair;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CreateRepairOrderParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.OwnerObject;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerAskBiz;
import com.pelrolio.palmtop.biz.CustomerRepairBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.customerrepair.viewholder.CustomerRepairCreateViewHolder;
import com.pelrolio.palmtop.ui.activity.customerrepair.viewholder.ICustomerRepairCreateImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Description: 客户报修-新建工单
 */
@Route(path = "/customerrepair/CustomerRepairCreateActivity")
public class CustomerRepairCreateActivity extends BaseSwipeBackActivity implements ICustomerRepairCreateImpl {

    private CustomerRepairCreateViewHolder viewHolder;
    /**
     * Opened in onCreate and closed in onDestroy; getBuildings and getHouses query through it, so
     * it has to stay open for the life of the screen.
     */
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        realm = Realm.getDefaultInstance();
        //获取项目，来判断是否完成数据同步
        List<DataDiscKey> projects = CcpgRealmUtil.getProjectList(realm);
        // A null or empty project list is read as "sync not done"; then no view is built and
        // viewHolder stays null.
        if (projects != null && projects.size() != 0) {
            // Must run before the setters below, since they all go through the viewHolder it
            // creates.
            initView();
            //项目
            viewHolder.setProjects(projects);

            //报修类别
            List<DataDiscKey> typeList = CcpgRealmUtil.getRepairTypes(realm);
            viewHolder.setRepairTypes(typeList);

            //来源
            List<DataDiscKey> sourceList = CcpgRealmUtil.getSourceList(realm);
            viewHolder.setSources(sourceList);

            //报修范围
            List<DataDiscKey> areaList = CcpgRealmUtil.getRepairAreas(realm);
            viewHolder.setRepairArea(areaList);

            //是否夜间服务
            List<DataDiscKey> nightServiceList = new ArrayList<>();
            // Both choices carry only a name, with no id or code; "no" is added before "yes", so
            // it is listed first.
            DataDiscKey objNight1 = new DataDiscKey();
            objNight1.setName(getString(R.string.yes));
            DataDiscKey objNight2 = new DataDiscKey();
            objNight2.setName(getString(R.string.no));
            nightServiceList.add(objNight2);
            nightServiceList.add(objNight1);
            viewHolder.setNightService(nightServiceList);

            //保修时间
            viewHolder.setRepairTime();

            //接待单位
            viewHolder.setReceptor();
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
    }

    private void initView() {
        viewHolder = new CustomerRepairCreateViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; the picked image paths come in the "EXTRA_RESULT_SELECTION"
        // extra, and only a non-empty list is passed to the view holder.
        if (resultCode == RESULT_OK) {
            ArrayList<String> returnList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (returnList.size() > 0) {
                viewHolder.fillSubImageList(returnList);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm opened in onCreate; this runs whether or not sync data was found.
        realm.close();
    }

    @Override
    public void didOnResume() {

    }

    @Override
    public void getBuildings(String projectId) {
        List<DataDiscKey> buildings = CcpgRealmUtil.getBuildingList(realm, projectId);
        viewHolder.setBuildings(buildings);
    }

    @Override
    public void getHouses(String buildingId) {
        List<DataDiscKey> houses = CcpgRealmUtil.getHouseList(realm, buildingId);
        viewHolder.setHouses(houses);
    }

    @Override
    public void getOwnersByHouseId(String projId, String houseId) {
        // The request carries the stored user id and the house id; action0 subscribes to
        // eventTagsGetOwnersByHouseId to take the reply.
        CustomerAskBiz.getOwnersByHouseId(mActivity, PreferencesUtils.getFieldStringValue("userId"), houseId);
    }

    @Override
    public void submit(CreateRepairOrderParam createParam) {
        // The loading dialog shown here is hidden in action2, whether the create succeeds or
        // fails.
        LoadingUtils.showLoading(this);
        CustomerRepairBiz.createRepairOrder(mActivity, createParam);
    }

    @Override
    public void commitImg(ArrayList<String> returnImages) {
        // action3 hides this dialog only on failure; on success it leaves it shown and hands the
        // attachment ids to the view holder.
        LoadingUtils.showLoading(this);
        SystemBiz.addAttachmentInfo(mActivity, returnImages, PreferencesUtils.getFieldStringValue("userId"));
    }

    /**
     * 获取业主信息返回
     */
    @Subscriber(tag = "eventTagsGetOwnersByHouseId", mode = ThreadMode.MAIN)
    public Action1 action0 = (Action1<ZnResponseObject>) responseObj -> {
        // Only the result string "true" counts as success; empty data or an empty Items value
        // leaves the owner list unchanged and shows no message.
        if (responseObj.getResult().equals("true")) {
            if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                if (!CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    // Each owner becomes a DataDiscKey with id, name and, as code, the first phone
                    // when there is one. For example, phones ["a","b"] give code "a"; with no
                    // phones the code is left unset.
                    List<OwnerObject> ownerObjects = JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), OwnerObject.class);
                    List<DataDiscKey> datas = new ArrayList<>();
                    for (OwnerObject ownerObject : ownerObjects) {
                        DataDiscKey obj = new DataDiscKey();
                        obj.setId(ownerObject.getOwnerId());
                        obj.setName(ownerObject.getOwnerName());
                        if (ownerObject.getOwnerPhones() != null && ownerObject.getOwnerPhones().size() > 0) {
                            obj.setCode((String) ownerObject.getOwnerPhones().get(0));
                        }
                        datas.add(obj);
                    }
                    viewHolder.setOwnerObjects(datas);
                }
            }
        } else {
            YSToast.showToast(mActivity, responseObj.getMessage());
        }
    };

    /**
     * 提交工单返回
     */
    @Subscriber(tag = "eventTagsCreateRepairOrder", mode = ThreadMode.MAIN)
    public Action1 action2 = (Action1<ZnResponseObject>) responseObj -> {
        // Hidden before the result is checked, so a failed create also clears the dialog.
        LoadingUtils.hidengLoading();
        if (responseObj.getResult().equals("true")) {
            YSToast.showToast(mActivity, R.string.order_create_success);
            // On success the screen closes; on failure the form stays filled so the user can try
            // again.
            finish();
        } else {
            YSToast.showToast(mActivity, responseObj.getMessage());
        }
    };

    /**
     * 附件创建返回
     */
    @Subscriber(tag = "eventTagsAddAttachmentInfo", mode = ThreadMode.MAIN)
    public Action1 action3 = (Action1<ZnResponseObject>) responseObj -> {
        if (responseObj.getResult().equals("true")) {
            ArrayList<String> imgs = new ArrayList<>();
            // The data is a JSON array of attachment records, and their IDs are collected in
            // order; if it parses to null or empty, an empty id list is still passed on.
            List<QualityListObject> objs = JSON.parseArray(responseObj.getData(), QualityListObject.class);
            if (objs != null && objs.size() > 0) {
                for (int i = 0; i < objs.size(); i++) {
                    imgs.add(objs.get(i).getID());
                }
            }
            viewHolder.commitOrderWithImg(imgs);
        } else {
            // The dialog is hidden here only, because on success the flow continues to the order
            // step.
            LoadingUtils.hidengLoading();
            YSToast.showToast(mActivity, "图片上传失败,无法提交!");
        }
    };
}
