/*
 * Lets the user search for objects and pick one, returning the choice to other screens over RxBus.
 * onCreate reads the optional orgId and treeid extras. SelectedLinkObjListViewHolder builds the
 * screen and calls back into this activity for searches and selection. Each search goes through
 * requestLinkObj to MaintenanceRecordBiz.queryObject, and results arrive on the
 * eventTagsQueryObject bus tag to fill the holder's list. Picking an item posts it under
 * eventTagsCheckAvaliableObject and closes the screen.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AvaliableObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.MaintenanceRecordBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.common.viewholder.ISearchSelectedLinkObjListImpl;
import com.pelrolio.palmtoplib.ui.activity.common.viewholder.SelectedLinkObjListViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.util.List;

import rx.functions.Action1;

public class GuaranteeLinkObjListActivity extends BaseSwipeBackActivity
        implements ISearchSelectedLinkObjListImpl {
    private SelectedLinkObjListViewHolder viewHolder;
    /**
     * Copied into each query as orgId and typeId; both stay null when their extra is absent.
     */
    String orgId;
    String treeid;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, GuaranteeLinkObjListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("orgId")) {
            orgId = getIntent().getStringExtra("orgId");
        }
        if (getIntent().hasExtra("treeid")) {
            treeid = getIntent().getStringExtra("treeid");
        }
        initView();
        initData();
    }

    private void initView() {
        // The activity itself is passed as the callback that receives searchLinkObjList and
        // setBack.
        viewHolder = new SelectedLinkObjListViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    public void didOnResume() {

    }

    private void initData() {
        // Initial load uses an empty name.
        requestLinkObj("");
    }

    @Override
    public void searchLinkObjList(String key) {
        requestLinkObj(key);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsQueryObject")
    public Action1<ZnResponseObject> action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject XNResponseObject) {
            // Loading is hidden first so that it also disappears on failure; a result other than
            // true, or empty data, leaves the current list as it is.
            LoadingUtils.hidengLoading();
            if (XNResponseObject.getResult().equals("true")) {
                String data = XNResponseObject.getData();
                if (!TextUtils.isEmpty(data)) {
                    List<AvaliableObject> objectList = JSON.parseArray(data, AvaliableObject.class);
                    viewHolder.setAdapterData(objectList);
                }
            }

        }
    };


    @Override
    public void setBack(AvaliableObject obj) {
        // Posts the chosen object to whichever screen listens on this tag, then closes.
        RxBus.getInstance().post(obj, "eventTagsCheckAvaliableObject");
        finish();
    }

    private void requestLinkObj(String name) {
        LoadingUtils.showLoading(this);
        // Request body holds name, orgId and typeId at the top level, with the user id nested
        // under requestInfo.
        JSONObject basicInfo = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        basicInfo.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        jsonObject.put("name", name);
        jsonObject.put("orgId", orgId);
        jsonObject.put("typeId", treeid);
        jsonObject.put("requestInfo", basicInfo);
        MaintenanceRecordBiz.queryObject(this, jsonObject);
    }
}
