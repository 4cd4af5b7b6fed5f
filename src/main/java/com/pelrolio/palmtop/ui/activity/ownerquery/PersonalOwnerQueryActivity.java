/*
 * Shows the personal details of one owner. The static startActivity helper packs the owner id and
 * owner type into the "OwnerID" and "ownerType" extras. onCreate builds a view holder that
 * supplies the content view with a title bar. When both extras are present, a loading indicator is
 * shown and OwnerQueryBiz.getAllOwnersInfo is called. The reply arrives on the bus tag
 * "eventTagsCRMGetAllOwnersInfo" in action0, which hides the indicator and passes the parsed
 * PersonalOwnerInfo to the view holder.
 */
package com.pelrolio.palmtop.ui.activity.ownerquery;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.OwnerQueryBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.ownerquery.modle.PersonalOwnerInfo;
import com.pelrolio.palmtop.ui.activity.ownerquery.viewholder.PersonalOwnerQeuryViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/ownerquery/PersonalOwnerQueryActivity")
public class PersonalOwnerQueryActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private PersonalOwnerQeuryViewHolder viewHolder;
    private String mOwnerId;
    private String mOwnerType;

    /**
     * The bundle keys here must match the ones initData checks. Otherwise the screen opens without
     * sending a request.
     */
    public static void startActivity(Context context, String ownerId, String ownerType) {
        Bundle bundle = new Bundle();
        bundle.putString("OwnerID", ownerId);
        bundle.putString("ownerType", ownerType);
        ActivityUtils.startActivity(context, PersonalOwnerQueryActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run first, so the content view and viewHolder exist before a reply can
        // reach action0.
        initView();
        initData();
    }

    private void initData() {
        // If either extra is missing, no loading indicator appears and no request is sent.
        if (getIntent().hasExtra("OwnerID")&&getIntent().hasExtra("ownerType")){
            String OwnerID = getIntent().getStringExtra("OwnerID");
            String ownerType = getIntent().getStringExtra("ownerType");
            LoadingUtils.showLoading(mActivity);
            OwnerQueryBiz.getAllOwnersInfo(mActivity, OwnerID,ownerType);
        }
    }

    private void initView() {
        viewHolder=new PersonalOwnerQeuryViewHolder(this,this);
        // The title bar is inflated without a parent and attached to the holder before its content
        // view is set on the activity.
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar,null));
        setContentView(viewHolder.getContentView());

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void didOnResume() {

    }

    /**
     * The loading indicator is hidden first, whatever the outcome. A successful reply with empty
     * data shows the server message as a toast. A result other than "true" shows nothing further.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetAllOwnersInfo")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if(responseObj.getResult().equals("true")){
                String json = responseObj.getData();
                if (!CommonTextUtils.isEmpty(json)) {
                    PersonalOwnerInfo personalOwnerInfo = JSON.parseObject(json,PersonalOwnerInfo.class);
                    // The parsed owner info is passed straight to the view holder, which fills the
                    // screen.
                    viewHolder.setPersonalData(personalOwnerInfo);
                } else {
                    YSToast.showToast(mActivity, responseObj.getMessage());
                }
            }
        }
    };


}
