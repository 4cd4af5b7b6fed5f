/*
 * Shows the detail of a decoration order's restart and lets the user act on it. onCreate builds
 * the view holder, opens a Realm and, when the intent carries an "orderId" extra, sends three
 * requests: the application detail and the records of type "1" and "2". Each reply reaches the
 * main thread through the RxBus subscriber whose tag matches the tag sent with the request, is
 * parsed, and is handed to the view holder. The view holder calls back through
 * IDecorationStopOrRestartImpl to load handlers or receivers or to submit, and a successful
 * submission closes the screen. The Realm is shared with the view holder and closed in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationappointment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CreateDecorationStopRestartParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DecorationDetailItemObject;
import com.pelrolio.palmtoplib.bean.model.DecorationStopOrRestartObject;
import com.pelrolio.palmtoplib.bean.model.GetReceiversParam;
import com.pelrolio.palmtoplib.bean.model.OrderDealerObject;
import com.pelrolio.palmtoplib.bean.model.ReceiverObject;
import com.pelrolio.palmtoplib.bean.model.SubmitApprovalNewParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
import com.pelrolio.palmtoplib.biz.DecorationBiz;
import com.pelrolio.palmtoplib.biz.FailOrderBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.viewholder.DecorationAppointmentRestartDetailViewHolder;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.viewholder.IDecorationStopOrRestartImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 装修重启详情
 */

public class DecorationAppointmentRestartDetailActivity extends BaseSwipeBackActivity  implements IDecorationStopOrRestartImpl {
    /**
     * Created in initView before any request is sent, so every reply handler finds it already set.
     */
    private DecorationAppointmentRestartDetailViewHolder viewHolder;
    /**
     * Set only when the intent has the "orderId" extra; getReceivers copies it into its request,
     * so without the extra it stays null there.
     */
    private String orderId;

    /**
     * Opened in onCreate, passed to viewHolder.setDetail and read by getInspected; closed in
     * onDestroy, so neither may use it after that.
     */
    private Realm realm;

    /**
     * Starts the screen with no extras, so onCreate sends none of its three requests and the
     * holder stays empty.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAppointmentRestartDetailActivity
                .class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view must exist before the requests below, because their replies write straight into
        // viewHolder.
        initView();
        realm = Realm.getDefaultInstance();
        if (getIntent().hasExtra("orderId")) {
            // One loading indicator covers three requests, and every handler hides it, so the
            // first reply to arrive hides it while the others may still be pending.
            LoadingUtils.showLoading(mActivity);
            orderId = getIntent().getStringExtra("orderId");
            // The last argument is the reply tag; this reply is handled by action0.
            DecorationBiz.getDecorationApplication(mActivity,
                    PreferencesUtils.getFieldStringValue("userId"),
                    orderId,"eventTagsGetDecorationApplication");

            // Records of type "1" come back under the stop tag and fill the stop section through
            // action4.
            DecorationBiz.getDecorationRecords(mActivity,
                    orderId,"1","eventTagsGetDecorationRecordsStop" );

            // Records of type "2" come back under the restart tag and fill the restart section
            // through action6.
            DecorationBiz.getDecorationRecords(mActivity,
                    orderId,"2","eventTagsGetDecorationRecordsReStart" );

        }
    }

    private void initView() {
        viewHolder = new DecorationAppointmentRestartDetailViewHolder(this,this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * Parses the data as one DecorationDetailItemObject (JSONArray.parseObject is the static
     * parseObject inherited from JSON). The result is compared ignoring case, so "TRUE" also
     * counts as success; a success with empty data changes nothing and shows no toast.
     */
    @Subscriber(tag = "eventTagsGetDecorationApplication", mode = ThreadMode.MAIN)
    public Action1 action0
            = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if (object.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(object.getData())) { //成功数据
                    DecorationDetailItemObject items = JSONArray.parseObject(object.getData(), DecorationDetailItemObject.class);
                    if (items != null) {
                        viewHolder.setDetail(items,realm);
                    } else {
                        YSToast.showToast(mActivity, mActivity.getString(R.string.order_no_items));
                    }
                }
            } else {
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };

    /**
     * Fills the stop section from the type "1" records; a null parse result gives the no-items
     * toast and a failed result shows the server message.
     */
    @Subscriber(tag = "eventTagsGetDecorationRecordsStop", mode = ThreadMode.MAIN)
    public Action1 action4
            = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if (object.getResult().equalsIgnoreCase("true")) {

                if (!CommonTextUtils.isEmpty(object.getData())) { //成功数据
                    DecorationStopOrRestartObject items =
                            JSON.parseObject(object.getData(),
                                    DecorationStopOrRestartObject.class);
                    if (items != null) {
                        viewHolder.setStopDetail(items);
                    } else {
                        YSToast.showToast(mActivity, mActivity.getString(R.string.order_no_items));
                    }
                }

            } else {
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };

    /**
     * Same flow as action4 but for the type "2" records, written to the restart section.
     */
    @Subscriber(tag = "eventTagsGetDecorationRecordsReStart", mode = ThreadMode.MAIN)
    public Action1 action6
            = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if (object.getResult().equalsIgnoreCase("true")) {

                if (!CommonTextUtils.isEmpty(object.getData())) { //成功数据
                    DecorationStopOrRestartObject items =
                            JSON.parseObject(object.getData(),
                                    DecorationStopOrRestartObject.class);
                    if (items != null) {
                        viewHolder.setRestartDetail(items);
                    } else {
                        YSToast.showToast(mActivity, mActivity.getString(R.string.order_no_items));
                    }
                }

            } else {
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };

    /**
     * Turns the handler list received under eventTagsFailOrderGetInspected into DataDiscKey pairs,
     * id from getUserID and name from getUserName. Unlike the other handlers, a failed result
     * shows no toast.
     */
    @Subscriber(tag = "eventTagsFailOrderGetInspected", mode = ThreadMode.MAIN)
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if (object.getResult().equalsIgnoreCase("true")) {
                String data = object.getData();
                if (!CommonTextUtils.isEmpty(data)) {
                    List<OrderDealerObject> datas = JSON.parseArray(data, OrderDealerObject.class);

                    List<DataDiscKey> orderDealers = new ArrayList<>();
                    for (OrderDealerObject object1 : datas) {
                        DataDiscKey discKey = new DataDiscKey();
                        discKey.setId(object1.getUserID());
                        discKey.setName(object1.getUserName());
                        orderDealers.add(discKey);
                    }

                    //填充处理人
                    viewHolder.fillOrderDealer(orderDealers);
                }

            }
        }
    };

    /**
     * The result here is compared with equals, so only exact lower-case "true" succeeds. The data
     * is an object whose "Items" field holds the receiver array; it is parsed once to check
     * "Items" and again to read it.
     */
    @Subscriber(tag = "eventTagsGetReceivers", mode = ThreadMode.MAIN)
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if (object.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(object.getData()) &&
                        !CommonTextUtils.isEmpty(JSON.parseObject(object.getData()).getString("Items"))) {
                    List<ReceiverObject> receivers = JSON.parseArray(JSON.parseObject(object.getData()).getString("Items"), ReceiverObject.class);
                    List<DataDiscKey> disckeys = new ArrayList<>();
                    // A mapping exception is only printed, so selectReceivers still gets the keys
                    // mapped before it; if the third receiver throws, the list holds two entries.
                    try {
                        for (ReceiverObject object1 : receivers) {
                            DataDiscKey key = new DataDiscKey();
                            key.setId(object1.getID());
                            key.setName(object1.getNickName());
                            disckeys.add(key);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    viewHolder.selectReceivers(disckeys);
                }
            } else {
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };

    /**
     * Reply to submit: on an exact "true" shows the success toast and closes the screen, otherwise
     * shows the server message and stays open.
     */
    @Subscriber(tag = "eventTagsApproveDecorationStopOrRestart", mode = ThreadMode.MAIN)
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if (object.getResult().equals("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                finish();
            } else {
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };

    /**
     * Reply to submitApprovalNew; same outcome as action3 but the result check ignores case.
     */
    @Subscriber(tag = "eventTagsCRMSubmitApprovalNew", mode = ThreadMode.MAIN)
    public Action1 action5 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if (object.getResult().equalsIgnoreCase("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                finish();
            } else {
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };

    @Override
    public void didOnResume() {

    }

    /**
     * Reads the management id for the project from the local Realm. If it is empty, no request is
     * sent and the user is told to sync, so the handler list stays unfilled until local data
     * exists.
     */
    @Override
    public void getInspected(String projectId) {
        String managementId = CcpgRealmUtil.getManagementId(realm, projectId);

        if (!CommonTextUtils.isEmpty(managementId)) {
            LoadingUtils.showLoading(mActivity);
            FailOrderBiz.getInspected(mActivity, managementId, "");
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
    }

    /**
     * Builds the receiver query from the arguments plus this screen's orderId.
     */
    @Override
    public void getReceivers(String ProjectId, String HouseId, String entry) {
        GetReceiversParam param = new GetReceiversParam();
        param.setProjectId(ProjectId);
        param.setHouseId(HouseId);
        // An entry of "2", in any case, sets shift to true and every other value sets it false; a
        // null entry throws here.
        if (entry.equalsIgnoreCase("2")) {
            param.setShift(true);
        } else {
            param.setShift(false);
        }
        param.setOrderId(orderId);
        // Order type is always "2" and times always 0 for this query.
        param.setOrderType("2");
        param.setTimes(0);
        LoadingUtils.showLoading(mActivity);
        CustomerAskBiz.getReceivers(mActivity, param);
    }

    /**
     * Shows loading until action3 hides it when the approval reply arrives.
     */
    @Override
    public void submit(CreateDecorationStopRestartParam params) {
        LoadingUtils.showLoading(mActivity);
        DecorationBiz.approveDecorationStopOrRestart(mActivity,params);
    }

    /**
     * Shows loading until action5 hides it when the reply arrives.
     */
    @Override
    public void submitApprovalNew(SubmitApprovalNewParam param) {
        LoadingUtils.showLoading(this);
        DecorationBiz.submitApprovalNew(mActivity, param);
    }
}
