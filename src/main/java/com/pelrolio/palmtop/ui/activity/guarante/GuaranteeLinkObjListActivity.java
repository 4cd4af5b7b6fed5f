/*
 * Lets the user search linked objects and pick one, passing the choice on over the bus. orgId and
 * treeid come from the launching intent, stay null when absent, and are sent with every query
 * together with the stored userId. The view holder gets this activity as its
 * ISearchSelectedLinkObjListImpl, through which searchLinkObjList and setBack are reached. Query
 * results arrive under the eventTagsQueryObject tag and fill the holder's list, and the first
 * query, sent from onCreate, uses an empty name.
 */
package com.pelrolio.palmtop.ui.activity.guarante;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AvaliableObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.MaintenanceRecordBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.common.viewholder.ISearchSelectedLinkObjListImpl;
import com.pelrolio.palmtop.ui.activity.common.viewholder.SelectedLinkObjListViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import java.util.List;

import rx.functions.Action1;

@Route(path = "/guarantee/GuaranteeLinkObjListActivity")
public class GuaranteeLinkObjListActivity extends BaseSwipeBackActivity implements ISearchSelectedLinkObjListImpl {
    private SelectedLinkObjListViewHolder viewHolder;
    String orgId;
    String treeid;

    /**
     * 跳转
     */
    public static void startActivity(Context mContext) {

        ActivityUtils.startActivity(mContext, GuaranteeLinkObjListActivity.class);
    }

    /**
     * 页面入口
     *
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each extra is read only when present; otherwise the field stays null and is sent as
        // such.
        if (getIntent().hasExtra("orgId"))
            orgId = getIntent().getStringExtra("orgId");
        if (getIntent().hasExtra("treeid"))
            treeid = getIntent().getStringExtra("treeid");
        //初始化界面
        initView();
        //初始化数据
        initData();
    }


    private void initView() {
        viewHolder = new SelectedLinkObjListViewHolder(this, this);
        // The title bar is attached before the holder's view becomes the content view.
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }


    private void initData() {
        requestLinkObj("");
    }



    /**
     * 页面销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void didOnResume() {
    }

    @Override
    public void searchLinkObjList(String name) {
        requestLinkObj(name);
    }

    @Override
    public void setBack(AvaliableObject mAvaliableObject) {
        // Posts the picked object under eventTagsCheckAvaliableObject, then closes this screen.
        RxBus.getInstance().post(mAvaliableObject, "eventTagsCheckAvaliableObject");
        finish();
    }

    // 关联对象查询结果
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsQueryObject")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {

            // Loading is hidden first, so it also ends on a failed result or empty data, and both
            // of those leave the shown list unchanged.
            LoadingUtils.hidengLoading();

            // The result check here is case-sensitive.
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                if (TextUtils.isEmpty(json))
                    return;
                List<AvaliableObject> mAvaliableObjects = JSON.parseArray(json, AvaliableObject.class);
                viewHolder.setAdapterData(mAvaliableObjects);

            }

        }
    };

    /**
     * Shows loading and sends name, orgId and treeid (as typeId), with the user id nested under
     * requestInfo; onCreate calls this with an empty name.
     */
    private void requestLinkObj(String name) {
        LoadingUtils.showLoading(GuaranteeLinkObjListActivity.this);
        JSONObject userInfo = new JSONObject();

        JSONObject params = new JSONObject();
        userInfo.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        params.put("name", name);
        params.put("orgId", orgId);
        params.put("typeId", treeid);
        params.put("requestInfo", userInfo);
        MaintenanceRecordBiz.queryObject(this, params);

    }



}
