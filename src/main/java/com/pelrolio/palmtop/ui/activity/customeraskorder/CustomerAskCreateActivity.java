/*
 * Creates a new customer inquiry. onCreate opens a Realm instance that lives until onDestroy and
 * fills the view holder's project, source and inquiry-type choices from locally synced data; with
 * no projects it only shows a sync prompt. The view holder calls back through the
 * ICustomerAskCreateImpl methods as the user makes choices. Buildings, houses and inquiry
 * sub-types come straight from Realm. The owners of a house and the final submit go to the server
 * and return through action0 and action2 on the main thread.
 */
package com.pelrolio.palmtop.ui.activity.customeraskorder;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CreateInquiryOrderParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.OwnerObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerAskBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.customeraskorder.viewholder.CustomerAskCreateViewHolder;
import com.pelrolio.palmtop.ui.activity.customeraskorder.viewholder.ICustomerAskCreateImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 添加客户咨询
 */
@Route(path = "/customerask/CustomerAskCreateActivity")
public class CustomerAskCreateActivity extends BaseSwipeBackActivity implements ICustomerAskCreateImpl {
    private CustomerAskCreateViewHolder viewHolder;
    /**
     * Opened in onCreate before any lookup and closed in onDestroy; every Realm query in this
     * class goes through it.
     */
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        initView();
        List<DataDiscKey> projects = CcpgRealmUtil.getProjectList(realm);
        // A missing or empty project list means local data has not been synced, so onCreate stops
        // here and the other pickers are left unset.
        if (projects == null || projects.size() == 0) {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
            return;
        }
        List<DataDiscKey> sources = CcpgRealmUtil.getSourceList(realm);
        List<DataDiscKey> types = CcpgRealmUtil.getInquiryTypeList(realm);
        List<DataDiscKey> mainTypes = CcpgRealmUtil.getInquiryMainTypes(realm);
        viewHolder.setProjects(projects);
        viewHolder.setSources(sources);
        viewHolder.setInquiryTypes(types);
        viewHolder.setInquiryMainTypes(mainTypes);
    }

    private void initView() {
        viewHolder = new CustomerAskCreateViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void didOnResume() {

    }

    @Override
    public void getBuildings(String projId) {
        List<DataDiscKey> buildings = CcpgRealmUtil.getBuildingList(realm, projId);
        viewHolder.setBuildings(buildings);
    }

    @Override
    public void getHouses(String buildingId) {
        List<DataDiscKey> houses = CcpgRealmUtil.getHouseList(realm, buildingId);
        viewHolder.setHouses(houses);
    }

    @Override
    public void getOwnersByHouseId(String ProjId, String houseId) {
        LoadingUtils.showLoading(this);
        CustomerAskBiz.getOwnersByHouseId(mActivity, PreferencesUtils.getFieldStringValue("userId"), houseId);
    }

    @Override
    public void getInquirySubTypes(String typeId) {
        List<DataDiscKey> types = CcpgRealmUtil.getInquirySubTypes(realm, typeId);
        viewHolder.setInquirySubTypes(types);
    }

    @Override
    public void submit(CreateInquiryOrderParam param) {
        LoadingUtils.showLoading(this);
        CustomerAskBiz.createInquiryOrder(mActivity, param);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetOwnersByHouseId")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // Hides the loader before any early return, so it never stays up.
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                // With no data, or no "Items" field, the handler returns without calling
                // setOwnerObjects, so the owner choices are not updated.
                if (CommonTextUtils.isEmpty(responseObj.getData()) || CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    return;
                }
                List<OwnerObject> owners = JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), OwnerObject.class);
                List<DataDiscKey> datas = new ArrayList<>();
                for (OwnerObject ownerObject : owners) {
                    DataDiscKey d = new DataDiscKey();
                    d.setId(ownerObject.getOwnerId());
                    d.setName(ownerObject.getOwnerName());
                    // Each owner becomes a choice with its id and name. The code holds only the
                    // first phone number, or an empty string when the owner has none.
                    if (ownerObject.getOwnerPhones() != null && ownerObject.getOwnerPhones().size() > 0) {
                        d.setCode(ownerObject.getOwnerPhones().get(0));//电话只显示第1个
                    } else {
                        d.setCode("");
                    }
                    datas.add(d);
                }
                viewHolder.setOwnerObjects(datas);
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCreateInquiryOrder")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // On success the screen closes after the toast; on failure it stays open and shows the
            // server message.
            if (responseObj.getResult().equals("true")) {
                YSToast.showToast(mActivity, R.string.order_create_success);
                finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };
}
