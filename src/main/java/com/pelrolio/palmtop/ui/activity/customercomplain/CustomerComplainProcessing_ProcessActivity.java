/*
 * Second complaint-processing screen, built like CustomerComplainProcessingActivity but without
 * voice attachments. onCreate requires synced complaint main types in Realm before it sets up
 * types, reply time and the order request. The order reply fills the view and also sends a
 * receivers query for the order's house and project. Images uploaded through commitImg report to
 * onAddAttachmentInfo, which hands the attachment IDs to the view holder. The reply to submit
 * arrives in onProcessOrder, which closes the screen on success.
 */
package com.pelrolio.palmtop.ui.activity.customercomplain;

import android.content.Intent;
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
import com.pelrolio.palmtop.bean.model.GetReceiversParam;
import com.pelrolio.palmtop.bean.model.ProcessComplaintOrderParam;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerAskBiz;
import com.pelrolio.palmtop.biz.CustomerComplainBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.customercomplain.viewholder.CustomerComplainProcessing_ProcessViewHolder;
import com.pelrolio.palmtop.ui.activity.customercomplain.viewholder.ICustomerComplainProcessingImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/customercomplain/CustomerComplainProcessing_ProcessActivity")
public class CustomerComplainProcessing_ProcessActivity extends BaseSwipeBackActivity implements
    ICustomerComplainProcessingImpl {

  /**
   * Realm holding the type and evaluation dictionaries; opened in onCreate and closed in
   * onDestroy, after which getSubTypes and the order handler must not run.
   */
  private Realm realm;
  private CustomerComplainProcessing_ProcessViewHolder viewHolder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    realm = Realm.getDefaultInstance();
    initView();
    List<DataDiscKey> mainTypes = CcpgRealmUtil.getComplainMainTypes(realm);
    // With no main types only the sync prompt is shown; types, reply time and the order request
    // are all skipped.
    if (mainTypes == null || mainTypes.size() == 0) {
      YSToast.showToast(mActivity, "请先同步数据库字典!");
    } else {
      viewHolder.setMainTypes(mainTypes);
      viewHolder.setReplyTime();
      if (getIntent().hasExtra("orderId")) {
        String orderId = getIntent().getStringExtra("orderId");
        // This tag matches onGetProcessOrder's subscription, which handles the reply.
        CustomerComplainBiz.getComplaintOrder(mActivity, orderId, "eventTagsGetProcessComplaintOrder");
      }
    }
  }

  private void initView() {
    viewHolder = new CustomerComplainProcessing_ProcessViewHolder(this,this);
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
    // The reply to this request arrives in onProcessOrder.
    CustomerComplainBiz.processComplaintOrder(mActivity, processParam);
  }

  @Override public void getSubTypes(String mainTypeId) {
    // Sub-types are looked up in Realm by the chosen main type id and handed straight to the view
    // holder.
    List<DataDiscKey> subTypes = CcpgRealmUtil.getInquirySubTypes(realm,mainTypeId);
    viewHolder.setSubTypes(subTypes);
  }

  @Override public void commitImg(ArrayList<String> images) {
    // Uploads the images under the stored userId; the reply goes to onAddAttachmentInfo.
    SystemBiz.addAttachmentInfo(mActivity, images, PreferencesUtils.getFieldStringValue("userId"));
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled picks are ignored; the chosen paths come under EXTRA_RESULT_SELECTION, and an
    // empty list leaves the images unchanged.
    if (resultCode != RESULT_OK) {
      return;
    }
    ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
    if(pathList.size()>0){
      viewHolder.fillSubImageList(pathList);
    }
  }

  @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsGetProcessComplaintOrder")
  public Action1 onGetProcessOrder = new Action1<ZnResponseObject>() {
    @Override public void call(ZnResponseObject responseObj) {
      if(responseObj.getResult().equals("true")){
        if(!CommonTextUtils.isEmpty(responseObj.getData())){
          ComplainOrderDetailObject detailObject = JSON.parseObject(responseObj.getData(),ComplainOrderDetailObject.class);
          if(detailObject!=null){
            // Receivers are queried with the order's house and project, shift off and order type
            // "4", the same values the distribute screen uses.
            GetReceiversParam getReceiversParam = new GetReceiversParam();
            getReceiversParam.setHouseId(detailObject.getHouseInfoId());
            getReceiversParam.setProjectId(detailObject.getProjectId());
            getReceiversParam.setShift(false);
            getReceiversParam.setOrderType("4");
            CustomerAskBiz.getReceivers(mActivity,getReceiversParam);
            // Every dictionary entry whose id equals the evaluate code sets the display text; with
            // evaluate "2" and an entry with id "2", that entry's name is used, and with no match
            // the text stays unset.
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
      if(responseObj.getResult().equals("true")){
        ArrayList<String> attachFiles = new ArrayList<>();
        // Each returned item's ID becomes an attachment id; a null or empty list still reaches
        // commitOrderWithImg as an empty list.
        List<QualityListObject> items = JSON.parseArray(responseObj.getData(), QualityListObject.class);
        if (items != null && items.size() > 0) {
          for (int i = 0; i < items.size(); i++) {
            attachFiles.add(items.get(i).getID());
          }
        }
        viewHolder.commitOrderWithImg(attachFiles);
      }else{
        // Only the failure path hides the loading here, before the fixed upload-failure message;
        // the order is not committed.
        LoadingUtils.hidengLoading();
        YSToast.showToast(mActivity,"图片上传失败,无法提交!");
      }

    }
  };

  @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsProcessComplaintOrder")
  public Action1 onProcessOrder = new Action1<ZnResponseObject>() {
    @Override public void call(ZnResponseObject responseObj) {
      // Success closes the screen without a toast, while failure shows the server message and
      // keeps it open.
      if(responseObj.getResult().equals("true")){
        finish();
      }else{
        YSToast.showToast(mActivity,responseObj.getMessage());
      }
    }
  };

}
