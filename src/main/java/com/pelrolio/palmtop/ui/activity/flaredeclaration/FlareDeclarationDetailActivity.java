/*
 * Shows one fire reservation and lets the user turn it into an order. onCreate requests the
 * reservation detail for the intent's "id". The detail handler fills the form and requests deal
 * men, using the ProjectId and HouseId from that detail. The project and house therefore come from
 * the server, not from Realm. commitReservationData posts the order, and the create handler either
 * closes the page or shows the server message.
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
import com.pelrolio.palmtop.ui.activity.flaredeclaration.viewholder.FlareDeclarationDetailViewHolder;
import com.pelrolio.palmtop.ui.activity.flaredeclaration.viewholder.IFireReservationImpl;
import com.pelrolio.palmtop.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/flaredeclaration/FlareDeclarationDetailActivity")
public class FlareDeclarationDetailActivity extends BaseSwipeBackActivity implements IFireReservationImpl{

    /**
     * Set only when the intent has "id"; getOrderDealMan sends it as OrderId.
     */
    private String orderId;
    private FlareDeclarationDetailViewHolder viewHolder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Without an "id" extra no request is made and the form stays empty.
        if (getIntent().hasExtra("id")) {
            orderId = getIntent().getStringExtra("id");
            initData(getIntent().getStringExtra("id"));
        }

    }

    private void initView() {
        viewHolder = new FlareDeclarationDetailViewHolder(this, this);
        //设置标题
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());

    }

    private void initData(String id) {
        JSONObject body = new JSONObject();
        JSONObject object = new JSONObject();
        object.put("OrderId", id);
        body.put("requestInfo", object);
        // Uses the reservation endpoint with its own tag, received by action1 below.
        FireDeclarationBiz.getReservationDetail(mActivity, body, "eventTagsCRMGetReservationDetail");
    }

    /**
     * Only on success are the form filled and the deal-man request sent. The request takes the
     * detail's "ProjectId" and "HouseId", so a failed detail response loads no handlers.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetReservationDetail")
    private Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            if (responseObject.getResult().equals("true")) {
                JSONObject jsonObject = JSONObject.parseObject(responseObject.getData());
                viewHolder.fillData(jsonObject);//（预约详情）
                getOrderDealMan(jsonObject.getString("ProjectId"), jsonObject.getString("HouseId"));
            }

        }
    };
    /**
     * Maps each "ID"/"NickName" item into the handler list; a non-"true" result leaves that list
     * empty.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetOrderDealMan")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                String str = responseObject.getData();
                JSONObject obj = JSONObject.parseObject(str);
                JSONArray array = obj.getJSONArray("Items");
                List<DataDiscKey> dataDiscKeyList = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    DataDiscKey dataDiscKey = new DataDiscKey();
                    dataDiscKey.setId(object.getString("ID"));
                    dataDiscKey.setName(object.getString("NickName"));
                    dataDiscKeyList.add(dataDiscKey);
                }
                viewHolder.fillOrderDealMan(dataDiscKeyList);

            }
        }
    };


    /**
     * Unlike the other pages, a failed create shows the server's message instead of staying
     * silent.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMCreateFireOrder")
    public Action1 action4 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, "创建工单成功！");
                mActivity.finish();
            } else {
                YSToast.showToast(mActivity, responseObject.getMessage());
            }
        }
    };

    /**
     * The parameter ProjectId is sent as-is; the orderId field supplies OrderId.
     */
    private void getOrderDealMan(String ProjectId, String houseId) {
        JSONObject body = new JSONObject();
        JSONObject object = new JSONObject();
        object.put("OrderType", "3");//区分工单类型（1：客服投诉，2：报事报修，3：发火申告(预约)，4：装修巡查）
        object.put("HouseId", houseId);//房屋Id
        object.put("ProjectId", ProjectId);
        object.put("OrderId", orderId);
        object.put("Times", 0);
        body.put("requestInfo", object);
        FireDeclarationBiz.getOrderDealMan(mActivity, body);
    }

    @Override
    public void didOnResume() {

    }

    @Override
    public void commitReservationData(JSONObject body) {
        LoadingUtils.showLoading(mActivity);
        FireDeclarationBiz.createFireOrder(mActivity, body);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
