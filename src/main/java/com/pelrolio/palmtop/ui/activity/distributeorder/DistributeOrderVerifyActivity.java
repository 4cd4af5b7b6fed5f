/*
 * Lets the user verify a distribute order. It loads the order from the per-user Realm cache when
 * saved there, otherwise from the server, and fills the check-result choices from a local Realm
 * list. submit sends a distributeOrderCheck request. Before the final commit, images are uploaded
 * and action1 passes the returned IDs to the view holder. cacheObj saves a draft and closes the
 * screen. A successful check, handled by action2, removes the cached draft, posts
 * refreshDistributeList and finishes.
 */
package com.pelrolio.palmtop.ui.activity.distributeorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DistributeDealParam;
import com.pelrolio.palmtop.bean.model.DistributeOrderCacheObject;
import com.pelrolio.palmtop.bean.model.DistributeorderDetailObject;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.DistributeOrderBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.distributeorder.viewholder.DistributeOrderVerifyViewHolder;
import com.pelrolio.palmtop.ui.activity.distributeorder.viewholder.IDistributeorderVerifyImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/distributeOrder/DistributeOrderVerifyActivity")
public class DistributeOrderVerifyActivity extends BaseSwipeBackActivity implements IDistributeorderVerifyImpl {
    private DistributeOrderVerifyViewHolder viewHolder;

    /**
     * Set only from the orderId intent extra; deleteCache uses it to locate the cached draft.
     */
    String orderId;
    /**
     * Opened before initView and the cache lookup, and closed in onDestroy.
     */
    Realm realm;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DistributeOrderVerifyActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        initView();
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
            // Cached drafts are filtered by both the current userId and the order id.
            DistributeOrderCacheObject distributeOrderCacheObject = realm.where(DistributeOrderCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).equalTo("id", orderId).findFirst();

            // Use the locally cached order if present, otherwise load it from the server
            if (distributeOrderCacheObject != null) {
                viewHolder.fillcacheDistributeData(distributeOrderCacheObject);
            } else {
                LoadingUtils.showLoading(mActivity);
                DistributeOrderBiz.getDetailById(mActivity, orderId, "eventTagsDistributeOrderGetDetailById");
            }


        }

        // Runs whether or not an orderId was given, so the check-result choices are filled even
        // when no order was loaded.
        List<DataDiscKey> discKeys = CcpgRealmUtil.getDisvertifyList(realm);
        viewHolder.fillCheckResultData(discKeys);

    }

    private void initView() {
        viewHolder = new DistributeOrderVerifyViewHolder(this, this);
        View toolBarLy = View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(toolBarLy);
        setContentView(viewHolder.getContentView());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips close if onCreate never assigned the Realm.
        if (realm != null)
            realm.close();
    }

    @Override
    public void didOnResume() {

    }


    @Override
    public void submit(DistributeDealParam createParam) {
        LoadingUtils.showLoading(mActivity);
        // action2, subscribed to eventTagsDistributeOrderCheck, hides the indicator and handles
        // the reply.
        DistributeOrderBiz.distributeOrderCheck(mActivity, createParam);
    }

    @Override
    public void commitImg(ArrayList<String> images) {
        LoadingUtils.showLoading(mActivity);
        // Uploads under the current userId; action1 continues with the returned attachment IDs.
        SystemBiz.addAttachmentInfo(mActivity, images, PreferencesUtils.getFieldStringValue("userId"));

    }

    @Override
    public void cacheObj(final DistributeOrderCacheObject object) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Overwrites any record with the same primary key, so one cached copy per order
                // remains.
                realm.copyToRealmOrUpdate(object);
            }
        });

        YSToast.showToast(mActivity, mActivity.getString(R.string.cache_date_success));
        // Listeners on the DistributeOrder tag are told to refresh before this screen closes.
        RxBus.getInstance().post("DistributeOrder", "refreshDistributeList");
        finish();
    }


    /**
     * Handles the detail reply for onCreate's server request. A result other than "true" shows the
     * server message, and empty data leaves the form unchanged.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDistributeOrderGetDetailById")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                if (!TextUtils.isEmpty(json)) {
                    DistributeorderDetailObject object = JSON.parseObject(json, DistributeorderDetailObject.class);
                    viewHolder.setDetailObj(object);
                }

            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code with RESULT_OK is read as an image selection from
        // EXTRA_RESULT_SELECTION; an empty selection is ignored.
        if (resultCode == RESULT_OK) {
            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (pathList.size() > 0) {

                viewHolder.fillSubImageList(pathList);
            }
        }
    }


    /**
     * On success the cached draft is deleted, so a later open fetches the order from the server.
     * The list is then refreshed and the screen finishes.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDistributeOrderCheck")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                deleteCache();
                RxBus.getInstance().post("DistributeOrder", "refreshDistributeList");
                finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    /**
     * On success, the loading indicator stays up while the view holder commits with the
     * attachments. An empty item list yields an empty attachment list.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equals("true")) {
                ArrayList<AttachFile> attachFiles = new ArrayList<AttachFile>();
                List<QualityListObject> items = JSON.parseArray(responseObj.getData(), QualityListObject.class);
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        AttachFile attachFile = new AttachFile();
                        attachFile.setFileGuid(items.get(i).getID());
                        attachFiles.add(attachFile);
                    }
                }

                // Connectivity is checked only after the upload succeeded; when offline, the
                // indicator is hidden and a message is shown.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    LoadingUtils.showLoading(mActivity);
                    viewHolder.commitOrderWithImg(attachFiles);
                } else {
                    LoadingUtils.hidengLoading();
                    YSToast.showToast(mActivity, "请检查您的网络链接!");
                }
            } else {
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };

    /**
     * The outer lookup decides whether a write transaction is needed; the delete uses a fresh
     * lookup with the same filter inside it.
     */
    private void deleteCache() {
        DistributeOrderCacheObject distributeOrderCacheObject = realm.where(DistributeOrderCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).equalTo("id", orderId).findFirst();
        if (distributeOrderCacheObject != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    DistributeOrderCacheObject distributeCacheObject = realm.where(DistributeOrderCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).equalTo("id", orderId).findFirst();
                    distributeCacheObject.deleteFromRealm();
                }
            });
        }
    }
}
