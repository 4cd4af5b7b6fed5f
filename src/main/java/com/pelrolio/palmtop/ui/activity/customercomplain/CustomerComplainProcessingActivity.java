/*
 * Screen for handling one complaint order. It reads complaint type dictionaries from a Realm
 * database opened in onCreate and closed in onDestroy, loads the order and its voice attachment
 * from the server, and lets a view holder drive editing through the
 * ICustomerComplainProcessingImpl callbacks. Server replies come back through the public Action1
 * fields marked @Subscriber, each matched by tag and run on the main thread. Images are uploaded
 * first through commitImg, and onAddAttachmentInfo passes the returned IDs to the view holder's
 * commitOrderWithImg. The reply to submit arrives in onProcessOrder, which closes the screen on
 * success.
 */
package com.pelrolio.palmtop.ui.activity.customercomplain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ComplainOrderDetailObject;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.ProcessComplaintOrderParam;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ResponseObject;
import com.pelrolio.palmtop.bean.model.VoiceAttachObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerComplainBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.customercomplain.viewholder.CustomerComplainProcessingViewHolder;
import com.pelrolio.palmtop.ui.activity.customercomplain.viewholder.ICustomerComplainProcessingImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/customercomplain/CustomerComplainProcessingActivity")
public class CustomerComplainProcessingActivity extends BaseSwipeBackActivity implements
    ICustomerComplainProcessingImpl {

  /**
   * Default Realm instance that onCreate, getSubTypes and the order handler share for dictionary
   * lookups; it is closed in onDestroy, so none of them may touch it after that.
   */
  private Realm realm;
  private CustomerComplainProcessingViewHolder viewHolder;
  /**
   * Voice attachment parsed in onGetVoiceAttachment and kept so onSystemVoiceDownload can hand the
   * same object to the view holder again; it stays null until a successful reply.
   */
  private VoiceAttachObject voiceAttachObject;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The Realm must be open before the main-type lookup below, which reads from it.
    realm = Realm.getDefaultInstance();
    initView();
    List<DataDiscKey> mainTypes = CcpgRealmUtil.getComplainMainTypes(realm);
    // Without synced complaint main types the screen only shows the sync prompt: no types, no
    // reply time and no order request are set up.
    if (mainTypes == null || mainTypes.size() == 0) {
      YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
    } else {
      viewHolder.setMainTypes(mainTypes);
      viewHolder.setReplyTime();
      // The order is fetched only when the caller passed an orderId extra; the tag given here is
      // the one onGetProcessingOrder subscribes to, so that handler gets the reply.
      if (getIntent().hasExtra("orderId")) {
        String orderId = getIntent().getStringExtra("orderId");
        // This loading indicator is hidden in onGetProcessingOrder; the voice request after it
        // does not touch it.
        LoadingUtils.showLoading(mActivity);
        CustomerComplainBiz.getComplaintOrder(mActivity, orderId, "eventTagsGetProcessingComplaintOrder");
        //语音附件
        SystemBiz.getVoiceAttachmentInfo(mActivity, orderId);
      }
    }
  }

  private void initView() {
    viewHolder = new CustomerComplainProcessingViewHolder(this,this);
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
  public void submit(ProcessComplaintOrderParam processParam) {
    // The loading is hidden in onProcessOrder on both success and failure.
    LoadingUtils.showLoading(mActivity);
    CustomerComplainBiz.processComplaintOrder(mActivity, processParam);
  }

  @Override public void getSubTypes(String mainTypeId) {
    // Sub-types are looked up in Realm by the chosen main type id and pushed straight to the view
    // holder.
    List<DataDiscKey> subTypes = CcpgRealmUtil.getInquirySubTypes(realm,mainTypeId);
    viewHolder.setSubTypes(subTypes);
  }

  @Override public void commitImg(ArrayList<String> images) {
    LoadingUtils.showLoading(mActivity);
    // Uploads the images under the stored userId; the reply goes to onAddAttachmentInfo, which
    // hides the loading.
    SystemBiz.addAttachmentInfo(mActivity, images, PreferencesUtils.getFieldStringValue("userId"));
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled picks are ignored; the chosen paths come as a list under EXTRA_RESULT_SELECTION,
    // and an empty list leaves the image list unchanged.
    if (resultCode != RESULT_OK) {
      return;
    }
    ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
    if(pathList.size()>0){
      viewHolder.fillSubImageList(pathList);
    }
  }

  @Override protected void onPause() {
    super.onPause();
    // Stops voice playback when the screen leaves the foreground.
    viewHolder.stopVoice();
  }

  @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsGetProcessingComplaintOrder")
  public Action1 onGetProcessingOrder = new Action1<ZnResponseObject>() {
    @Override public void call(ZnResponseObject responseObj) {
      LoadingUtils.hidengLoading();
      // A result other than "true" shows the server message; a "true" result with empty data or a
      // null parsed detail changes nothing.
      if(responseObj.getResult().equals("true")){
        if(!CommonTextUtils.isEmpty(responseObj.getData())){
          ComplainOrderDetailObject detailObject = JSON.parseObject(responseObj.getData(),ComplainOrderDetailObject.class);
          if(detailObject!=null){
            // Maps the order's evaluate code to display text: every dictionary entry whose id
            // equals it sets the text. With ids "1", "2", "3" and evaluate "2", the text becomes
            // entry "2"'s name; with no match it is left unset.
            List<DataDiscKey> evaluationList = CcpgRealmUtil.getEvaluationList(realm);
            for(DataDiscKey discKey : evaluationList){
              if(detailObject.getEvaluate().equals(discKey.getId())){
                detailObject.setEvaluateText(discKey.getName());
              }
            }
            viewHolder.setDetail(detailObject);
          }
        }
      }else{
        YSToast.showToast(mActivity,responseObj.getMessage());
      }

    }
  };

  @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsAddAttachmentInfo")
  public Action1 onAddAttachmentInfo = new Action1<ZnResponseObject>() {
    @Override public void call(ZnResponseObject responseObj) {
      LoadingUtils.hidengLoading();
      if(responseObj.getResult().equals("true")){
        ArrayList<String> attachFiles = new ArrayList<>();
        // Each returned item's ID becomes an attachment id; a null or empty list still calls
        // commitOrderWithImg, with an empty list.
        List<QualityListObject> items = JSON.parseArray(responseObj.getData(), QualityListObject.class);
        if (items != null && items.size() > 0) {
          for (int i = 0; i < items.size(); i++) {
            attachFiles.add(items.get(i).getID());
          }
        }
        viewHolder.commitOrderWithImg(attachFiles);
      }else{
        // On failure the order is not committed and only a fixed message is shown.
        YSToast.showToast(mActivity,"图片上传失败,无法提交!");
      }

    }
  };

  @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsProcessComplaintOrder")
  public Action1 onProcessOrder = new Action1<ZnResponseObject>() {
    @Override public void call(ZnResponseObject responseObj) {
      LoadingUtils.hidengLoading();
      if(responseObj.getResult().equals("true")){
        YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
        // Posts "Complain" with "refreshComplainList" on the bus so subscribed screens can reload
        // before this one closes.
        RxBus.getInstance().post("Complain", "refreshComplainList");
        finish();
      }else{
        YSToast.showToast(mActivity,responseObj.getMessage());
      }

    }
  };

  @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsGetVoiceAttachmentInfo")
  public Action1 onGetVoiceAttachment = new Action1<ZnResponseObject>() {
    @Override public void call(ZnResponseObject responseObj) {
      // Unlike the other handlers this one hides no loading and shows nothing on failure; only a
      // parsed, non-null attachment is stored and shown.
      if(responseObj.getResult().equals("true")){
        if(!CommonTextUtils.isEmpty(responseObj.getData())){
          voiceAttachObject = JSON.parseObject(responseObj.getData(),VoiceAttachObject.class);
          if (voiceAttachObject != null) {
            viewHolder.setVoice(voiceAttachObject);
          }
        }
      }

    }
  };

  @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsSystemVoiceDownload")
  public Action1 onSystemVoiceDownload = new Action1<ResponseObject>() {
    @Override public void call(ResponseObject responseObj) {
      // After a voice download event the stored attachment is set on the view holder again; if no
      // attachment reply has arrived yet, this does nothing.
      if (voiceAttachObject != null) {
        viewHolder.setVoice(voiceAttachObject);
      }

    }
  };

}
