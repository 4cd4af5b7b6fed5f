/*
 * Drives the form for creating a customer inquiry order. The activity holds one Realm opened in
 * onCreate and closed in onDestroy, and it implements ICustomerAskCreateImpl for
 * CustomerAskCreateViewHolder. When the view holder asks for a dependent list (buildings of a
 * project, houses of a building, sub types of a main type), the activity reads it from local
 * storage and hands it straight back. The owner lookup and the final submit go to the server
 * through CustomerAskBiz behind a loading indicator. The subscribers action0 and action2 take the
 * replies on the main thread: action0 turns owners into DataDiscKey items, and action2 closes the
 * screen after a successful create.
 */
package com.pelrolio.palmtoplib.ui.activity.customeraskorder;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CreateInquiryOrderParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.OwnerObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.customeraskorder.viewholder.CustomerAskCreateViewHolder;
import com.pelrolio.palmtoplib.ui.activity.customeraskorder.viewholder.ICustomerAskCreateImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CustomerAskCreateActivity extends BaseSwipeBackActivity implements ICustomerAskCreateImpl {
    private CustomerAskCreateViewHolder viewHolder;
    /**
     * Shared by all local lookups; it is valid only between onCreate and onDestroy.
     */
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened before initView and before any lookup, because the first lookups run right after
        // in onCreate.
        realm = Realm.getDefaultInstance();
        initView();

        List<DataDiscKey> projects = CcpgRealmUtil.getProjectList(realm);

        // An empty project list is taken to mean local data has not been synced, so the user is
        // asked to sync and none of the starting lists are given to the view holder.
        if ((projects == null) || (projects.size() == 0)) {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        } else {
            List<DataDiscKey> sources = CcpgRealmUtil.getSourceList(realm);
            List<DataDiscKey> inquiryTypes = CcpgRealmUtil.getInquiryTypeList(realm);
            List<DataDiscKey> mainTypes = CcpgRealmUtil.getInquiryMainTypes(realm);

            viewHolder.setProjects(projects);
            viewHolder.setSources(sources);
            viewHolder.setInquiryTypes(inquiryTypes);
            viewHolder.setInquiryMainTypes(mainTypes);
        }
    }

    private void initView() {
        viewHolder = new CustomerAskCreateViewHolder(this, this);
        View toolbar = View.inflate(this, R.layout.comm_title_bar, null);
        // The toolbar is inflated without a parent and handed to the view holder before its
        // content view becomes the activity layout.
        viewHolder.attchToolBar(toolbar);
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void getBuildings(String projectID) {
        List<DataDiscKey> datas = CcpgRealmUtil.getBuildingList(realm, projectID);
        viewHolder.setBuildings(datas);
    }

    @Override
    public void getHouses(String buildingID) {
        // Houses are looked up with the activity context rather than with the shared realm.
        List<DataDiscKey> datas = CcpgRealmUtil.getHouseList(mActivity, buildingID);
        viewHolder.setHouses(datas);
    }

    @Override
    public void getOwnersByHouseId(String projectId, String houseId) {
        String userID = PreferencesUtils.getFieldStringValue("userId");
        // The loading indicator shown here is hidden in action0, which also receives the owner
        // list.
        LoadingUtils.showLoading(this);
        CustomerAskBiz.getOwnersByHouseId(mActivity, userID, houseId);
    }

    @Override
    public void getInquirySubTypes(String mainTypeId) {
        List<DataDiscKey> datas = CcpgRealmUtil.getInquirySubTypes(realm, mainTypeId);
        viewHolder.setInquirySubTypes(datas);
    }

    @Override
    public void submit(CreateInquiryOrderParam createParam) {
        // The loading indicator is hidden in action2, whether or not the create succeeds.
        LoadingUtils.showLoading(this);
        CustomerAskBiz.createInquiryOrder(mActivity, createParam);
    }

    @Override
    public void didOnResume() {
    }

    @Subscriber(
            mode = ThreadMode.MAIN,
            tag = "eventTagsGetOwnersByHouseId")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject result) {
            LoadingUtils.hidengLoading();
            if (result.getResult().equals("true")) {
                // Owners are built only when both the data and its "Items" field are non-empty;
                // otherwise the view holder keeps its earlier owner list.
                if (!CommonTextUtils.isEmpty(result.getData())) {
                    String dataTmp = JSON.parseObject(result.getData()).getString("Items");
                    if (!CommonTextUtils.isEmpty(dataTmp)) {
                        List<OwnerObject> ownerObjects = JSON.parseArray(JSON.parseObject(result.getData()).getString("Items"), OwnerObject.class);
                        List<DataDiscKey> ownerDatas = new ArrayList<DataDiscKey>();
                        for (OwnerObject object : ownerObjects) {
                            DataDiscKey key = new DataDiscKey();
                            key.setId(object.getOwnerId());
                            key.setName(object.getOwnerName());
                            // The first phone number becomes the code, so phones ["a","b"] give
                            // code "a"; an owner with no phones gets an empty code.
                            if ((object.getOwnerPhones() != null) && (object.getOwnerPhones().size() > 0)) {
                                key.setCode(object.getOwnerPhones().get(0));
                            } else {
                                key.setCode("");
                            }
                            ownerDatas.add(key);
                        }

                        viewHolder.setOwnerObjects(ownerDatas);
                    }
                }
            } else {
                YSToast.showToast(mActivity, result.getMessage());
            }
        }
    };

    @Subscriber(
            mode = ThreadMode.MAIN,
            tag = "eventTagsCreateInquiryOrder")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject result) {
            LoadingUtils.hidengLoading();
            if (result.getResult().equals("true")) {
                YSToast.showToast(mActivity, R.string.order_create_success);
                // The screen closes only on success; on failure the form stays filled in so the
                // user can retry.
                finish();
            } else {
                YSToast.showToast(mActivity, result.getMessage());
            }
        }
    };
}
