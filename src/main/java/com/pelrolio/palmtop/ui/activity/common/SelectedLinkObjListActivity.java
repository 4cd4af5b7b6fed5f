/*
 * Lets the user pick an available object to link. The view holder calls `searchLinkObjList` with a
 * name, which shows a loader and asks `PlanOrderBiz` for matches within `orgId`. The reply arrives
 * on the RxBus tag "eventTagsPlanOrderGetAvaliableObject", where `action0` runs on the main
 * thread, hides the loader and fills the list. `setBack` posts the chosen object under
 * "eventTagsCheckAvaliableObject" and closes the screen.
 */
package com.pelrolio.palmtop.ui.activity.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AvaliableObject;
import com.pelrolio.palmtop.bean.model.PlanorderDetailWorkObjObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.PlanOrderBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.common.viewholder.ISearchSelectedLinkObjListImpl;
import com.pelrolio.palmtop.ui.activity.common.viewholder.SelectedLinkObjListViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;

import java.util.List;

import rx.functions.Action1;

@Route(path = "/common/SelectedLinkObjListActivity")
public class SelectedLinkObjListActivity extends BaseSwipeBackActivity implements ISearchSelectedLinkObjListImpl {

    private SelectedLinkObjListViewHolder viewHolder;
    /**
     * Stays null unless the "orgId" extra is present, and is passed to the query as it is.
     */
    String orgId;

    /**
     * Passes no extras, so `orgId` stays null and no preset list is shown.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context,SelectedLinkObjListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the extras are read, since `setLinkObj` and `setFrom` need the holder
        // that it creates.
        initView();
        if (getIntent().hasExtra("orgId")) {
            orgId = getIntent().getStringExtra("orgId");
        }
        if (getIntent().hasExtra("linkPlanObjList")) {
            // Unchecked cast: the extra must hold a serializable list of
            // `PlanorderDetailWorkObjObject`, which is shown marked as coming from "planOrder".
            List<PlanorderDetailWorkObjObject> linkObjList = (List)getIntent().getSerializableExtra("linkPlanObjList");
            viewHolder.setFrom("planOrder");
            viewHolder.setLinkObj(linkObjList);
        }
    }

    @Override
    public void didOnResume() {
    }

    private void initView() {
        viewHolder = new SelectedLinkObjListViewHolder(this,this);
        viewHolder.attchToolBar(View.inflate(this,R.layout.comm_title_bar,null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPlanOrderGetAvaliableObject")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                if (!TextUtils.isEmpty(json)) {
                    List<AvaliableObject> avaliableObjects = JSON.parseArray(json, AvaliableObject.class);
                    viewHolder.setAdapterData(avaliableObjects);
                }
            }
        }
    };

    /**
     * 可选链接的对象列表
     * @param objName
     */
    @Override
    public void searchLinkObjList(String objName) {
        LoadingUtils.showLoading(mActivity);
        PlanOrderBiz.getAvaliableObject(mActivity, objName, orgId);
    }

    @Override
    public void setBack(AvaliableObject avaliableObject) {
        // Posts the choice before finishing, so the subscriber on that tag gets the object as this
        // screen closes.
        RxBus.getInstance().post(avaliableObject, "eventTagsCheckAvaliableObject");
        finish();
    }
}
