/*
 * Drives a form that registers a new decoration acceptance check. Project, building and house
 * pickers are filled from a local Realm database that is opened in onCreate and closed in
 * onDestroy. The decoration application list, the inspector list and the final submission go out
 * through DecorationBiz and CustomerAskBiz instead. Those calls return nothing here: their replies
 * arrive on the RxBus subscriber fields, matched by tag and run on the main thread. The
 * subscribers either turn the JSON payload into DataDiscKey lists for the view holder or close the
 * screen on success.
 */
package com.pelrolio.palmtop.ui.activity.decorationaccept;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CreateCheckRegisterNewParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DecorationAppObject;
import com.pelrolio.palmtop.bean.model.GetReceiversParam;
import com.pelrolio.palmtop.bean.model.ReceiverObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerAskBiz;
import com.pelrolio.palmtop.biz.DecorationBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.decorationaccept.viewholder.DecorationAcceptCreateViewHolder;
import com.pelrolio.palmtop.ui.activity.decorationaccept.viewholder.IDecorationAcceptCreateImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * Registered with ARouter under this path, so the screen can be opened by path as well as through
 * startActivity.
 */
@Route(path = "/decorationaccept/DecorationAcceptCreateActivity")
public class DecorationAcceptCreateActivity extends BaseSwipeBackActivity implements IDecorationAcceptCreateImpl {

    /**
     * The default Realm instance is shared by the lookup methods below. It is assigned in onCreate
     * and closed in onDestroy, so building and house lookups only work between those two calls.
     */
    private Realm realm;
    /**
     * Built with this activity twice, as the context and as the IDecorationAcceptCreateImpl
     * callback, so the request methods below are reached from the form.
     */
    private DecorationAcceptCreateViewHolder viewHolder;

    public static void startActivity(Context context) {

        ActivityUtils.startActivity(context, DecorationAcceptCreateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view holder must exist before the Realm lookup, because the success branch writes
        // projects and dates into it straight away.
        initView();
        realm = Realm.getDefaultInstance();
        List<DataDiscKey> orgList = CcpgRealmUtil.getProjectList(realm);
        // A null or empty project list leaves the form without projects and without default dates;
        // only a toast asks for the dictionary to be synced.
        if (orgList == null || orgList.size() == 0) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
        } else {

            viewHolder.setProjects(orgList);
            // Both date fields start at the current time, and each gets its own Date instance.
            viewHolder.fillPlanDate(new Date());
            viewHolder.fillRegisterDate(new Date());
        }
    }

    private void initView() {

        viewHolder = new DecorationAcceptCreateViewHolder(this, this);
        // The shared title bar layout is inflated with no parent and given to the view holder
        // before its content view becomes the activity's content.
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with getDefaultInstance in onCreate, because every opened Realm instance needs a
        // matching close.
        realm.close();
    }

    @Override
    public void didOnResume() {

    }

    @Override
    public void getBuildings(String projectId) {

        // A synchronous Realm query. The buildings returned for projectId replace the holder's
        // building list; getHouses below does the same for houses.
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

        // The spinner is hidden by decorationListSubscriber when the reply arrives. The user id is
        // read from stored preferences.
        LoadingUtils.showLoading(mActivity);
        DecorationBiz.getDecorationAppList(mActivity, PreferencesUtils.getFieldStringValue("userId"), projectId, houseId);
    }

    @Override
    public void getReceivers(String projId, String houseId) {

        // Only the project and house vary. Shift false, order type "2", an empty order id and
        // times 0 are fixed here, and the reply lands in receiversSubscriber.
        GetReceiversParam getReceiversParam = new GetReceiversParam();
        getReceiversParam.setHouseId(houseId);
        getReceiversParam.setProjectId(projId);
        getReceiversParam.setShift(false);
        getReceiversParam.setOrderType("2");
        getReceiversParam.setOrderId("");
        getReceiversParam.setTimes(0);
        CustomerAskBiz.getReceivers(mActivity, getReceiversParam);
    }

    @Override
    public void createCheckRegisterNew(CreateCheckRegisterNewParam createParam) {

        // The outcome is not returned here; createResultSubscriber reports it and closes the
        // screen on success.
        LoadingUtils.showLoading(mActivity);
        DecorationBiz.createCheckRegisterNew(mActivity, createParam);
    }

    //获取装修列表结果
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetDecorationAppList")
    public Action1<ZnResponseObject> decorationListSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // The spinner is hidden first, so it goes away on both success and failure replies.
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                // An empty data string, or a missing or empty Items member, counts as no
                // applications. The view holder still receives an empty list rather than nothing.
                if (CommonTextUtils.isEmpty(responseObj.getData()) || CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    List<DataDiscKey> datas = new ArrayList<>();
                    viewHolder.setDecorationList(datas);
                } else {
                    // Data is a JSON object whose Items member holds a JSON array. fastjson parses
                    // the object, takes Items as text, then binds each element to
                    // DecorationAppObject.
                    List<DecorationAppObject> decorationAppObjects = JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), DecorationAppObject.class);
                    List<DataDiscKey> datas = new ArrayList<>();
                    // Each application is reshaped into a generic DataDiscKey: id, project name as
                    // name, customer name as description, customer id as parentId and phone as
                    // code. Missing customer fields become empty strings, so an item with only a
                    // project name yields description "", parentId "" and code "".
                    for (DecorationAppObject object : decorationAppObjects) {
                        DataDiscKey discKey = new DataDiscKey();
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
                // Any result other than "true", in any letter case, shows the server message and
                // leaves the list unchanged.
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
                    // Items is unwrapped the same way as in the application list, but each
                    // receiver keeps only its ID and nick name.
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
                YSToast.showToast(mActivity, mActivity.getString(R.string.order_create_success));
                // finish runs only on success, so a failed submission leaves the filled form open
                // for another attempt.
                finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };
}
