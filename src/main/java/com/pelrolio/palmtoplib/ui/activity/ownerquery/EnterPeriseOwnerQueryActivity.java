/*
 * Shows details for one enterprise owner. The caller passes the owner id and owner type as extras.
 * onCreate builds the view holder with its title bar and then starts
 * OwnerQueryBiz.getAllOwnersInfo behind a loading indicator. The reply reaches the RxBus
 * subscriber action0 on the main thread, which hides the indicator and passes the parsed
 * PersonalOwnerInfo to the view holder.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.OwnerQueryBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.PersonalOwnerInfo;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.viewholder.EnterPriseOwnerQeuryViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class EnterPeriseOwnerQueryActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private EnterPriseOwnerQeuryViewHolder viewHolder;
    private String mOwnerId;
    private String mOwnerType;

    /**
     * The keys "OwnerID" and "ownerType" must match the ones initData checks.
     */
    public static void startActivity(Context context, String ownerId, String ownerType) {
        Bundle bundle = new Bundle();
        bundle.putString("OwnerID", ownerId);
        bundle.putString("ownerType", ownerType);
        ActivityUtils.startActivity(context, EnterPeriseOwnerQueryActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        // A request is made only when both extras are present; otherwise no loading indicator is
        // shown and nothing is fetched.
        if (getIntent().hasExtra("OwnerID") && getIntent().hasExtra("ownerType")) {
            String ownerId = getIntent().getStringExtra("OwnerID");
            String ownerType = getIntent().getStringExtra("ownerType");
            // This indicator is hidden first thing in action0.
            LoadingUtils.showLoading(mActivity);
            OwnerQueryBiz.getAllOwnersInfo(mActivity, ownerId, ownerType);
        }
    }

    private void initView() {
        // The holder supplies the content view, so it and its toolbar, inflated from
        // comm_title_bar, are set up before setContentView.
        viewHolder = new EnterPriseOwnerQeuryViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());

    }

    @Override
    public void didOnResume() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Receives replies tagged "eventTagsCRMGetAllOwnersInfo". When the result is "true" and data
     * is present, it parses the data into PersonalOwnerInfo; when data is empty, it toasts the
     * server's message; any other result only hides the loading indicator.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetAllOwnersInfo")
    public Action1<ZnResponseObject> action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject resObject) {
            LoadingUtils.hidengLoading();

        if (resObject.getResult().equals("true")) {
            String dataString = resObject.getData();
            if (!CommonTextUtils.isEmpty(dataString)) {
                PersonalOwnerInfo info = JSON.parseObject(dataString, PersonalOwnerInfo.class);
                //设置业主信息
                viewHolder.setEnterpriseOwnerInfoData(info);

            } else {
                YSToast.showToast(EnterPeriseOwnerQueryActivity.this.mActivity, resObject.getMessage());

            }
        }

        }
    };
}
