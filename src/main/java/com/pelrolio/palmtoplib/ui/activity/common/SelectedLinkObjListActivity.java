/*
 * Lets the user search available objects by keyword and pick one, returning the pick to other
 * screens through an RxBus event rather than an activity result. Searches go through PlanOrderBiz
 * with the optional "orgId" extra. The reply arrives on the "eventTagsPlanOrderGetAvaliableObject"
 * bus tag, is parsed from JSON, and is handed to the view holder, which gets this activity as its
 * ISearchSelectedLinkObjListImpl. An optional "linkPlanObjList" extra is shown at start with the
 * holder set to "planOrder".
 */
package com.pelrolio.palmtoplib.ui.activity.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AvaliableObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.PlanOrderBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.common.viewholder.ISearchSelectedLinkObjListImpl;
import com.pelrolio.palmtoplib.ui.activity.common.viewholder.SelectedLinkObjListViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import java.util.List;

import rx.functions.Action1;

public class SelectedLinkObjListActivity extends BaseSwipeBackActivity implements ISearchSelectedLinkObjListImpl {
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, SelectedLinkObjListActivity.class);
    }

    private SelectedLinkObjListViewHolder viewHolder;

    /**
     * Stays null when the intent has no "orgId" extra, and is passed on to the search unchanged.
     */
    String orgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the extras are read, because the preloaded-list branch uses viewHolder.
        initView();
        if (getIntent().hasExtra("orgId")) {
            orgId = getIntent().getStringExtra("orgId");
        }
        if (getIntent().hasExtra("linkPlanObjList")) {
            List<AvaliableObject> list = (List<AvaliableObject>) getIntent().getSerializableExtra("linkPlanObjList");
            viewHolder.setFrom("planOrder");
            viewHolder.setLinkObj((List) list);
        }
    }

    private void initView() {
        viewHolder = new SelectedLinkObjListViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void didOnResume() {

    }

    @Override
    public void searchLinkObjList(String searchkey) {
        // An empty key only shows a prompt and sends no request.
        if (CommonTextUtils.isEmpty(searchkey)) {
            YSToast.showToast(mActivity, "请输入对象关键字或全称");
            return;
        }
        // This loading indicator is hidden by getAvaliableObjectAction when the reply arrives.
        LoadingUtils.showLoading(mActivity);
        PlanOrderBiz.getAvaliableObject(mActivity, searchkey, orgId);
    }


    @Override
    public void setBack(AvaliableObject linkPlanObj) {
        // Receivers must subscribe to the "eventTagsCheckAvaliableObject" tag. The screen closes
        // right after posting.
        RxBus.getInstance().post(linkPlanObj, "eventTagsCheckAvaliableObject");
        finish();
    }

    /**
     * Runs on the main thread for replies posted under this tag. A result other than the string
     * "true", or empty data, leaves the shown list unchanged, although the loading indicator is
     * still hidden.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPlanOrderGetAvaliableObject")
    public Action1 getAvaliableObjectAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if (response.getResult().equals("true")) {
                String data = response.getData();
                if (!TextUtils.isEmpty(data)) {
                    List<AvaliableObject> avaliableObjectList = JSON.parseArray(data, AvaliableObject.class);
                    viewHolder.setAdapterData(avaliableObjectList);
                }
            }
        }
    };
}
