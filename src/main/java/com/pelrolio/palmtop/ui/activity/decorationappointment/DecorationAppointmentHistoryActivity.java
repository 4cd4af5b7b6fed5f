/*
 * Read-only screen that loads one decoration application by its orderId extra and renders it
 * through the view holder. onCreate shows the loading indicator and requests the application with
 * tag eventTagsGetDecorationApplication, which the single subscriber field action0 listens on.
 * That handler hides the indicator and passes the parsed detail plus the Realm to setDetail. The
 * Realm is opened in onCreate and closed in onDestroy, so it stays open for the rendering.
 */
package com.pelrolio.palmtop.ui.activity.decorationappointment;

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
import com.pelrolio.palmtop.bean.model.DecorationDetailItemObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.DecorationBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.decorationappointment.viewholder.DecorationAppointmentHistoryViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/decorationappointment/DecorationAppointmentHistoryActivity")
public class DecorationAppointmentHistoryActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private DecorationAppointmentHistoryViewHolder viewHolder;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAppointmentHistoryActivity.class);
    }

    private Realm realm;
    /**
     * Read only when building the request in onCreate.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        realm = Realm.getDefaultInstance();
        // Without the extra, no request is made from this screen.
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
            LoadingUtils.showLoading(mActivity);
            DecorationBiz.getDecorationApplication(mActivity, PreferencesUtils.getFieldStringValue("userId"), orderId, "eventTagsGetDecorationApplication");
        }

    }

    /**
     * 初始化view
     */
    private void initView() {
        viewHolder = new DecorationAppointmentHistoryViewHolder(this, this);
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


    /**
     * Uses the same tag as DecorationAppointmentFirstStepActivity's detail handler. A failed
     * result or empty body only hides the indicator, and a body that parses to null shows
     * order_no_items.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetDecorationApplication")
    public Action1<ZnResponseObject> action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                    DecorationDetailItemObject itemObject = JSONArray.parseObject(responseObj.getData(), DecorationDetailItemObject.class);
                    if (itemObject != null) {
                        viewHolder.setDetail(itemObject, realm);
                    } else {
                        YSToast.showToast(mActivity, mActivity.getString(R.string.order_no_items));
                    }

                }
            }
        }
    };
}
