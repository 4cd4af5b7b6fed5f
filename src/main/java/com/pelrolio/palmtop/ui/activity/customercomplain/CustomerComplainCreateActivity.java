/*
 * Runs the screen for creating a complaint order. onCreate opens a Realm instance, which stays
 * open until onDestroy, and fills the pickers from local data; with no projects it only asks the
 * user to sync. The view holder calls back through the interface methods. Building and house
 * lookups query Realm directly. Owner lookup, image upload and order creation go through the biz
 * classes, and their responses come back on the main thread to the tagged RxBus subscribers below.
 * Each request shows a loading indicator, and its subscriber hides it.
 */
package com.pelrolio.palmtop.ui.activity.customercomplain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CreateComplainOrderParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.OwnerObject;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerAskBiz;
import com.pelrolio.palmtop.biz.CustomerComplainBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.customercomplain.viewholder.CustomerComplainCreateViewHolder;
import com.pelrolio.palmtop.ui.activity.customercomplain.viewholder.ICustomerComplainCreateImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/customercomplain/CustomerComplainCreateActivity")
public class CustomerComplainCreateActivity extends BaseSwipeBackActivity implements ICustomerComplainCreateImpl{


    /**
     * Holds the layout and form widgets; initView creates it with this activity as its callback
     * target, so it must exist before any picker is filled.
     */
    private CustomerComplainCreateViewHolder viewHolder;

    /**
     * Opened in onCreate and closed in onDestroy; every local dictionary lookup in this screen
     * uses it, so lookups are valid only between those two calls.
     */
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Realm is opened before initView and before any query, because the project list below is
        // read from it.
        realm = Realm.getDefaultInstance();
        initView();
        List<DataDiscKey> projects = CcpgRealmUtil.getProjectList(realm);
        // A null or empty project list means local data has not been synced; the other pickers are
        // then left unset as well.
        if(projects == null || projects.size() == 0)
        {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }else {
            viewHolder.setProjects(projects);
            //投诉来源
            List<DataDiscKey> source = CcpgRealmUtil.getSourceList(realm);
            viewHolder.setSources(source);
            //投诉满意
            List<DataDiscKey> satisfactions = CcpgRealmUtil.getEvaluationList(realm);
            viewHolder.setEvaluations(satisfactions);
            //默认当前
            viewHolder.setAcceptTime();
            // Night service choices are built locally with names only, with no id or code. "No" is
            // added first, so it sits at index 0 and "yes" at index 1.
            List<DataDiscKey> nightService = new ArrayList<>();
            DataDiscKey disc1 = new DataDiscKey();
            disc1.setName(getString(R.string.yes));
            DataDiscKey disc2 = new DataDiscKey();
            disc2.setName(getString(R.string.no));
            nightService.add(disc2);
            nightService.add(disc1);
            viewHolder.setNightService(nightService);
        }
    }

    private void initView(){
        viewHolder = new CustomerComplainCreateViewHolder(this,this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar,null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm opened in onCreate; no lookup may run on it after this.
        realm.close();
    }

    @Override
    public void didOnResume() {

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed picks are handled, and the selected file paths come in the
        // "EXTRA_RESULT_SELECTION" extra; an empty selection leaves the image list unchanged.
        if(resultCode == RESULT_OK) {
            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if(pathList.size()>0) {
                viewHolder.fillSubImageList(pathList);
            }
        }
    }

    @Override
    public void getBuildings(String projectID) {
        // A synchronous local lookup filtered by project id; its result replaces the building
        // options.
        List<DataDiscKey> buildings = CcpgRealmUtil.getBuildingList(realm,projectID);
        viewHolder.setBuildings(buildings);
    }

    @Override
    public void getHouses(String buildingID) {
        List<DataDiscKey> houses = CcpgRealmUtil.getHouseList(realm,buildingID);
        viewHolder.setHouses(houses);
    }

    @Override
    public void getOwnersByHouseId(String projID,String houseId) {
        // This loading indicator is hidden in ownersSubscriber; the request carries the user id
        // stored in preferences.
        LoadingUtils.showLoading(this);
        CustomerAskBiz.getOwnersByHouseId(mActivity,PreferencesUtils.getFieldStringValue("userId"),houseId);
    }

    /**
     * Handles the response posted under this tag on the main thread; success is the string "true"
     * in the result field.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetOwnersByHouseId")
    public Action1 ownersSubscriber = new Action1<ZnResponseObject>(){
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if (object.getResult().equals("true")) {
                //业主
                if (!CommonTextUtils.isEmpty(object.getData()) ) {
                    // The data is a JSON object whose "Items" field holds the owner array; it is
                    // parsed twice, once to test for emptiness and once to read it.
                    if (!CommonTextUtils.isEmpty(JSON.parseObject(object.getData()).getString("Items"))) {
                        List<OwnerObject> owners = JSON.parseArray(JSON.parseObject(object.getData()).getString("Items"), OwnerObject.class);
                        List<DataDiscKey> datas = new ArrayList<>();
                        for (OwnerObject ow : owners) {
                            DataDiscKey key = new DataDiscKey();
                            key.setId(ow.getOwnerId());
                            key.setName(ow.getOwnerName());
                            // Each owner becomes a key with the owner's id and name, and the first
                            // phone as its code. An owner with phones [p1, p2] gets code p1; one
                            // with none gets "".
                            if (ow.getOwnerPhones() != null && ow.getOwnerPhones().size() > 0)
                                key.setCode(ow.getOwnerPhones().get(0));
                            else key.setCode("");
                            datas.add(key);
                        }
                        // Runs only when "Items" is non-empty, so an empty result keeps the
                        // previous owner options.
                        viewHolder.setOwnerObjects(datas);
                    }
                }
            }else{
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };

    @Override
    public void submit(CreateComplainOrderParam createParam) {
        // Hidden again in createOrderSubscriber.
        LoadingUtils.showLoading(this);
        CustomerComplainBiz.createComplaintOrder(mActivity,createParam);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCreateComplaintOrder")
    public Action1 createOrderSubscriber = new Action1<ZnResponseObject>(){
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            // On success the screen shows a message and closes. On failure the form stays filled,
            // and the server message is shown for a retry.
            if (object.getResult().equals("true")) {
                YSToast.showToast(mActivity, R.string.order_create_success);
                finish();
            }else{
                YSToast.showToast(mActivity, object.getMessage());
            }


        }
    };

    @Override
    public void commitImg(ArrayList<String> imglocalData) {
        LoadingUtils.showLoading(this);
        // Uploads the local image paths with the user id; the result arrives in
        // attachmentSubscriber.
        SystemBiz.addAttachmentInfo(mActivity, imglocalData, PreferencesUtils.getFieldStringValue("userId"));
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 attachmentSubscriber = new Action1<ZnResponseObject>(){
        @Override
        public void call(ZnResponseObject object) {
            // The success branch leaves the loading indicator showing and hands control back to
            // the view holder.
            if (object.getResult().equals("true")) {
                ArrayList<String> ids = new ArrayList<>();
                // Collects each returned attachment ID in response order. Null or empty data
                // yields an empty list, which is still passed on.
                List<QualityListObject> imgAttachs = JSON.parseArray(object.getData(), QualityListObject.class);
                if(imgAttachs != null && imgAttachs.size() > 0){
                    for(int i = 0;i< imgAttachs.size();i++){
                        ids.add(imgAttachs.get(i).getID());
                    }
                }
                viewHolder.commitOrderWithImg(ids);
            }else{
                // Only the failure branch hides the loading indicator here.
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }


        }
    };






}
