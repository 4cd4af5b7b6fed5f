/*
 * Shows the history of a decoration acceptance record. onCreate opens the default Realm and loads
 * the check conditions stored there. Only if there are any does it give them to the view holder
 * and request the check registration for the "orderId" extra; with none it asks the user to sync
 * and sends no request. The reply reaches checkRegisterSubscriber on the main thread, which passes
 * the parsed detail together with the same Realm to the view holder. The Realm stays open for the
 * activity's lifetime and is closed in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationaccept;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DecorationAcceptDetailObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.DecorationBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.decorationaccept.viewholder.DecorationAcceptHistoryViewHolder;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class DecorationAcceptHistoryActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    public static void startActivity(Context mContext) {
        ActivityUtils.startActivity(mContext, DecorationAcceptHistoryActivity.class);
    }

    private DecorationAcceptHistoryViewHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The Realm is opened after initView and kept in a field, because checkRegisterSubscriber
        // later hands this same instance to the view holder.
        realm = Realm.getDefaultInstance();
        List<DataDiscKey> discks = CcpgRealmUtil.getCheckCondition(realm);
        // A null or empty condition list skips the request entirely, so no loading indicator is
        // shown in that case.
        if (discks != null && discks.size() > 0) {
            viewHolder.setCheckDatas(discks);
            if (getIntent().hasExtra("orderId")) {
                String orderId = getIntent().getStringExtra("orderId");
                LoadingUtils.showLoading(mActivity);
                // The response tag is passed explicitly here and matches the tag on
                // checkRegisterSubscriber.
                DecorationBiz.getCheckRegisterNew(mActivity, PreferencesUtils.getFieldStringValue("userId"), orderId, "eventTagsCRMGetCheckRegisterNew");
            }
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));

        }
    }

    private void initView() {
        viewHolder = new DecorationAcceptHistoryViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(DecorationAcceptHistoryActivity.this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private Realm realm;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate, which setDetail may also have been given.
        realm.close();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetCheckRegisterNew")
    public Action1<ZnResponseObject> checkRegisterSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            // A result other than "true", or empty data, leaves the screen unchanged and shows no
            // message.
            if (znResponseObject.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(znResponseObject.getData())) {
                    DecorationAcceptDetailObject object = JSONArray.parseObject(znResponseObject.getData(), DecorationAcceptDetailObject.class);

                    if (object != null) {
                        viewHolder.setDetail(object, realm);
                    } else {
                        YSToast.showToast(mActivity, mActivity.getString(R.string.order_no_items));
                    }
                }
            }
        }
    };

    @Override
    public void didOnResume() {

    }
}
