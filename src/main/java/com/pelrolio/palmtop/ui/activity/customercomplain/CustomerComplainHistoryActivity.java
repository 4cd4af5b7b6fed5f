/*
 * Shows the history of one complaint order, read-only. When the intent carries "orderId", onCreate
 * sends two requests, one for the order detail under a custom response tag and one for voice
 * attachment info. Both responses arrive through tagged RxBus subscribers on the main thread. The
 * detail handler resolves the evaluation id to a display name from the local Realm dictionary
 * before showing it. The voice info is kept in a field so that the download subscriber can apply
 * it again, and playback stops in onPause.
 */
package com.pelrolio.palmtop.ui.activity.customercomplain;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ComplainOrderDetailObject;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.ResponseObject;
import com.pelrolio.palmtop.bean.model.VoiceAttachObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerComplainBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.customercomplain.viewholder.CustomerComplainHistoryViewHolder;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;

import io.realm.Realm;

import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/customercomplain/CustomerComplainHistoryActivity")
public class CustomerComplainHistoryActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private CustomerComplainHistoryViewHolder viewHolder;
    private Realm realm;
    /**
     * Null until voiceAttachmentSubscriber parses a response; it is read again when the download
     * event arrives.
     */
    private VoiceAttachObject voiceAttachObject;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        realm = Realm.getDefaultInstance();
        // Without an "orderId" extra nothing is requested, and the screen stays empty.
        if(getIntent().hasExtra("orderId"))
        {
            String orderId = getIntent().getStringExtra("orderId");
            LoadingUtils.showLoading(mActivity);
            // Passes the tag that detailSubscriber listens on, so the detail response reaches this
            // screen's handler.
            CustomerComplainBiz.getComplaintOrder(mActivity,orderId,"eventTagsGetHistoryComplaintOrder");
            //附件
           SystemBiz.getVoiceAttachmentInfo(mActivity,orderId);
        }
    }

    private void initView() {
        viewHolder = new CustomerComplainHistoryViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate.
        realm.close();
    }

    @Override
    public void didOnResume() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops voice playback whenever the screen leaves the foreground.
        viewHolder.stopVoice();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetHistoryComplaintOrder")
    public Action1 detailSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if (object.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(object.getData())) {
                    ComplainOrderDetailObject complainOrderDetailObject = JSON.parseObject(object.getData(), ComplainOrderDetailObject.class);
                    if(complainOrderDetailObject != null){
                        // Needs the synced evaluation dictionary. If it is null or empty, the
                        // detail is not shown at all, and a toast asks the user to sync.
                        List<DataDiscKey> evas = CcpgRealmUtil.getEvaluationList(realm);
                        if(evas != null && evas.size()>0)
                        {
                            // A linear scan sets the text from each id that matches; with
                            // duplicate ids the last one wins, and with no match the text stays
                            // unset.
                            for(DataDiscKey disc : evas)
                            {
                                if(complainOrderDetailObject.getEvaluate().equals(disc.getId()))
                                {
                                    complainOrderDetailObject.setEvaluateText(disc.getName());
                                }
                            }
                            viewHolder.setDetail(complainOrderDetailObject);

                        }else {
                            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                        }

                    }
                }
            }else{
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };

    //　查询语音附件id返回
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetVoiceAttachmentInfo")
    public Action1 voiceAttachmentSubscriber = new Action1<ZnResponseObject>(){
        @Override
        public void call(ZnResponseObject object) {
            // Failed responses are ignored without a toast, and no loading indicator is hidden
            // here, since only the detail request showed one.
            if (object.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(object.getData())) {
                    voiceAttachObject = JSON.parseObject(object.getData(), VoiceAttachObject.class);
                    if(voiceAttachObject!= null)
                        viewHolder.setVoice(voiceAttachObject);
                }

            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSystemVoiceDownload")
    public Action1 voiceDownloadSubscriber = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject object) {
            // Ignores the event payload and applies the stored voice info to the view holder
            // again; it does nothing if that info has not arrived yet.
            if(voiceAttachObject!= null)
                viewHolder.setVoice(voiceAttachObject);

        }
    };
}
