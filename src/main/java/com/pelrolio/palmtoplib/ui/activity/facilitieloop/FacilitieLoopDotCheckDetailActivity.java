/*
 * Shows and submits a facility loop check for the orderId passed in the intent. onCreate opens a
 * Realm, builds the view, reads any locally cached FacLoopCache for that order, requires synced
 * judgement keys, then requests the check detail. Replies come back on bus subscribers matched by
 * tag strings. The detail reply fills the view holder and then applies the cache. A successful
 * submit deletes that cache, while cacheToLocal saves one and closes the screen. The Realm opened
 * in onCreate serves all of these calls and is closed in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.facilitieloop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.EquipmentCheckDetailObject;
import com.pelrolio.palmtoplib.bean.model.FacLoopCache;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.FacilitieBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.facilitieloop.viewholder.FacilitieLoopDotCheckDetailViewHolder;
import com.pelrolio.palmtoplib.ui.activity.facilitieloop.viewholder.ICheckDetailImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class FacilitieLoopDotCheckDetailActivity extends BaseSwipeBackActivity implements ICheckDetailImpl {
    private Realm realm;
    private String cacheId;
    String orderId;
    private FacilitieLoopDotCheckDetailViewHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        // initView must run before the intent handling below, because that code calls into
        // viewHolder.
        initView();
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
            // Read before the request is sent so the detail reply can apply it; stays null when no
            // cached row matches the order.
            cacheObject= realm.where(FacLoopCache.class).equalTo("orderId",orderId).findFirst();
            List<DataDiscKey> keyList = CcpgRealmUtil.getJudgeBool(realm);
            // With no judgement keys the screen shows a sync prompt and returns before the
            // request. In that case no detail loads and the fromScan flag below is not applied.
            if(keyList!=null&&keyList.size()>0){
                viewHolder.setJudgeBool(keyList);
            }else{
                YSToast.showToast(mActivity, mActivity.getResources().getString(R.string.sync_pls));
                return;
            }
            LoadingUtils.showLoading(mActivity);
            FacilitieBiz.getEquipmentCheck(mActivity, orderId);
        }
        if(getIntent().hasExtra("fromScan")){
            String scanFlag=getIntent().getStringExtra("fromScan");
            viewHolder.setFrom(scanFlag);
        }

    }

    private void initView() {

        viewHolder = new FacilitieLoopDotCheckDetailViewHolder(this, this);
        View titleBarView = View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(titleBarView);
        setContentView(viewHolder.getContentView());
    }

    @Override
    public void didOnResume() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    /**
     * The tag must match the one the bus posts for the check request. Loading is hidden first on
     * every reply.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetEquipmentCheck")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject o) {
            LoadingUtils.hidengLoading();
            if (o.getResult().equals("true")) {
                // An empty data string leaves the view unchanged.
                if(!CommonTextUtils.isEmpty(o.getData())){
                    EquipmentCheckDetailObject object =JSON.parseObject(o.getData(), EquipmentCheckDetailObject.class);
                    viewHolder.setDetail(object);
                            // Applied after setDetail, so the cached values are written to the
                            // holder last.
                            if(cacheObject!=null){
                                viewHolder.fillCacheData(cacheObject);
                        }
                }

            } else {
                YSToast.showToast(FacilitieLoopDotCheckDetailActivity.this.mActivity, o.getMessage());
            }
        }
    };

    @Override
    public void submit(JSONObject object) {
        FacilitieBiz.commitCheckData(mActivity, object);
    }

    @Override
    public void commitImg(ArrayList<String> imgList) {
        LoadingUtils.showLoading(mActivity);
        String factoryId = PreferencesUtils.getFieldStringValue("userId");
        SystemBiz.addAttachmentInfo(mActivity, imgList, factoryId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. The selection is read from the EXTRA_RESULT_SELECTION
        // extra, and an empty list is ignored.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> mSelectPath=data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if(mSelectPath.size()>0){
                viewHolder.fillSubImageList(mSelectPath);
            }
        }
    }

    /**
     * On a true result this deletes the order's cache, if one was loaded in onCreate, and closes
     * the screen. Any other result only hides loading and keeps the screen open without a message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCommitCheckData")
    private Action1 commitCheckAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject o) {
            LoadingUtils.hidengLoading();
            if (o.getResult().equals("true")) {
                YSToast.showToast(FacilitieLoopDotCheckDetailActivity.this.mActivity, "处理成功");
                if(cacheObject!=null){
                    deleteCache();
                }
                FacilitieLoopDotCheckDetailActivity.this.mActivity.finish();
            }

        }
    };


    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject o) {
            if (o.getResult().equals("true")) {
                ArrayList<String> imgLists = new ArrayList<String>();
                // Collects each returned attachment's ID in order. A null or empty parse still
                // passes an empty list to fillImgIds.
                List<QualityListObject> list = JSON.parseArray(o.getData(),QualityListObject.class);
                if (list != null) {
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            imgLists.add(list.get(i).getID());
                        }
                    }
                }
                viewHolder.fillImgIds(imgLists);

            } else {
                LoadingUtils.hidengLoading();
                YSToast.showToast(FacilitieLoopDotCheckDetailActivity.this.mActivity, "图片上传失败,无法提交!");
            }

        }
    };

    /**
     * copyToRealmOrUpdate, run inside a transaction, inserts the object or overwrites the stored
     * one with the same primary key. The screen then shows a toast and closes.
     */
    @Override
    public void cacheToLocal(final FacLoopCache cacheObj) {
        //保存缓存

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(cacheObj);

            }
        });

        YSToast.showToast(mActivity,"缓存成功！");
        finish();
    }
    /**
     * Looks the order's row up again inside the transaction, rather than using cacheObject, and
     * deletes it. The only caller here reaches it when cacheObject was non-null.
     */
    public void deleteCache(){

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                FacLoopCache object= realm.where(FacLoopCache.class).equalTo("orderId",orderId).findFirst();
                object.deleteFromRealm();

            }
        });

    }
    /**
     * Loaded once in onCreate and read by both reply handlers; null means the order has no local
     * cache.
     */
    private FacLoopCache cacheObject;
}
