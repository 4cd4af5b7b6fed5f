/*
 * Runs the second step of a decoration acceptance. It loads an order's check registration detail
 * into a view holder, and also acts as that view holder's callback for submitting the check
 * result, fetching receivers and submitting an approval. Each outgoing request shows a loading
 * indicator and goes through DecorationBiz or CustomerAskBiz. The matching RxBus subscriber hides
 * the indicator when the reply arrives on the main thread. The detail is requested only when Realm
 * holds check conditions and the intent carries an orderId. The operateType stored by getReceiver
 * is reused when the receiver list comes back.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationaccept;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DecorationAcceptDetailObject;
import com.pelrolio.palmtoplib.bean.model.DecorationCheckObject;
import com.pelrolio.palmtoplib.bean.model.GetReceiversParam;
import com.pelrolio.palmtoplib.bean.model.ReceiverObject;
import com.pelrolio.palmtoplib.bean.model.SubmitApprovalNewParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
import com.pelrolio.palmtoplib.biz.DecorationBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.decorationaccept.viewholder.DecorationAcceptSecondStepViewHolder;
import com.pelrolio.palmtoplib.ui.activity.decorationaccept.viewholder.IDecorationAcceptDealImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class DecorationAcceptSecondStepActivity extends BaseSwipeBackActivity implements IDecorationAcceptDealImpl {

    private DecorationAcceptSecondStepViewHolder viewHolder;
    /**
     * orderId is taken from the intent extra in onCreate and is also sent with getReceiver. It
     * stays null when the extra is absent.
     */
    private String orderId;
    /**
     * operateType is stored when getReceiver is called and passed to the view holder when action3
     * delivers the receiver list.
     */
    private String operateType;
    private Realm realm;

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetCheckRegisterNew")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject bean) {
            LoadingUtils.hidengLoading();
            if (bean.getResult().equalsIgnoreCase("true")) {
                // Data is parsed as a single detail object. A failed result or empty Data only
                // hides the loading indicator, so the view stays unfilled with no message.
                if (!CommonTextUtils.isEmpty(bean.getData())) {
                    DecorationAcceptDetailObject detailObject = JSONArray.parseObject(bean.getData(), DecorationAcceptDetailObject.class);
                    if (detailObject != null) {
                        viewHolder.setDetail(detailObject,realm);
                    } else {
                        YSToast.showToast(mActivity, mActivity.getString(R.string.order_no_items));
                    }
                }
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMSubmitCheckRegisterNew")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject bean) {
            LoadingUtils.hidengLoading();
            if (bean.getResult().equalsIgnoreCase("true")) {
                // A successful check submission closes the screen without posting a refresh event,
                // unlike a successful approval in action2.
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                finish();
            } else {
                YSToast.showToast(mActivity, bean.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMSubmitApprovalNew")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject bean) {
            LoadingUtils.hidengLoading();
            if (bean.getResult().equalsIgnoreCase("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                // Before finishing, a successful approval posts a refresh event on the
                // "refreshAcceptList" tag so that subscribers to that tag can reload.
                RxBus.getInstance().post("DecorationAccept","refreshAcceptList");
                finish();
            } else {
                YSToast.showToast(mActivity, bean.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetReceivers")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject bean) {
            LoadingUtils.hidengLoading();
            if (bean.getResult().equalsIgnoreCase("true")) {
                // Each receiver becomes a DataDiscKey, with ID as the id and NickName as the name.
                // Empty Data or Items still calls selectReceivers, with an empty list.
                if (!CommonTextUtils.isEmpty(bean.getData())
                        && !CommonTextUtils.isEmpty(JSON.parseObject(bean.getData()).getString("Items"))) {
                    List<ReceiverObject> data = JSON.parseArray(JSON.parseObject(bean.getData()).getString("Items"), ReceiverObject.class);
                    List<DataDiscKey> datas = new ArrayList<>();
                    for (ReceiverObject receiverObject :
                            data) {
                        DataDiscKey discKey = new DataDiscKey();
                        discKey.setId(receiverObject.getID());
                        discKey.setName(receiverObject.getNickName());
                        datas.add(discKey);
                    }
                    viewHolder.selectReceivers(datas, operateType);
                } else {
                    ArrayList<DataDiscKey> datas = new ArrayList<>();
                    viewHolder.selectReceivers(datas, operateType);
                }
            } else {
                YSToast.showToast(mActivity, bean.getMessage());
            }
        }
    };

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAcceptSecondStepActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view holder must exist before setCheckDatas below. Realm is opened afterwards and
        // closed in onDestroy.
        initView();
        realm = Realm.getDefaultInstance();
        List<DataDiscKey> result = CcpgRealmUtil.getCheckCondition(realm);
        // Without locally stored check conditions, no detail request is made and the user is asked
        // to sync instead.
        if (result != null && result.size() > 0) {
            viewHolder.setCheckDatas(result);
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
        // The activity is passed both as the context and as the IDecorationAcceptDealImpl callback
        // that the view holder invokes.
        viewHolder = new DecorationAcceptSecondStepViewHolder(this,this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This closes the Realm opened in onCreate.
        realm.close();
    }


    @Override
    public void didOnResume() {

    }

    //提交验收结果
    @Override
    public void submitCheckRegisterNew(DecorationCheckObject checkObject) {
        LoadingUtils.showLoading(mActivity);
        // The result arrives in action1.
        DecorationBiz.submitCheckRegisterNew(mActivity, checkObject);
    }

    @Override
    public void getReceiver(String projectId,String houseId,String operateType) {
        this.operateType = operateType;

        GetReceiversParam param = new GetReceiversParam();
        param.setProjectId(projectId);
        param.setHouseId(houseId);
        // An operateType of "2" requests shift receivers; any other value does not. The order type
        // is fixed at "2" and times at 0. The reply is handled in action3.
        if (operateType.equalsIgnoreCase("2")) {
            param.setShift(true);
        } else {
            param.setShift(false);
        }
        param.setOrderId(orderId);
        param.setOrderType("2");
        param.setTimes(0);
        LoadingUtils.showLoading(mActivity);
        CustomerAskBiz.getReceivers(mActivity,param);
    }

    @Override
    public void submitApprovalNew(SubmitApprovalNewParam param) {
        LoadingUtils.showLoading(mActivity);
        // The result arrives in action2, which on success posts the refresh event and finishes.
        DecorationBiz.submitApprovalNew(mActivity,param);
    }
}
