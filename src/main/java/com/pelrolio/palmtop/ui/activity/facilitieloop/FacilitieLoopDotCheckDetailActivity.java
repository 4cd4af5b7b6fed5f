/*
 * Shows and submits the point inspection detail for one order. onCreate opens a Realm instance,
 * builds the view holder, looks up any locally cached draft for the order and the judgement
 * options, then requests the detail. RxBus subscribers bound by tag handle three results on the
 * main thread. The detail response fills the holder and then overlays the cached draft. The
 * attachment upload response passes image IDs to the holder. A successful commit deletes the cache
 * and closes the screen. The Realm instance lives from onCreate until onDestroy, and every cache
 * read and write goes through it.
 */
package com.pelrolio.palmtop.ui.activity.facilitieloop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.EquipmentCheckDetailObject;
import com.pelrolio.palmtop.bean.model.FacLoopCache;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.FacilitieBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.facilitieloop.viewholder.FacilitieLoopDotCheckDetailViewHolder;
import com.pelrolio.palmtop.ui.activity.facilitieloop.viewholder.ICheckDetailImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Description : 点位巡检详情
 */
@Route(path = "/facilitie/FacilitieLoopDotCheckDetailActivity")
public class FacilitieLoopDotCheckDetailActivity extends BaseSwipeBackActivity implements ICheckDetailImpl {
  /**
   * Read from the intent, and used again by deleteCache to find the cached row.
   */
  String orderId;
  private FacilitieLoopDotCheckDetailViewHolder viewHolder;
  private String cacheId;
  /**
   * The cached draft for orderId, or null if none exists. It is a Realm-managed object, so it is
   * valid only while realm is open.
   */
  private FacLoopCache cacheObject;
  private Realm realm;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Opened before initView and before any query, and closed in onDestroy.
    realm = Realm.getDefaultInstance();
    initView();
    if (getIntent().hasExtra("orderId")) {
      orderId = getIntent().getStringExtra("orderId");
      cacheObject =
          realm.where(FacLoopCache.class).equalTo("orderId", orderId).findFirst();
      List<DataDiscKey> discKeys = CcpgRealmUtil.getJudgeBool(realm);
      // Without judgement options the screen only shows a toast asking to sync. The early return
      // also skips the detail request and the fromScan handling below.
      if (discKeys == null || discKeys.size() <= 0) {
        YSToast.showToast(mActivity, mActivity.getResources().getString(R.string.sync_pls));
        return;
      }
      viewHolder.setJudgeBool(discKeys);
      // The indicator shown here is hidden in action0 on both success and failure.
      LoadingUtils.showLoading(mActivity);
      FacilitieBiz.getEquipmentCheck(mActivity, orderId);
    }
    // Checked on its own, apart from orderId, but only reached when onCreate does not return
    // early.
    if (getIntent().hasExtra("fromScan")){
      String from = getIntent().getStringExtra("fromScan");
      viewHolder.setFrom(from);
    }
  }

  private void initView() {
    viewHolder = new FacilitieLoopDotCheckDetailViewHolder(this, this);
    viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
    setContentView(viewHolder.getContentView());
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (realm != null && !realm.isClosed()) {
      realm.close();
    }
  }

  /**
   * Receives responses published under this tag, delivered on the main thread so the holder can
   * update views directly.
   */
  @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetEquipmentCheck")
  public Action1 action0 = new Action1<ZnResponseObject>() {
    @Override public void call(ZnResponseObject responseObj) {
      LoadingUtils.hidengLoading();
      if (responseObj.getResult().equals("true")) {
        if (!CommonTextUtils.isEmpty(responseObj.getData())) {
          EquipmentCheckDetailObject data =
              JSON.parseObject(responseObj.getData(), EquipmentCheckDetailObject.class);
          viewHolder.setDetail(data);
          // The cached draft is applied after setDetail so the user's saved input overlays the
          // server detail.
          if (cacheObject != null) {
            viewHolder.fillCacheData(cacheObject);
          }
        }
      } else {
        YSToast.showToast(mActivity, responseObj.getMessage());
      }
    }
  };

  @Override public void didOnResume() {
  }

  /**
   * The commit result arrives in action2.
   */
  @Override public void submit(JSONObject json) {
    FacilitieBiz.commitCheckData(mActivity, json);
  }

  /**
   * 上传图片附件,上传成功后在回调中取得所有图片ID并交给viewHolder
   * @param fileName 所有文件名
   */
  @Override public void commitImg(ArrayList<String> fileName) {
    // action1 hides this indicator only when the upload fails. On success it stays visible.
    LoadingUtils.showLoading(mActivity);
    String userId = PreferencesUtils.getFieldStringValue("userId");
    SystemBiz.addAttachmentInfo(mActivity, fileName, userId);
  }

  @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
  public Action1 action1 = new Action1<ZnResponseObject>() {
    @Override public void call(ZnResponseObject responseObj) {
      if (responseObj.getResult().equals("true")) {
        // IDs are kept in response order. An empty or unparsable payload still passes an empty
        // list to fillImgIds.
        ArrayList<String> imgID = new ArrayList<>();
        List<QualityListObject> data =
            JSON.parseArray(responseObj.getData(), QualityListObject.class);
        if (data != null && data.size() > 0) {
          for (int i = 0; i < data.size(); i++) {
            imgID.add(data.get(i).getID());
          }
        }
        viewHolder.fillImgIds(imgID);
      } else {
        LoadingUtils.hidengLoading();
        YSToast.showToast(mActivity, "图片上传失败,无法提交!");
      }
    }
  };

  /**
   * Success shows a toast, removes the order's cached draft if one was loaded, and finishes the
   * activity. Any other result only hides the loading indicator.
   */
  @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCommitCheckData")
  private Action1 action2 = new Action1<ZnResponseObject>() {
    @Override public void call(ZnResponseObject responseObject) {
      LoadingUtils.hidengLoading();
      if (responseObject.getResult().equals("true")) {
        YSToast.showToast(mActivity, "处理成功");
        if (cacheObject != null) {
          deleteCache();
        }
        mActivity.finish();
      }
    }
  };

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Paths selected by the picker arrive under EXTRA_RESULT_SELECTION. An empty selection leaves
    // the holder's image list unchanged.
    if (resultCode == RESULT_OK) {
      // Get the result list of select image paths
      ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
      if (pathList.size() > 0) {
        viewHolder.fillSubImageList(pathList);
      }
    }
  }

  /**
   * copyToRealmOrUpdate inserts the draft, or replaces the stored object with the same primary
   * key. The screen closes right after the toast.
   */
  @Override public void cacheToLocal(final FacLoopCache cacheObj) {
    realm.executeTransaction(new Realm.Transaction() {
      @Override public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(cacheObj);
      }
    });
    YSToast.showToast(mActivity,"缓存成功！");
    finish();
  }

  /**
   * Deletes the cached row for orderId inside a write transaction. It is called from action2 only
   * when cacheObject was found in onCreate.
   */
  public void deleteCache(){
    realm.executeTransaction(new Realm.Transaction() {
      @Override public void execute(Realm realm) {
        FacLoopCache facLoopCache = realm.where(FacLoopCache.class).equalTo("orderId", orderId).findFirst();
        facLoopCache.deleteFromRealm();
      }
    });
  }
}
