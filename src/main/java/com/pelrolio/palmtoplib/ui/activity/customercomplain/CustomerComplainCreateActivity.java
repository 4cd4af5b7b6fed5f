/*
 * Builds and submits a new customer complaint. onCreate opens a Realm instance and fills the view
 * holder's pickers from locally synced dictionaries. The view holder then calls back through
 * ICustomerComplainCreateImpl. Building and house lookups are answered straight from local data.
 * Owner lookup, order creation and image upload each show a loading indicator, start a request,
 * and get their result in the matching RxBus subscriber field. The Realm instance stays open from
 * onCreate until onDestroy, because the building lookup reads through it.
 */
package com.pelrolio.palmtoplib.ui.activity.customercomplain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CreateComplainOrderParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.OwnerObject;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
import com.pelrolio.palmtoplib.biz.CustomerComplainBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.viewholder.CustomerComplainCreateViewHolder;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.viewholder.ICustomerComplainCreateImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 客户投诉-->新建客户投诉页面
 */
public class CustomerComplainCreateActivity extends BaseSwipeBackActivity implements ICustomerComplainCreateImpl {


    private CustomerComplainCreateViewHolder viewHolder;
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Realm is opened before any lookups run, and getBuildings reuses it later, so it has
        // to stay open until onDestroy closes it.
        realm = Realm.getDefaultInstance();
        initView();
        List<DataDiscKey> projectList = CcpgRealmUtil.getProjectList(realm);
        // With no synced projects, the user is asked to sync and onCreate returns early, so
        // sources, evaluations, accept time and night service are never filled on this screen.
        if (projectList == null || projectList.size() == 0) {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
            return;
        }

        viewHolder.setProjects(projectList);
        List<DataDiscKey> sourceList = CcpgRealmUtil.getSourceList(realm);
        viewHolder.setSources(sourceList);
        List<DataDiscKey> evaluationList = CcpgRealmUtil.getEvaluationList(realm);
        viewHolder.setEvaluations(evaluationList);
        viewHolder.setAcceptTime();

        // The night-service options carry only a display name and no id, with "no" added first and
        // "yes" second.
        List<DataDiscKey> nightList = new ArrayList<>();
        DataDiscKey yes = new DataDiscKey();
        yes.setName(getString(R.string.disc_yes));
        DataDiscKey no = new DataDiscKey();
        no.setName(getString(R.string.disc_no));
        nightList.add(no);
        nightList.add(yes);
        viewHolder.setNightService(nightList);
    }

    private void initView() {
        viewHolder = new CustomerComplainCreateViewHolder(this, this);
        View toolbar = View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(toolbar);
        setContentView(viewHolder.getContentView());
    }

    @Override
    public void didOnResume() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return is handled; the selected file paths come back under
        // "EXTRA_RESULT_SELECTION", and an empty selection leaves the image list unchanged.
        if (resultCode == RESULT_OK) {
            ArrayList<String> paths = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (paths.size() > 0) {
                viewHolder.fillSubImageList(paths);
            }
        }
    }

    @Override
    public void getBuildings(String id) {
        // Buildings are read through this activity's Realm instance, while houses below are looked
        // up with the activity context instead.
        List<DataDiscKey> buildings = CcpgRealmUtil.getBuildingList(this.realm, id);
        viewHolder.setBuildings(buildings);
    }

    @Override
    public void getHouses(String id) {
        List<DataDiscKey> houses = CcpgRealmUtil.getHouseList(mActivity, id);
        viewHolder.setHouses(houses);
    }

    @Override
    public void getOwnersByHouseId(String projectId, String houseId) {
        // The loading indicator shown here is hidden by action0 when the
        // "eventTagsGetOwnersByHouseId" event arrives; the request sends the stored userId and
        // houseId.
        LoadingUtils.showLoading(this);
        CustomerAskBiz.getOwnersByHouseId(mActivity, PreferencesUtils.getFieldStringValue("userId"), houseId);
    }

    @Override
    public void submit(CreateComplainOrderParam param) {
        // The result arrives in action2, which hides the loading indicator and closes the screen
        // on success.
        LoadingUtils.showLoading(this);
        CustomerComplainBiz.createComplaintOrder(mActivity, param);
    }

    @Override
    public void commitImg(ArrayList<String> param) {
        // The upload result arrives in action3; on success the indicator is not hidden there but
        // left showing while the order is committed.
        LoadingUtils.showLoading(this);
        SystemBiz.addAttachmentInfo(mActivity, param, PreferencesUtils.getFieldStringValue("userId"));
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetOwnersByHouseId")
    public Action1 action0 = new Action1() {
        @Override
        public void call(Object o) {
            LoadingUtils.hidengLoading();
            ZnResponseObject response = (ZnResponseObject) o;
            // result is compared as the string "true"; any other value shows the server message.
            // Success with empty data or no "Items" leaves the owner list untouched and shows
            // nothing.
            if (response.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(response.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(response.getData()).getString("Items"))) {
                    List<OwnerObject> list = JSON.parseArray(JSON.parseObject(response.getData()).getString("Items"), OwnerObject.class);

                    List<DataDiscKey> owners = new ArrayList<>();
                    for (OwnerObject owner : list) {
                        DataDiscKey key = new DataDiscKey();
                        key.setId(owner.getOwnerId());
                        key.setName(owner.getOwnerName());
                        // Each owner becomes id = ownerId, name = ownerName, code = first phone;
                        // for phones [A, B] the code is A, and with no phones it is "".
                        if (owner.getOwnerPhones() != null && owner.getOwnerPhones().size() > 0) {
                            key.setCode(owner.getOwnerPhones().get(0));
                        } else {
                            key.setCode("");
                        }
                        owners.add(key);
                    }
                    viewHolder.setOwnerObjects(owners);
                }
            } else {
                YSToast.showToast(mActivity, response.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCreateComplaintOrder")
    public Action1 action2 = new Action1() {
        @Override
        public void call(Object o) {
            LoadingUtils.hidengLoading();
            ZnResponseObject response = (ZnResponseObject) o;
            if (response.getResult().equals("true")) {
                YSToast.showToast(mActivity, R.string.order_create_success);
                finish();
            } else {
                YSToast.showToast(mActivity, response.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action3 = new Action1() {
        @Override
        public void call(Object o) {
            ZnResponseObject response = (ZnResponseObject) o;
            // The ID of each returned attachment record is collected in order; a null or empty
            // parse gives an empty list, and the order is still committed with it.
            if (response.getResult().equals("true")) {
                ArrayList<String> list = new ArrayList<>();
                List<QualityListObject> objs = JSON.parseArray(response.getData(), QualityListObject.class);
                if (objs != null && objs.size() > 0) {
                    for (int i = 0; i < objs.size(); i++) {
                        list.add(objs.get(i).getID());
                    }
                }
                viewHolder.commitOrderWithImg(list);
            } else {
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };

}
