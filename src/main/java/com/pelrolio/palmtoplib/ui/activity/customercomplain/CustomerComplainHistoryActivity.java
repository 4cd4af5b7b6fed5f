/*
 * Shows a past complaint order as read-only detail, with its revisit record, voice attachment and
 * a display switch. Given an "orderId" extra, onCreate starts four requests at once. Each answer
 * arrives in its own RxBus subscriber field and fills part of the view holder. The evaluation code
 * in the detail is turned into display text using the locally synced evaluation dictionary. That
 * dictionary is read through a Realm instance opened in onCreate and closed in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.customercomplain;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ComplainOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.ComplaintRevist;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.ResponseObject;
import com.pelrolio.palmtoplib.bean.model.VoiceAttachObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerComplainBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.viewholder.CustomerComplainHistoryViewHolder;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import io.realm.Realm;

import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 客户投诉-->客户投诉信息展示
 */
public class CustomerComplainHistoryActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private CustomerComplainHistoryViewHolder viewHolder;

    private Realm realm;
    private VoiceAttachObject voiceAttachObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // The Realm instance is opened after initView but before any request, so action0 can read
        // evaluations when the detail arrives.
        realm = Realm.getDefaultInstance();

        if (getIntent().hasExtra("orderId")) {
            String orderId = getIntent().getStringExtra("orderId");

            // One loading indicator covers all four requests; both action0 and action6 hide it, so
            // whichever of the two answers first removes it.
            LoadingUtils.showLoading(mActivity);
            // The tag given here is the one action0 subscribes to, so the detail result reaches
            // this screen.
            CustomerComplainBiz.getComplaintOrder(mActivity, orderId, "eventTagsGetHistoryComplaintOrder");
            CustomerComplainBiz.getRevist(mActivity, orderId);
            CustomerComplainBiz.getIsDisplayByCode(mActivity, "DisplayField");
            SystemBiz.getVoiceAttachmentInfo(mActivity, orderId);
        }
    }

    private void initView() {
        viewHolder = new CustomerComplainHistoryViewHolder(this, this);
        View toolbar = View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(toolbar);
        setContentView(viewHolder.getContentView());
    }


    @Override
    public void didOnResume() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Voice playback is stopped whenever the screen leaves the foreground.
        viewHolder.stopVoice();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetHistoryComplaintOrder")
    public Action1 action0 = new Action1() {
        @Override
        public void call(Object o) {
            LoadingUtils.hidengLoading();
            ZnResponseObject response = (ZnResponseObject) o;
            if (response.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(response.getData())) {
                    ComplainOrderDetailObject obj = JSON.parseObject(response.getData(), ComplainOrderDetailObject.class);
                    if (obj != null) {

                        List<DataDiscKey> evaluations = CcpgRealmUtil.getEvaluationList(realm);

                        // Without synced evaluations the detail is not shown at all, and the user
                        // is asked to sync instead.
                        if (evaluations != null && evaluations.size() > 0) {
                            for (DataDiscKey key : evaluations) {
                                // The loop has no break, so the last key whose id matches
                                // getEvaluate() sets the text. A null getEvaluate() matches
                                // no key.
                                if (obj.getEvaluate() != null && obj.getEvaluate().equals(key.getId())) {
                                    obj.setEvaluateText(key.getName());
                                }
                            }
                            viewHolder.setDetail(obj);
                        } else {
                            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                        }

                    }
                }
            } else {
                YSToast.showToast(mActivity, response.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetVoiceAttachmentInfo")
    public Action1 action3 = new Action1() {
        @Override
        public void call(Object o) {
            ZnResponseObject response = (ZnResponseObject) o;
            if (response.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(response.getData())) {
                    // The parsed attachment is kept in a field so action4 can apply it again after
                    // the voice file download event.
                    voiceAttachObject = JSON.parseObject(response.getData(), VoiceAttachObject.class);
                    if (voiceAttachObject != null) {
                        viewHolder.setVoice(voiceAttachObject);
                    }
                }
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSystemVoiceDownload")
    public Action1 action4 = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject o) {
            // If the download event arrives before the attachment info, nothing is refreshed.
            if (voiceAttachObject != null) {
                viewHolder.setVoice(voiceAttachObject);
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetRevist")
    public Action1 action5 = new Action1() {
        @Override
        public void call(Object o) {
            ZnResponseObject response = (ZnResponseObject) o;
            if (response.getResult().equals("true")) {
                // A revisit record is shown only when data is present; a failed result shows the
                // server message.
                if (!CommonTextUtils.isEmpty(response.getData())) {
                    ComplaintRevist revist = JSON.parseObject(response.getData(), ComplaintRevist.class);
                    viewHolder.setRevist(revist);
                }
            } else {
                YSToast.showToast(mActivity, response.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetIsDisplayByCode")
    public Action1 action6 = new Action1() {
        @Override
        public void call(Object o) {
            LoadingUtils.hidengLoading();
            ZnResponseObject response = (ZnResponseObject) o;
            if (response.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(response.getData())) {
                    // Boolean.parseBoolean returns true only for "true", ignoring case. Any other
                    // non-empty value, such as "false" or "0", hides the optional views. Empty
                    // data leaves them visible.
                    boolean isDisplay = Boolean.parseBoolean(response.getData());
                    if (!isDisplay) {
                        viewHolder.hideView();
                    }
                }
            }else {
                YSToast.showToast(mActivity, response.getMessage());
            }
        }
    };
}
