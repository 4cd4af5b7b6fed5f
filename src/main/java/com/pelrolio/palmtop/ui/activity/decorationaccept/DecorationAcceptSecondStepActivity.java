/*
 * Shows the second acceptance step for one order and sends its check results, receiver lookups and
 * approvals. onCreate reads the check conditions from Realm. Only when some exist does it pass
 * them to the view holder and, if an orderId extra is present, request that order's check
 * registration. The view holder calls back through IDecorationAcceptDealImpl to submit the check,
 * fetch receivers or submit an approval. Each of these calls shows the loading indicator, and the
 * matching RxBus subscriber hides it and handles the reply. A successful check or approval closes
 * the activity, and a successful approval also posts an RxBus event first.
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
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DecorationAcceptDetailObject;
import com.pelrolio.palmtop.bean.model.DecorationCheckObject;
import com.pelrolio.palmtop.bean.model.GetReceiversParam;
import com.pelrolio.palmtop.bean.model.ReceiverObject;
import com.pelrolio.palmtop.bean.model.SubmitApprovalNewParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerAskBiz;
import com.pelrolio.palmtop.biz.DecorationBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.decorationaccept.viewholder.DecorationAcceptSecondStepViewHolder;
import com.pelrolio.palmtop.ui.activity.decorationaccept.viewholder.IDecorationAcceptDealImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/decorationaccept/DecorationAcceptSecondStepActivity")
public class DecorationAcceptSecondStepActivity extends BaseSwipeBackActivity implements IDecorationAcceptDealImpl {


    /**
     * Builds the content view and calls back into this activity through IDecorationAcceptDealImpl.
     */
    private DecorationAcceptSecondStepViewHolder viewHolder;
    private Realm realm;

    /**
     * Read from the intent extra in onCreate. It is used for the detail request and for every
     * receiver lookup.
     */
    private String orderId;
    /**
     * Saved by getReceiver so action3 can pass it back with the receiver list it requested.
     */
    private String operateType;


    /**
     * Handles the detail reply. The parsed object and this activity's Realm are passed to the view
     * holder. A false result or empty data only hides the loading indicator, with no message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetCheckRegisterNew")
    public Action1<ZnResponseObject> action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true") && !CommonTextUtils.isEmpty(responseObj.getData())) {
                DecorationAcceptDetailObject itemObject = JSONArray.parseObject(responseObj.getData(), DecorationAcceptDetailObject.class);
                if (itemObject != null) {
                    viewHolder.setDetail(itemObject,realm);
                } else {
                    YSToast.showToast(mActivity, mActivity.getString(R.string.order_no_items));
                }
            }
        }
    };

    /**
     * Handles the check submission reply. Success shows a toast and closes the screen, and failure
     * shows the server's message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMSubmitCheckRegisterNew")
    public Action1<ZnResponseObject> action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    /**
     * Handles the approval reply. On success it posts "DecorationAccept" with "refreshAcceptList"
     * through RxBus before closing. On failure it shows the server's message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMSubmitApprovalNew")
    public Action1<ZnResponseObject> action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                RxBus.getInstance().post("DecorationAccept", "refreshAcceptList");
                finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    /**
     * Handles the receivers reply. Each ReceiverObject becomes a DataDiscKey, with ID as the id
     * and NickName as the name. Empty data still calls selectReceivers with an empty list, so the
     * view holder always gets an answer on success.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetReceivers")
    public Action1<ZnResponseObject> action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    List<ReceiverObject> ownerObjects = JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), ReceiverObject.class);
                    List<DataDiscKey> datas = new ArrayList<DataDiscKey>();
                    for (ReceiverObject ownerObject : ownerObjects) {
                        DataDiscKey discKey = new DataDiscKey();
                        discKey.setId(ownerObject.getID());
                        discKey.setName(ownerObject.getNickName());
                        datas.add(discKey);
                    }
                    viewHolder.selectReceivers(datas, operateType);
                } else {
                    List<DataDiscKey> datas = new ArrayList<DataDiscKey>();
                    viewHolder.selectReceivers(datas, operateType);
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };


    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAcceptSecondStepActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view holder's content must be set before onCreate uses viewHolder below.
        initView();

        realm = Realm.getDefaultInstance();

        // Null or empty conditions stop here with a toast, and no detail request is sent.
        List<DataDiscKey> checks = CcpgRealmUtil.getCheckCondition(realm);

        if (checks != null && checks.size() > 0) {
            viewHolder.setCheckDatas(checks);

            // Without an orderId extra, the screen shows the check conditions but loads no order
            // details.
            if (getIntent().hasExtra("orderId")) {
                orderId = getIntent().getStringExtra("orderId");
                LoadingUtils.showLoading(mActivity);
                DecorationBiz.getCheckRegisterNew(mActivity, PreferencesUtils.getFieldStringValue("userId"), orderId, "eventTagsCRMGetCheckRegisterNew");
            }
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
    }

    private void initView() {
        viewHolder = new DecorationAcceptSecondStepViewHolder(this, this);
        // The shared title bar is attached to the holder before its content view is installed as
        // the activity layout.
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm instance opened in onCreate.
        realm.close();
    }


    /**
     * IDecorationAcceptDealImpl
     **/

    @Override
    public void didOnResume() {

    }

    @Override
    public void submitCheckRegisterNew(DecorationCheckObject checkParam) {
        LoadingUtils.showLoading(mActivity);
        // The reply arrives in action1.
        DecorationBiz.submitCheckRegisterNew(mActivity, checkParam);
    }

    @Override
    public void getReceiver(String projId, String houseId, String operateType) {
        this.operateType = operateType;
        GetReceiversParam getReceiversParam = new GetReceiversParam();
        getReceiversParam.setProjectId(projId);
        getReceiversParam.setHouseId(houseId);
        // operateType "2" requests a shift and any other value does not. The order type is always
        // "2" and times is always 0. orderId comes from the intent and is unset if no extra was
        // given. The reply arrives in action3.
        if (operateType.equalsIgnoreCase("2")) {
            getReceiversParam.setShift(true);
        } else {
            getReceiversParam.setShift(false);
        }
        getReceiversParam.setOrderId(orderId);
        getReceiversParam.setOrderType("2");
        getReceiversParam.setTimes(0);
        LoadingUtils.showLoading(mActivity);
        CustomerAskBiz.getReceivers(mActivity, getReceiversParam);
    }

    @Override
    public void submitApprovalNew(SubmitApprovalNewParam param) {
        LoadingUtils.showLoading(mActivity);
        // The reply arrives in action2.
        DecorationBiz.submitApprovalNew(mActivity, param);
    }
}
