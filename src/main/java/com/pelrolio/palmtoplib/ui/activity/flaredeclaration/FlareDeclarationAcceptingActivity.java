/*
 * Shows one item that is under approval and lets the handler submit a decision on it. onCreate
 * reads the order id and builds the view holder that supplies the content view, then initData
 * requests the detail. action1 fills the view, stores projectId and requests the list of handlers
 * for the item's HouseId, and action3 turns that list into choices. commitData, from the
 * IFireAcceptImpl this activity passes to the view holder, submits the decision; action4 reports
 * the result and closes the screen on success.
 */
package com.pelrolio.palmtoplib.ui.activity.flaredeclaration;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.FireDeclarationBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.flaredeclaration.viewholder.FlareDeclarationAcceptingViewHolder;
import com.pelrolio.palmtoplib.ui.activity.flaredeclaration.viewholder.IFireAcceptImpl;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class FlareDeclarationAcceptingActivity extends BaseSwipeBackActivity implements IFireAcceptImpl {
    private FlareDeclarationAcceptingViewHolder viewHolder;
    /**
     * Taken from the "id" extra, which the to-do list screen sets when it routes here.
     */
    private String orderid;
    /**
     * Filled from the detail response and read by getOrderDealMan, so it must be set before that
     * request is built.
     */
    private String projectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderid = getIntent().getStringExtra("id");
        initView();
        initData();
    }

    private void initView() {
        // The activity is passed both as context and as the IFireAcceptImpl callback target.
        viewHolder = new FlareDeclarationAcceptingViewHolder(this, this, orderid);
        // The toolbar is attached before the holder's content view is taken and set on the
        // activity.
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        // The spinner spans two requests, detail and then handlers. action3 hides it, or action1
        // when the detail fails.
        LoadingUtils.showLoading(mActivity);
        JSONObject object = new JSONObject();
        JSONObject object1 = new JSONObject();
        object1.put("OrderId", orderid);
        object.put("requestInfo", object1);
        FireDeclarationBiz.getDetail(mActivity, object, "eventTagsCRMGetDetail");
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetDetail")
    private Action1 action1 = new Action1<ZnResponseObject>() {
        @Override public void call(ZnResponseObject data) {
            if (data.getResult().equals("true")) {
                JSONObject jsonObject = JSONObject.parseObject(data.getData());
                viewHolder.fillData(jsonObject);
                // Assigned before getOrderDealMan runs, because that method reads this field
                // instead of taking it as a parameter.
                projectId = jsonObject.getString("ProjectId");
                getOrderDealMan(jsonObject.getString("HouseId"));
            } else {
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, data.getMessage());
            }
        }
    };

    //获取处理人列表
    private void getOrderDealMan(String houseId) {
        JSONObject object = new JSONObject();
        JSONObject object1 = new JSONObject();
        // OrderType, IsShift and Times are fixed values; only HouseId, ProjectId and OrderId vary
        // with the item.
        object1.put("OrderType", "3");
        object1.put("IsShift", "false");
        object1.put("HouseId", houseId);
        object1.put("ProjectId", projectId);
        object1.put("OrderId", orderid);
        object1.put("Times", 0);
        object.put("requestInfo", object1);
        FireDeclarationBiz.getOrderDealMan(mActivity, object);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetOrderDealMan")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override public void call(ZnResponseObject data) {
            // The spinner is hidden whatever the result; a failed handler request shows no
            // message.
            LoadingUtils.hidengLoading();
            if (data.getResult().equals("true")) {
                JSONObject jsonObject = JSONObject.parseObject(data.getData());
                JSONArray jsonArray = jsonObject.getJSONArray("Items");
                List<DataDiscKey> list = new ArrayList<>();
                // Each entry in "Items" becomes a choice whose id is "ID" and whose name is
                // "NickName".
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    DataDiscKey key = new DataDiscKey();
                    key.setId(object.getString("ID"));
                    key.setName(object.getString("NickName"));
                    list.add(key);
                }
                viewHolder.fillOrderDealMan(list);
            }
        }
    };

    @Override public void commitData(JSONObject requestInfo) {
        // The spinner stays up until action4 handles the response.
        LoadingUtils.showLoading(mActivity);
        FireDeclarationBiz.commitAcceptData(mActivity, requestInfo);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMCommitAcceptData")
    public Action1 action4 = new Action1<ZnResponseObject>() {
        @Override public void call(ZnResponseObject data) {
            LoadingUtils.hidengLoading();
            if (data.getResult().equals("true")) {
                YSToast.showToast(mActivity, "处理成功");
                // The screen closes only on success; on failure it stays open with the server's
                // message, so the decision can be sent again.
                mActivity.finish();
            } else {
                YSToast.showToast(mActivity, data.getMessage());
            }
        }
    };

    @Override public void didOnResume() {

    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }
}
