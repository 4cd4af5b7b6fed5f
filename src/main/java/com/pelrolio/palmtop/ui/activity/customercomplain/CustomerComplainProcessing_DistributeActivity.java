/*
 * Screen for assigning a complaint order to a receiver. onCreate opens a Realm, builds the view
 * holder and, when an orderId extra is present, requests the order under the tag
 * onGetDistributeOrder listens for. That handler shows the order and asks for receivers for the
 * order's house and project. onGetReceivers turns that reply into id/name pairs for the view
 * holder to choose from. The view holder's submit sends the assignment, and onAssignOrder closes
 * the screen once the server accepts it.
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
import com.pelrolio.palmtop.bean.model.AssignComplainOrderParam;
import com.pelrolio.palmtop.bean.model.ComplainOrderDetailObject;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.GetReceiversParam;
import com.pelrolio.palmtop.bean.model.ReceiverObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerAskBiz;
import com.pelrolio.palmtop.biz.CustomerComplainBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.customercomplain.viewholder.CustomerComplainProcessing_DistributeViewHolder;
import com.pelrolio.palmtop.ui.activity.customercomplain.viewholder.ICustomerComplainReceiveImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/customercomplain/CustomerComplainProcessing_DistributeActivity")
public class CustomerComplainProcessing_DistributeActivity extends BaseSwipeBackActivity implements
    ICustomerComplainReceiveImpl {

  /**
   * Realm used only for the evaluation dictionary in onGetDistributeOrder; closed in onDestroy.
   */
  private Realm realm;
  private CustomerComplainProcessing_DistributeViewHolder viewHolder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    realm = Realm.getDefaultInstance();
    initView();
    // With no orderId extra no request is made, so no detail or receiver list reaches the view
    // holder.
    if (getIntent().hasExtra("orderId")) {
      String orderId = getIntent().getStringExtra("orderId");
      // This tag matches onGetDistributeOrder's subscription, which keeps the reply apart from the
      // processing screens' order handlers.
      CustomerComplainBiz.getComplaintOrder(mActivity, orderId, "eventTagsGetDistributeComplaintOrder");
    }
  }

  private void initView() {
    viewHolder = new CustomerComplainProcessing_DistributeViewHolder(this,this);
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

  @Override public void submit(AssignComplainOrderParam processParam) {
    CustomerComplainBiz.assignComplaintOrder(mActivity, processParam);
  }

  @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsGetDistributeComplaintOrder")
  public Action1 onGetDistributeOrder = new Action1<ZnResponseObject>() {
    @Override public void call(ZnResponseObject responseObj) {
      if(responseObj.getResult().equals("true")){
        if(!CommonTextUtils.isEmpty(responseObj.getData())){
          ComplainOrderDetailObject detailObject = JSON.parseObject(responseObj.getData(),ComplainOrderDetailObject.class);
          if(detailObject!=null){
            // The receivers query uses the order's house and project, shift off and order type
            // "4". It is sent before the detail is shown, and its reply is handled later in
            // onGetReceivers.
            GetReceiversParam getReceiversParam = new GetReceiversParam();
            getReceiversParam.setHouseId(detailObject.getHouseInfoId());
            getReceiversParam.setProjectId(detailObject.getProjectId());
            getReceiversParam.setShift(false);
            getReceiversParam.setOrderType("4");
            CustomerAskBiz.getReceivers(mActivity,getReceiversParam);
            // Same lookup as the processing screens: a dictionary entry whose id equals the
            // evaluate code supplies the display text, and without a match the text stays unset.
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

  @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsGetReceivers")
  public Action1 onGetReceivers = new Action1<ZnResponseObject>() {
    @Override public void call(ZnResponseObject responseObj) {
      if(responseObj.getResult().equals("true")){
        if(!CommonTextUtils.isEmpty(responseObj.getData())){
          // The receivers sit in the "Items" field of the data object; if that field is empty,
          // selectReceivers is not called.
          if(!CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))){
            List<ReceiverObject> ownerObjects = JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), ReceiverObject.class);
            List<DataDiscKey> datas = new ArrayList<>();
            // Each receiver becomes a DataDiscKey with its ID as id and its NickName as name,
            // keeping the server's order.
            for(ReceiverObject ownerObject : ownerObjects){
              DataDiscKey discKey = new DataDiscKey();
              discKey.setId(ownerObject.getID());
              discKey.setName(ownerObject.getNickName());
              datas.add(discKey);
            }
            viewHolder.selectReceivers(datas);
          }
        }
      }else{
        YSToast.showToast(mActivity,responseObj.getMessage());
      }
    }
  };

  @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsAssignComplaintOrder")
  public Action1 onAssignOrder = new Action1<ZnResponseObject>() {
    @Override public void call(ZnResponseObject responseObj) {
      // On success the screen just closes with no toast; a failure keeps it open and shows the
      // server message.
      if(responseObj.getResult().equals("true")){
        finish();
      }else{
        YSToast.showToast(mActivity,responseObj.getMessage());
      }

    }
  };

}
