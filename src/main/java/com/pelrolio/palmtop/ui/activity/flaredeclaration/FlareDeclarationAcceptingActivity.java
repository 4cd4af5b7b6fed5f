/*
 * Loads one declaration order by id, shows it with a list of candidate handlers, and submits the
 * user's decision. onCreate reads the "id" extra, builds the view holder and requests the detail
 * with the loading dialog shown. The detail reply fills the view and records ProjectId, then
 * requests handlers for the order's HouseId. That reply hides the loading dialog and fills the
 * handler list. commitData, the IFireAcceptImpl callback, posts the submission, and a successful
 * reply closes the screen.
 */
package com.pelrolio.palmtop.ui.activity.flaredeclaration;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.FireDeclarationBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.flaredeclaration.viewholder.FlareDeclarationAcceptingViewHolder;
import com.pelrolio.palmtop.ui.activity.flaredeclaration.viewholder.IFireAcceptImpl;
import com.pelrolio.palmtop.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@SuppressWarnings("ALL")
@Route(path = "/flaredeclaration/FlareDeclarationAcceptingActivity")
public class FlareDeclarationAcceptingActivity extends BaseSwipeBackActivity implements IFireAcceptImpl {
    private FlareDeclarationAcceptingViewHolder viewHolder;

    /**
     * Comes from the "id" string extra, which the to-do list supplies when routing here.
     */
    private String orderid;
    private String projectId;

    /**
     * Its tag matches the tag string passed to FireDeclarationBiz.getDetail in initData.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetDetail")
    private Action1 detailSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            if (response.getResult().equals("true")) {
                JSONObject object = JSONObject.parseObject(response.getData());
                viewHolder.fillData(object);
                // Must be set before getOrderDealMan runs, because that method reads the projectId
                // field rather than taking it as a parameter.
                projectId = object.getString("ProjectId");
                getOrderDealMan(object.getString("HouseId"));
            } else {
                // Hidden only on failure here; on success the dialog stays up until the handler
                // reply arrives.
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, response.getMessage());
            }
        }
    };


    //接单员
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetOrderDealMan")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            // Hidden whatever the result; a failed handler reply shows no message and leaves the
            // list unfilled.
            LoadingUtils.hidengLoading();
            if (response.getResult().equals("true")) {
                String data = response.getData();
                // Each Items entry becomes a DataDiscKey with id from "ID" and name from
                // "NickName", kept in reply order.
                JSONArray jsonArray = JSONObject.parseObject(data).getJSONArray("Items");
                List<DataDiscKey> dataDiskeyList = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    DataDiscKey datadisckey = new DataDiscKey();
                    datadisckey.setId(object.getString("ID"));
                    datadisckey.setName(object.getString("NickName"));
                    dataDiskeyList.add(datadisckey);
                }
                viewHolder.fillOrderDealMan(dataDiskeyList);
            }
        }
    };


    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMCommitAcceptData")
    public Action1 action4 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if (response.getResult().equals("true")) {
                YSToast.showToast(mActivity, "处理成功");
                mActivity.finish();
            } else {
                YSToast.showToast(mActivity, response.getMessage());
            }
        }
    };


    @Override
    public void didOnResume() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderid = getIntent().getStringExtra("id");
        initView();
        initData();
    }

    private void initView() {
        // The activity itself implements IFireAcceptImpl, which is where commitData below comes
        // from.
        viewHolder = new FlareDeclarationAcceptingViewHolder(this, this, orderid);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        LoadingUtils.showLoading(mActivity);
        JSONObject params = new JSONObject();
        JSONObject requestInfo = new JSONObject();
        requestInfo.put("OrderId", orderid);
        params.put("requestInfo", requestInfo);
        FireDeclarationBiz.getDetail(mActivity, params, "eventTagsCRMGetDetail");
    }

    /**
     * Sends the house id from the detail reply with the stored projectId and orderid, plus fixed
     * OrderType, IsShift and Times values.
     */
    private void getOrderDealMan(String houseId){
        JSONObject requestInfo = new JSONObject();
        JSONObject params = new JSONObject();
        requestInfo.put("OrderType", "3");
        requestInfo.put("IsShift", "false");
        requestInfo.put("HouseId", houseId);
        requestInfo.put("ProjectId", projectId);
        requestInfo.put("OrderId", orderid);
        requestInfo.put("Times", 0);
        params.put("requestInfo", requestInfo);
        FireDeclarationBiz.getOrderDealMan(mActivity, params);
    }

    /**
     * Sends the given object unchanged; the loading dialog shown here is hidden by the commit
     * reply handler.
     */
    @Override
    public void commitData(JSONObject object) {
        LoadingUtils.showLoading(mActivity);
        FireDeclarationBiz.commitAcceptData(mActivity, object);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
