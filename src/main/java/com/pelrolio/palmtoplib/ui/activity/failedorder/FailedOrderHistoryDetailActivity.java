/*
 * Shows the server-side detail of one failed order record. onCreate opens a Realm and builds the
 * view through the holder. It then reads the order-type list from Realm, passes one entry's id to
 * the holder, and requests the order notice under the tag "eventTagsFailOrderGetFailNoticeNew".
 * The reply comes back on action0, which fills the holder or shows the server message. The Realm
 * opened in onCreate stays open until onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.failedorder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.FailNoticeNewObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.FailOrderBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder.FailedOrderHistoryDetailHolder;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class FailedOrderHistoryDetailActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private FailedOrderHistoryDetailHolder viewHolder;

    private Realm realm;

    /**
     * The tag must match the tag string passed to getFailNoticeNew in onCreate, or the reply is
     * never delivered here; MAIN mode runs the callback on the UI thread, so the holder can be
     * touched directly.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderGetFailNoticeNew")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            // Success is the literal string "true"; any other value, such as "false", shows the
            // server's message instead.
            if (object.getResult().equals("true")) {
                // The data field is a JSON string that fastjson maps onto FailNoticeNewObject
                // before it is handed to the holder.
                FailNoticeNewObject failNoticeObject = JSON.parseObject(object.getData(), FailNoticeNewObject.class);
                viewHolder.fillFailNoticeData(failNoticeObject);
            } else {
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };

    /**
     * Stores the id under "orderId", the same key onCreate reads back from the intent.
     */
    public static void startActivity(Context mActivity, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        ActivityUtils.startActivity(mActivity, FailedOrderHistoryDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        initView();

        List<DataDiscKey> dataDiscKeyList = CcpgRealmUtil.getOrderTypeList(realm);

        // A null list means the local dictionary data is missing, so the sync prompt is shown and
        // the method returns before loading is shown or any request is made.
        if (dataDiscKeyList == null) {
            YSToast.showToast(mActivity, getString(R.string.sync_pls));
            return;
        }

        // Takes the entry at index 2, so the list must hold at least three entries.
        String id = dataDiscKeyList.get(2).getId();
        viewHolder.setOrderType(id);

        String orderId = getIntent().getStringExtra("orderId");

        // This loading indicator is hidden only in action0, when the reply arrives.
        LoadingUtils.showLoading(mActivity);
        FailOrderBiz.getFailNoticeNew(mActivity,PreferencesUtils.getFieldStringValue("userId"), orderId,
                "eventTagsFailOrderGetFailNoticeNew");
    }

    private void initView() {
        // The holder is built first because setContentView uses the view it creates.
        viewHolder = new FailedOrderHistoryDetailHolder(this, this);
        View viewTitle = View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(viewTitle);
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
}
