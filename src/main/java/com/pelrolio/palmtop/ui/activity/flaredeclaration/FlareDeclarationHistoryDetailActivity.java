/*
 * Shows a read-only history view of one fire order or reservation. It picks the detail endpoint
 * from the optional "from" extra. Both endpoints reply under the same tag, so a single handler
 * fills the form either way.
 */
package com.pelrolio.palmtop.ui.activity.flaredeclaration;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.FireDeclarationBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.flaredeclaration.viewholder.FlareDeclarationHistoryViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/flaredeclaration/FlareDeclarationHistoryDetailActivity")
public class FlareDeclarationHistoryDetailActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private FlareDeclarationHistoryViewHolder viewHolder;
    /**
     * Only the value "reservationQuery", in any letter case, changes which endpoint is used.
     */
    private String from;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        if (getIntent().hasExtra("id")) {
            String id = getIntent().getStringExtra("id");
            // The view holder receives the id before the request is sent.
            viewHolder.setArgument(id);
            if (getIntent().hasExtra("from")) {
                from = getIntent().getStringExtra("from");
            }
            initData(id);
        }
    }

    private void initView() {
        viewHolder = new FlareDeclarationHistoryViewHolder(this, this);
        //设置标题
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());

    }

    private void initData(String id) {
        LoadingUtils.showLoading(mActivity);
        JSONObject body = new JSONObject();
        JSONObject object = new JSONObject();
        object.put("OrderId", id);
        body.put("requestInfo", object);
        // For example, "ReservationQuery" selects getReservationDetail, while null, empty or any
        // other value falls back to getDetail.
        if (!CommonTextUtils.isEmpty(from) &&
                from.equalsIgnoreCase("reservationQuery")) {//预约查询
            FireDeclarationBiz.getReservationDetail(mActivity, body, "eventTagsCRMGetDetail");
        } else {
            FireDeclarationBiz.getDetail(mActivity, body, "eventTagsCRMGetDetail");
        }

    }

    @Override
    public void didOnResume() {

    }

    /**
     * Handles replies from both endpoints, since both are sent with this tag. It always hides the
     * loading indicator and fills the form only when the result is "true".
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetDetail")
    private Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                JSONObject jsonObject = JSONObject.parseObject(responseObject.getData());
                viewHolder.fillData(jsonObject);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
