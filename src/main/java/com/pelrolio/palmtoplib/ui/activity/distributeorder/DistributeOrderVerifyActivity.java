/*
 * Drives the verification of one distribute order. It mirrors the processing screen but submits a
 * check instead of a deal and has no transfer or fault lookups. onCreate opens Realm and builds
 * the view holder. If the intent has an orderId, it fills the form from this user's cached
 * DistributeOrderCacheObject or requests the detail from the server, and it always loads the check
 * result options from Realm. Images are uploaded first, and then addAttachmentAction hands the
 * returned IDs to the view holder to continue the submit. checkAction handles the server reply; on
 * success it removes the cached copy, posts a refresh to the "DistributeOrder" tag and closes,
 * while cacheObj saves a draft instead.
 */
package com.pelrolio.palmtoplib.ui.activity.distributeorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DistributeDealParam;
import com.pelrolio.palmtoplib.bean.model.DistributeOrderCacheObject;
import com.pelrolio.palmtoplib.bean.model.DistributeorderDetailObject;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.DistributeOrderBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.viewholder.DistributeOrderVerifyViewHolder;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.viewholder.IDistributeorderVerifyImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class DistributeOrderVerifyActivity extends BaseSwipeBackActivity implements IDistributeorderVerifyImpl {

    private DistributeOrderVerifyViewHolder viewHolder;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DistributeOrderVerifyActivity.class);
    }

    /**
     * Filled only from the "orderId" extra; deleteCache matches the cached copy by this value.
     */
    String orderId;
    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        realm = Realm.getDefaultInstance();

        initView();
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");

            // A cached copy for this user and order fills the form without any server call; the
            // detail request is made only when no copy is found.
            DistributeOrderCacheObject distributeOrderCacheObject = realm.where(DistributeOrderCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).equalTo("id", orderId).findFirst();
            if (distributeOrderCacheObject != null) {
                viewHolder.fillcacheDistributeData(distributeOrderCacheObject);
            } else {
                LoadingUtils.showLoading(mActivity);
                DistributeOrderBiz.getDetailById(mActivity, orderId, "eventTagsDistributeOrderGetDetailById");
            }

        }


        // Loaded whether or not an orderId was passed, so the check result choices are always
        // offered; they come from local Realm data, not from the server.
        List<DataDiscKey> dataDiscKeyList = CcpgRealmUtil.getDisvertifyList(realm);
        viewHolder.fillCheckResultData(dataDiscKeyList);


    }

    private void initView() {
        viewHolder = new DistributeOrderVerifyViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    public void didOnResume() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance that is assigned at the start of onCreate.
        if (realm != null) {
            realm.close();
        }

    }

    @Override
    public void submit(DistributeDealParam distributeDealParam) {
        LoadingUtils.showLoading(mActivity);
        // The reply arrives at checkAction, which hides this dialog.
        DistributeOrderBiz.distributeOrderCheck(mActivity, distributeDealParam);


    }


    @Override
    public void commitImg(ArrayList<String> imgks) {

        //先去上传图片 ==》 把图片数据返回的Guid传给后台


        LoadingUtils.showLoading(mActivity);
        // The upload reply is handled by addAttachmentAction, which continues to the check submit.
        SystemBiz.addAttachmentInfo(mActivity, imgks, PreferencesUtils.getFieldStringValue("userId"));
    }


    @Override
    public void cacheObj(final DistributeOrderCacheObject object) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Inserts or replaces by primary key, so saving the same order twice keeps a
                // single draft.
                realm.copyToRealmOrUpdate(object);
            }
        });

        YSToast.showToast(mActivity, mActivity.getString(R.string.cache_date_success));

        RxBus.getInstance().post("DistributeOrder", "refreshDistributeList");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts as a photo pick, and only a non-empty "EXTRA_RESULT_SELECTION"
        // list reaches the view holder.
        if (resultCode == RESULT_OK) {
            ArrayList<String> photos = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (photos.size() > 0) {
                viewHolder.fillSubImageList(photos);
            }
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDistributeOrderGetDetailById")
    public Action1 detailAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject yResponse) {
            LoadingUtils.hidengLoading();
            // Success requires the exact result string "true"; with an empty payload the form is
            // left untouched.
            if (yResponse.getResult().equals("true")) {
                String cengji = yResponse.getData();
                if (!TextUtils.isEmpty(cengji)) {
                    DistributeorderDetailObject distributeorderDetailObject = JSON.parseObject(cengji, DistributeorderDetailObject.class);
                    viewHolder.setDetailObj(distributeorderDetailObject);
                }
            } else {
                YSToast.showToast(mActivity, yResponse.getMessage());
            }
        }
    };


    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDistributeOrderCheck")
    public Action1 checkAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject yResponse) {
            LoadingUtils.hidengLoading();
            // On success the order is: toast, delete this order's cache, post the refresh, finish.
            // On failure the screen stays open with the server message so the user can try again.
            if (yResponse.getResult().equals("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                deleteCache();
                RxBus.getInstance().post("DistributeOrder", "refreshDistributeList");
                finish();
            } else {
                YSToast.showToast(mActivity, yResponse.getMessage());
            }
        }
    };


    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 addAttachmentAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject yResponse) {

            // Loading stays visible on success because commitOrderWithImg continues the submit;
            // the failure path and the offline path hide it.
            if (yResponse.getResult().equals("true")) {
                ArrayList<AttachFile> attachFileArrayList = new ArrayList<>();
                // Each ID in the reply becomes one AttachFile GUID; for example, two uploaded
                // images returning IDs "a" and "b" give two attachments in that order, and a null
                // or empty list goes ahead with none.
                List<QualityListObject> imgIdList = JSON.parseArray(yResponse.getData(), QualityListObject.class);
                if (imgIdList != null && imgIdList.size() > 0) {
                    for (int i = 0; i < imgIdList.size(); i++) {
                        AttachFile attachFile = new AttachFile();
                        attachFile.setFileGuid(imgIdList.get(i).getID());
                        attachFileArrayList.add(attachFile);
                    }
                }


                // When offline, the dialog is hidden and the order is not submitted, although the
                // images have already been uploaded.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    LoadingUtils.showLoading(mActivity);
                    viewHolder.commitOrderWithImg(attachFileArrayList);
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

    private void deleteCache() {
        // The outer lookup only decides whether a write is needed; the filter is repeated inside
        // the transaction to fetch the row that is deleted, and nothing is written when no cached
        // copy exists.
        DistributeOrderCacheObject distributeOrderCacheObject = realm.where(DistributeOrderCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).equalTo("id", orderId).findFirst();
        if (distributeOrderCacheObject != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    DistributeOrderCacheObject distributeOrderCacheObject = realm.where(DistributeOrderCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).equalTo("id", orderId).findFirst();
                    distributeOrderCacheObject.deleteFromRealm();
                }
            });
        }
    }
}
