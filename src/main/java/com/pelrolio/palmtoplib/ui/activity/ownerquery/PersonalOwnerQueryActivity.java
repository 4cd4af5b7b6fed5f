/*
 * Shows one owner's information in four steps. The static startActivity packs an owner id and type
 * into the launch bundle. initData sends them through OwnerQueryBiz.getAllOwnersInfo behind a
 * loading indicator. The action0 subscriber parses the reply into a PersonalOwnerInfo for the view
 * holder, which initView creates and so must run first.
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
import com.pelrolio.palmtoplib.ui.activity.ownerquery.viewholder.PersonalOwnerQeuryViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class PersonalOwnerQueryActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    /**
     * The keys "OwnerID" and "ownerType" must match those initData checks; a launch without both
     * sends no request.
     */
    public static void startActivity(Context context, String ownerId, String ownerType) {
        Bundle bundle = new Bundle();
        bundle.putString("OwnerID", ownerId);
        bundle.putString("ownerType", ownerType);
        ActivityUtils.startActivity(context, PersonalOwnerQueryActivity.class, bundle);
    }

    private PersonalOwnerQeuryViewHolder viewHolder;

    private String mOwnerId;
    private String mOwnerType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView creates viewHolder before initData starts the request whose reply action0
        // passes to it.
        initView();
        initData();
    }

    private void initData() {
        // With either extra missing, nothing is requested and the loading indicator is never
        // shown.
        if (getIntent().hasExtra("OwnerID") &&getIntent().hasExtra("ownerType")) {
            String ownerID = getIntent().getStringExtra("OwnerID");
            String ownerType = getIntent().getStringExtra("ownerType");
            LoadingUtils.showLoading(mActivity);
            OwnerQueryBiz.getAllOwnersInfo(mActivity, ownerID,ownerType);
        }
    }

    private void initView() {
        viewHolder = new PersonalOwnerQeuryViewHolder(this, this);
        // The title bar is inflated on its own and attached to the holder before the holder's
        // content view is set on the activity.
        View viewTitleBar = View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(viewTitleBar);
        setContentView(viewHolder.getContentView());
    }

    /**
     * 查询客户信息，并刷新页面
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetAllOwnersInfo")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(final ZnResponseObject searchPersonalOwnerInfo) {
            // The loading indicator is hidden for every reply, matching the showLoading in
            // initData. A failed result changes nothing further, and a successful one with empty
            // data shows the server message instead of updating the page.
            LoadingUtils.hidengLoading();
            if (searchPersonalOwnerInfo.getResult().equals("true")) {
                String resultDataStr = searchPersonalOwnerInfo.getData();
                if (!CommonTextUtils.isEmpty(resultDataStr)) {
                    PersonalOwnerInfo infoResponseObject = JSON.parseObject(resultDataStr, PersonalOwnerInfo.class);
                    viewHolder.setPersonalData(infoResponseObject);
                } else {
                    YSToast.showToast(mActivity, searchPersonalOwnerInfo.getMessage());
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void didOnResume() {

    }
}
