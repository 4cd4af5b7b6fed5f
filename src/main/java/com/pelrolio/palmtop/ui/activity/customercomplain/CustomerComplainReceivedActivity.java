/*
 * Shows a received complaint order and lets the user assign it to a receiver. When an "orderId"
 * extra is present, onCreate requests the order detail and its voice attachment. Each response
 * comes back as a bus event whose string tag selects one of the public Action1 fields, and that
 * handler runs on the main thread. The detail handler then requests the receivers for the order's
 * house and project, turns the evaluate code into its display name from Realm dictionary entries,
 * and fills the view holder. The view holder calls submit to assign the order, and a successful
 * assignment broadcasts a list refresh and closes the screen.
 */
package com.pelrolio.palmtop.ui.activity.customercomplain;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AssignComplainOrderParam;
import com.pelrolio.palmtop.bean.model.ComplainOrderDetailObject;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.GetReceiversParam;
import com.pelrolio.palmtop.bean.model.ReceiverObject;
import com.pelrolio.palmtop.bean.model.ResponseObject;
import com.pelrolio.palmtop.bean.model.VoiceAttachObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerAskBiz;
import com.pelrolio.palmtop.biz.CustomerComplainBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.customercomplain.viewholder.CustomerComplainReceivedViewHolder;
import com.pelrolio.palmtop.ui.activity.customercomplain.viewholder.ICustomerComplainReceiveImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/***
 * 描述：收到的投诉单-收到投诉单
 */

@Route(path = "/customercomplain/CustomerComplainReceivedActivity")
public class CustomerComplainReceivedActivity extends BaseSwipeBackActivity implements ICustomerComplainReceiveImpl {
    /**
     * Builds and owns the layout, and gets this activity as its callback so that submit can be
     * called from the view.
     */
    private CustomerComplainReceivedViewHolder viewHolder;
    //使用Realm 数据库技术
    private Realm realm;

    /**
     * Null until the voice attachment response parses. It is kept so the download event handler
     * can bind it again.
     */
    private VoiceAttachObject voiceAttachObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        //初始化Realm
        realm = Realm.getDefaultInstance();
        // Without an orderId no request is sent, and the screen stays empty apart from the
        // toolbar.
        if (getIntent().hasExtra("orderId")) {
            String orderId = getIntent().getStringExtra("orderId");
            // Only the detail handler hides this indicator. The voice attachment handler never
            // touches it.
            LoadingUtils.showLoading(mActivity);
            //获取客诉订单详情
            CustomerComplainBiz.getComplaintOrder(mActivity, orderId, "eventTagsGetReceivedComplaintOrder");
            //获取投诉语音附件信息
            SystemBiz.getVoiceAttachmentInfo(mActivity, orderId);
        }
    }

    private void initView() {
        viewHolder = new CustomerComplainReceivedViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    /**
     * The tag matches the one passed to getComplaintOrder in onCreate. A successful detail
     * response both fills the view and starts a second request for receivers.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetReceivedComplaintOrder")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                    ComplainOrderDetailObject detailObject = JSON.parseObject(responseObj.getData(), ComplainOrderDetailObject.class);
                    if (detailObject != null) {
                        GetReceiversParam getReceiversParam = new GetReceiversParam();
                        getReceiversParam.setHouseId(detailObject.getHouseInfoId());
                        getReceiversParam.setProjectId(detailObject.getProjectId());
                        getReceiversParam.setShift(false);
                        getReceiversParam.setOrderType("4");
                        getReceiversParam.setOrderId(detailObject.getId());
                        // The unsatisfied count comes as text: "2" becomes 2, and empty text
                        // becomes 0. Text that is not a number makes Integer.parseInt throw
                        // NumberFormatException.
                        if (!CommonTextUtils.isEmpty(detailObject.getUnsatisfyTimes()))
                            getReceiversParam.setTimes(Integer.parseInt(detailObject.getUnsatisfyTimes()));
                        else
                            getReceiversParam.setTimes(0);
                        // Shown again because the receivers lookup is a separate round trip. The
                        // receivers handler hides it.
                        LoadingUtils.showLoading(mActivity);
                        CustomerAskBiz.getReceivers(mActivity, getReceiversParam);

                        // Scans the locally stored evaluation dictionary. Each entry whose id
                        // equals the order's evaluate code sets the display text, so with
                        // duplicate ids the last match wins. If nothing matches, the text is left
                        // unset.
                        List<DataDiscKey> evaluationList = CcpgRealmUtil.getEvaluationList(realm);
                        if (evaluationList != null && evaluationList.size() > 0) {
                            for (DataDiscKey discKey : evaluationList) {
                                if (detailObject.getEvaluate().equals(discKey.getId())) {
                                    detailObject.setEvaluateText(discKey.getName());
                                }
                            }
                        }

                        // The detail is shown at once, without waiting for the receivers response.
                        viewHolder.setDetail(detailObject);
                    }
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    /**
     * Handles the receivers response. The "Items" array inside data maps to DataDiscKey entries,
     * with ID as the id and NickName as the name, for the view holder's selection. Empty data or
     * empty Items shows nothing, but loading is still hidden.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetReceivers")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                // The data string is parsed once here for the emptiness check and again on the
                // next line to read the list.
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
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

    /**
     * Handles the response to the assignment sent from submit. On success it posts
     * "refreshComplainList" with tag "Complain" on the bus so list screens can reload, then
     * finishes. On failure it shows the server message and leaves the screen open for another try.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAssignComplaintOrder")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                RxBus.getInstance().post("Complain", "refreshComplainList");
                finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    /**
     * Failure here is silent, because the voice attachment is optional for the screen.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetVoiceAttachmentInfo")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                    voiceAttachObject = JSON.parseObject(responseObj.getData(), VoiceAttachObject.class);
                    if (voiceAttachObject != null) {
                        viewHolder.setVoice(voiceAttachObject);
                    }
                }
            }
        }
    };

    /**
     * After a voice download event, rebinds the saved attachment so the view can reflect the
     * download. The event is ignored if the attachment has not arrived yet.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSystemVoiceDownload")
    public Action1 action4 = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject responseObj) {
            if (null != voiceAttachObject) {
                viewHolder.setVoice(voiceAttachObject);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm instance opened in onCreate, which was used for the evaluation
        // lookups.
        realm.close();
    }

    @Override
    public void didOnResume() {

    }

    /**
     * Called by the view holder with the filled assignment parameters. Loading is hidden again in
     * the assignment response handler.
     */
    @Override
    public void submit(AssignComplainOrderParam assignComplainOrderParam) {
        LoadingUtils.showLoading(mActivity);
        CustomerComplainBiz.assignComplaintOrder(mActivity, assignComplainOrderParam);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any voice playback once the screen leaves the foreground.
        viewHolder.stopVoice();
    }
}
