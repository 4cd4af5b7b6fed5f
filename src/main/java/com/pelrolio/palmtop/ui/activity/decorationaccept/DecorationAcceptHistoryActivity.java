/*
 * Shows the recorded result of a decoration acceptance. onCreate opens the default Realm, reads
 * the stored check conditions and, only when there are any, gives them to the view holder. It then
 * requests the record detail if an "orderId" extra is present. The action0 subscriber receives the
 * reply tagged "eventTagsCRMGetCheckRegisterNew" and passes the parsed detail along with the Realm
 * to the view holder. The Realm is shared with the view holder and closed in onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.decorationaccept;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DecorationAcceptDetailObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.DecorationBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.decorationaccept.viewholder.DecorationAcceptHistoryViewHolder;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 装修验收结果页
 */

@Route(path = "/decorationaccept/DecorationAcceptHistoryActivity")
public class DecorationAcceptHistoryActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private DecorationAcceptHistoryViewHolder viewHolder;
    private Realm realm;
    private String orderId;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAcceptHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The Realm is opened before the conditions are read, and it stays open for setDetail
        // until onDestroy closes it.
        realm = Realm.getDefaultInstance();
        List<DataDiscKey> checks = CcpgRealmUtil.getCheckCondition(realm);
        // With no stored conditions, a toast asks the user to sync and no detail request is sent.
        // The conditions are set on the holder before the request, so they are in place when the
        // detail arrives.
        if (checks != null && checks.size() > 0) {
            viewHolder.setCheckDatas(checks);
            if (getIntent().hasExtra("orderId")) {
                orderId = getIntent().getStringExtra("orderId");
                LoadingUtils.showLoading(mActivity);
                // The tag passed here is the one action0 subscribes to, so changing one requires
                // changing the other.
                DecorationBiz.getCheckRegisterNew(this.mActivity, PreferencesUtils.getFieldStringValue("userId"), orderId, "eventTagsCRMGetCheckRegisterNew");
            }
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
    }

    private void initView() {
        viewHolder = new DecorationAcceptHistoryViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    /**
     * A result other than "true" or empty data is ignored silently, and a null parse shows the "no
     * items" toast.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetCheckRegisterNew")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                    DecorationAcceptDetailObject itemObject = JSONArray.parseObject(responseObj.getData(), DecorationAcceptDetailObject.class
                    );
                    if (itemObject != null) {
                        viewHolder.setDetail(itemObject, realm);
                    } else {
                        YSToast.showToast(mActivity, mActivity.getString(R.string.order_no_items));
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Realm is closed after super.onDestroy. It is assigned on every path through
        // onCreate, so it is set here.
        realm.close();
    }

    @Override
    public void didOnResume() {

    }

}
