/*
 * Loads a stored decoration acceptance record into the form and sends it again through the same
 * create call. onCreate opens Realm and keeps the project list in a field. When an orderId extra
 * is present, it requests the record; checkRegisterSubscriber then fills the form and only
 * afterwards hands over the projects. Building and house pickers read Realm synchronously, while
 * the applications, inspectors, submission and detail go through DecorationBiz or CustomerAskBiz
 * and come back on tagged RxBus subscribers on the main thread. A successful submission also posts
 * a refresh event before the screen closes.
 */
package com.pelrolio.palmtop.ui.activity.decorationaccept;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CreateCheckRegisterNewParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DecorationAcceptDetailObject;
import com.pelrolio.palmtop.bean.model.DecorationAppObject;
import com.pelrolio.palmtop.bean.model.GetReceiversParam;
import com.pelrolio.palmtop.bean.model.ReceiverObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerAskBiz;
import com.pelrolio.palmtop.biz.DecorationBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.decorationaccept.viewholder.DecorationAcceptDeniedViewHolder;
import com.pelrolio.palmtop.ui.activity.decorationaccept.viewholder.IDecorationAcceptDeniedImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/decorationaccept/DecorationAcceptDeniedActivity")
public class DecorationAcceptDeniedActivity extends BaseSwipeBackActivity implements IDecorationAcceptDeniedImpl {

    private Realm realm;
    /**
     * Kept past onCreate because projects reach the view holder only after the record detail has
     * arrived.
     */
    private List<DataDiscKey> orgList;
    /**
     * Set only from the orderId intent extra and otherwise left null. getReceivers passes it on
     * unchanged.
     */
    private String orderId;
    private DecorationAcceptDeniedViewHolder viewHolder;

    public static void startActivity(Context context) {

        ActivityUtils.startActivity(context, DecorationAcceptDeniedActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        realm = Realm.getDefaultInstance();
        // The list is read once here and stays in use for the whole life of the screen.
        orgList = CcpgRealmUtil.getProjectList(realm);
        if (orgList == null || orgList.size() == 0) {
            // With no synced projects nothing else happens: there are no default dates and no
            // detail request, even when an orderId extra is present.
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        } else {

            viewHolder.fillPlanDate(new Date());
            viewHolder.fillRegisterDate(new Date());
            // Without an orderId extra no detail is requested. Because setProjects is called only
            // from checkRegisterSubscriber, the project picker then stays unfilled.
            if (getIntent().hasExtra("orderId")) {
                orderId = getIntent().getStringExtra("orderId");
                LoadingUtils.showLoading(mActivity);
                // The explicit tag sends the reply to checkRegisterSubscriber, whose annotation
                // carries the same string.
                DecorationBiz.getCheckRegisterNew(mActivity, PreferencesUtils.getFieldStringValue("userId"), orderId, "eventTagsCRMGetCheckRegisterNew");
            }
        }
    }

    private void initView() {

        viewHolder = new DecorationAcceptDeniedViewHolder(this, this);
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
    public void getBuildings(String projectId) {

        // A synchronous query on the shared Realm, valid only between onCreate and onDestroy;
        // getHouses below follows the same pattern.
        List<DataDiscKey> structList = CcpgRealmUtil.getBuildingList(realm, projectId);
        viewHolder.setBuildings(structList);
    }

    @Override
    public void getHouses(String buildingId) {

        List<DataDiscKey> houseList = CcpgRealmUtil.getHouseList(realm, buildingId);
        viewHolder.setHouses(houseList);
    }

    @Override
    public void getDecorationAppList(String projectId, String houseId) {

        // This request is sent without showing the loading dialog, and decorationListSubscriber in
        // this class does not hide it either.
        DecorationBiz.getDecorationAppList(mActivity, PreferencesUtils.getFieldStringValue("userId"), projectId, houseId);
    }

    @Override
    public void getReceivers(String projId, String houseId) {

        // The spinner shown here is hidden by receiversSubscriber.
        LoadingUtils.showLoading(mActivity);
        GetReceiversParam getReceiversParam = new GetReceiversParam();
        getReceiversParam.setProjectId(projId);
        getReceiversParam.setHouseId(houseId);
        getReceiversParam.setShift(false);
        getReceiversParam.setOrderType("2");
        // The filter is the same as for a new registration except for the order id, which ties the
        // receiver lookup to the loaded record.
        getReceiversParam.setOrderId(orderId);
        getReceiversParam.setTimes(0);
        CustomerAskBiz.getReceivers(mActivity, getReceiversParam);
    }

    @Override
    public void createCheckRegisterNew(CreateCheckRegisterNewParam createParam) {

        LoadingUtils.showLoading(mActivity);
        DecorationBiz.createCheckRegisterNew(mActivity, createParam);
    }

    //获取装修列表结果
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetDecorationAppList")
    public Action1<ZnResponseObject> decorationListSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // A result of "true" in any letter case fills the list; anything else shows the server
            // message.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                // Empty data, or an empty Items member, still hands the view holder an empty list.
                if (CommonTextUtils.isEmpty(responseObj.getData()) || CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    List<DataDiscKey> datas = new ArrayList<>();
                    viewHolder.setDecorationList(datas);
                } else {
                    // Items is parsed as text into DecorationAppObject elements, then each is
                    // mapped to a DataDiscKey.
                    List<DecorationAppObject> decorationAppObjects = JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), DecorationAppObject.class);
                    List<DataDiscKey> datas = new ArrayList<>();
                    for (DecorationAppObject object : decorationAppObjects) {
                        DataDiscKey discKey = new DataDiscKey();
                        // id and project name map directly. The customer name, id and phone fall
                        // back to empty strings when missing, stored as description, parentId and
                        // code.
                        discKey.setId(object.getId());
                        discKey.setName(object.getDecorationProjectName());
                        if (!CommonTextUtils.isEmpty(object.getCustomerName())) {
                            discKey.setDescription(object.getCustomerName());
                        } else {
                            discKey.setDescription("");
                        }
                        if (!CommonTextUtils.isEmpty(object.getCustomerId())) {
                            discKey.setParentId(object.getCustomerId());
                        } else {
                            discKey.setParentId("");
                        }
                        if (!CommonTextUtils.isEmpty(object.getCustomerPhone())) {
                            discKey.setCode(object.getCustomerPhone());
                        } else {
                            discKey.setCode("");
                        }
                        datas.add(discKey);
                    }
                    viewHolder.setDecorationList(datas);
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    //获取验房人列表结果
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetReceivers")
    public Action1<ZnResponseObject> receiversSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                if (CommonTextUtils.isEmpty(responseObj.getData()) || CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    List<DataDiscKey> datas = new ArrayList<>();
                    viewHolder.selectReceivers(datas);
                } else {
                    // Each receiver keeps only its ID and nick name for the selection list.
                    List<ReceiverObject> ownerObjects = JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), ReceiverObject.class);
                    List<DataDiscKey> datas = new ArrayList<>();
                    for (ReceiverObject ownerObject : ownerObjects) {
                        DataDiscKey discKey = new DataDiscKey();
                        discKey.setId(ownerObject.getID());
                        discKey.setName(ownerObject.getNickName());
                        datas.add(discKey);
                    }
                    viewHolder.selectReceivers(datas);
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    //创建装修验收申请结果
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMCreateCheckRegisterNew")
    public Action1<ZnResponseObject> createResultSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                // Before closing, the strings "DecorationAccept" and "refreshAcceptList" are
                // posted on the shared RxBus for any subscriber registered on them.
                RxBus.getInstance().post("DecorationAccept", "refreshAcceptList");
                finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    //获取验收登记详情结果
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetCheckRegisterNew")
    public Action1<ZnResponseObject> checkRegisterSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // The reply needs both a true result and non-empty data. Any other reply only hides
            // the spinner, with no toast.
            if (responseObj.getResult().equalsIgnoreCase("true") && !CommonTextUtils.isEmpty(responseObj.getData())) {
                // JSONArray.parseObject is the static fastjson JSON method, so this binds a single
                // object, not a list.
                DecorationAcceptDetailObject itemObject = JSONArray.parseObject(responseObj.getData(), DecorationAcceptDetailObject.class);
                if (itemObject != null) {
                    // The detail is applied first and the project list second, so projects are set
                    // only after the form holds the record's values.
                    viewHolder.setDetail(itemObject);
                    viewHolder.setProjects(orgList);
                } else {
                    YSToast.showToast(mActivity, mActivity.getString(R.string.order_no_items));
                }
            }
        }
    };
}
