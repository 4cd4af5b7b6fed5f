/*
 * Shows the detail of a decoration appointment from the handled list and decides whether a button
 * is visible. If an orderId extra is present, onCreate sends two requests back to back. The order
 * detail reply reaches action0 through the tag passed in the call, and the stop-power reply is
 * handled by action1. The view holder receives the parsed detail together with the Realm instance,
 * which stays open until onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationappointment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DecorationDetailItemObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.DecorationBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.viewholder.DecorationAppointmentHistoryViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * Reason ：装修预约已处理列表详情
 */
public class DecorationAppointmentHistoryActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
    private DecorationAppointmentHistoryViewHolder viewHolder;
    /**
     * Opened in onCreate, passed to the view holder with the detail, and closed in onDestroy.
     */
    private Realm realm;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAppointmentHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        realm = Realm.getDefaultInstance();

        if (getIntent().hasExtra("orderId")) {
            String orderId = getIntent().getStringExtra("orderId");
            // Shown once for both requests; each handler hides it, so whichever reply arrives
            // first hides it.
            LoadingUtils.showLoading(mActivity);
            DecorationBiz.getDecorationApplication(mActivity, PreferencesUtils.getFieldStringValue("userId"), orderId, "eventTagsGetDecorationApplication");
            // The stop-power query takes no order id, and it is only sent when an orderId extra
            // exists.
            DecorationBiz.getDecorationStopPower(mActivity);
        }
    }

    private void initView() {
        viewHolder = new DecorationAppointmentHistoryViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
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

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetDecorationApplication")
    public Action1<ZnResponseObject> action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(responseObject.getData())) {
                    // A parse that yields null shows the no-items toast, while empty data or a
                    // false result changes nothing on screen.
                    DecorationDetailItemObject newObject = JSONArray.parseObject(responseObject.getData(), DecorationDetailItemObject.class);
                    if (newObject != null) {
                        viewHolder.setDetail(newObject, realm);
                    } else {
                        YSToast.showToast(mActivity, mActivity.getString(R.string.order_no_items));
                    }
                }

            }
        }
    };
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetDecorationStopPower")
    public Action1<ZnResponseObject> action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(responseObject.getData())) {
                   // Only data equal to "true", ignoring case, shows the button, and any other
                   // non-empty text hides it. Empty data or a false result leaves the button as it
                   // was.
                   if (responseObject.getData().equalsIgnoreCase("true")){
                       viewHolder.setBtnShow(true);
                   }else{
                       viewHolder.setBtnShow(false);
                   }
                }

            }
        }
    };

}
