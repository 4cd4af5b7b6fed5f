/*
 * Drives the first step of a decoration acceptance. On creation it reads the optional "fromQuery"
 * and "orderId" extras, and when an order id is present it shows a loading indicator and asks
 * DecorationBiz for the check registration. The view holder calls back through getReceivers and
 * createCheckRegisterNew to query receivers and submit a new record. Each answer arrives on the
 * main thread in an RxBus subscriber field picked by its tag, which hides the loading indicator
 * and hands the parsed data to the view holder. The orderId read in onCreate is reused for
 * receiver queries, so without that extra they carry a null order id.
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
import com.pelrolio.palmtoplib.bean.model.CreateCheckRegisterNewParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DecorationAcceptDetailObject;
import com.pelrolio.palmtoplib.bean.model.GetReceiversParam;
import com.pelrolio.palmtoplib.bean.model.ReceiverObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
import com.pelrolio.palmtoplib.biz.DecorationBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.decorationaccept.viewholder.DecorationAcceptFirstStepViewHolder;
import com.pelrolio.palmtoplib.ui.activity.decorationaccept.viewholder.IDecorationAcceptBookImpl;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class DecorationAcceptFirstStepActivity extends BaseSwipeBackActivity implements IDecorationAcceptBookImpl {

    /**
     * Defaults to empty so setDetail still gets a non-null value when the "fromQuery" extra is
     * absent.
     */
    private String from = "";

    /**
     * Set only from the "orderId" extra and read again when building receiver queries; it stays
     * null if the extra is missing.
     */
    private String orderId;

    public static void startActivity(Context mContext) {
        ActivityUtils.startActivity(mContext, DecorationAcceptFirstStepActivity.class);
    }

    private DecorationAcceptFirstStepViewHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before any request is made, so viewHolder already exists when a subscriber
        // calls it.
        initView();
        if (getIntent().hasExtra("fromQuery")){
            from = getIntent().getStringExtra("fromQuery");
        }
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
            LoadingUtils.showLoading(mActivity);
            // The loading shown just above is hidden in checkRegisterSubscriber, which listens on
            // "eventTagsCRMGetCheckRegisterUmallNew".
            DecorationBiz.getCheckRegisterUmallNew(mActivity, PreferencesUtils.getFieldStringValue("userId"), orderId);
        }
    }

    private void initView() {
        viewHolder = new DecorationAcceptFirstStepViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(DecorationAcceptFirstStepActivity.this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetCheckRegisterUmallNew")
    public Action1<ZnResponseObject> checkRegisterSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            // The result is compared with "true" ignoring case. On any other result this
            // subscriber shows nothing, while the other two subscribers toast the server message.
            if (znResponseObject.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(znResponseObject.getData())) {
                    // parseObject is a static JSON method, so the data is read as a single object
                    // even though it is called through JSONArray.
                    DecorationAcceptDetailObject object = JSONArray.parseObject(znResponseObject.getData(), DecorationAcceptDetailObject.class);
                    if (object != null) {
                        viewHolder.setDetail(object, from);
                    } else {
                        YSToast.showToast(mActivity, mActivity.getString(R.string.order_no_items));
                    }
                }
            }
        }
    };

    @Override
    public void didOnResume() {

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetReceivers")
    public Action1<ZnResponseObject> receiversSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            if (znResponseObject.getResult().equalsIgnoreCase("true")) {
                // If the data or "Items" is empty, the else branch still calls selectReceivers
                // with an empty list, so a successful reply always answers the holder.
                if (!CommonTextUtils.isEmpty(znResponseObject.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(znResponseObject.getData()).getString("Items"))) {
                    List<ReceiverObject> receiverObjectList = JSON.parseArray(JSON.parseObject(znResponseObject.getData()).getString("Items"), ReceiverObject.class);
                    List<DataDiscKey> receivers = new ArrayList<>();
                    for (ReceiverObject receiver : receiverObjectList) {
                        DataDiscKey discKey = new DataDiscKey();
                        discKey.setId(receiver.getID());
                        discKey.setName(receiver.getNickName());
                        receivers.add(discKey);
                    }
                    viewHolder.selectReceivers(receivers);
                } else {
                    List<DataDiscKey> receivers = new ArrayList<>();
                    viewHolder.selectReceivers(receivers);
                }
            } else {
                YSToast.showToast(mActivity, znResponseObject.getMessage());
            }
        }
    };

    /**
     * 获取接收人
     * @param projectId
     * @param ids
     */
    @Override
    public void getReceivers(String projectId, String ids) {
        // This loading indicator is hidden by receiversSubscriber when the reply arrives.
        LoadingUtils.showLoading(mActivity);
        GetReceiversParam param = new GetReceiversParam();
        param.setProjectId(projectId);
        // The ids argument goes into the house id field. The query is fixed to order type "2", no
        // shift and times 0, plus the order id taken from the intent.
        param.setHouseId(ids);
        param.setShift(false);
        param.setOrderType("2");
        param.setOrderId(orderId);
        param.setTimes(0);
        CustomerAskBiz.getReceivers(mActivity, param);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMCreateCheckRegisterNew")
    public Action1<ZnResponseObject> createSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            if (znResponseObject.getResult().equalsIgnoreCase("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.order_create_success));
                RxBus.getInstance().post("Decoration", "refreshDecorationResList");
                finish();
            } else {
                YSToast.showToast(mActivity, znResponseObject.getMessage());
            }

        }
    };

    /**
     * 创建新的备案
     * @param object
     */
    @Override
    public void createCheckRegisterNew(CreateCheckRegisterNewParam object) {
        LoadingUtils.showLoading(mActivity);
        // createSubscriber, on tag "eventTagsCRMCreateCheckRegisterNew", hides the loading shown
        // here.
        DecorationBiz.createCheckRegisterNew(mActivity, object);
    }


}
