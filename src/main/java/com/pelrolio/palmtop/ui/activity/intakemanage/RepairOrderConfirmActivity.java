/*
 * Handles confirming a repair order. It loads the order detail from a Realm draft saved for this
 * user and order ID, or, if there is none, requests it from the server and receives it on an RxBus
 * tag. The view holder runs the UI and calls back through the interface methods. commitImg uploads
 * the picked images, action3 passes the returned attachment IDs to the view holder to submit,
 * submit sends the request, and action2 handles the result by deleting the draft and closing the
 * screen on success. cacheData saves the current inputs and the raw detail JSON as a draft.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CheckHouseRepairOrderCacheObj;
import com.pelrolio.palmtop.bean.model.CheckHouseRepairOrderDetailObject;
import com.pelrolio.palmtop.bean.model.CheckHouseRepairOrderParam;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CheckHouseRepairBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.intakemanage.viewholder.ICheckHouseRepairOrderImpl;
import com.pelrolio.palmtop.ui.activity.intakemanage.viewholder.RepairOrderConfirmViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/intakemanage/RepairOrderConfirmActivity")
public class RepairOrderConfirmActivity extends BaseSwipeBackActivity implements ICheckHouseRepairOrderImpl {

	/**
	 * The same tag is passed to the upload in commitImg and used as action3's subscriber tag, so
	 * the upload reply comes back to this screen.
	 */
	public static final String RepairOrderConfirmImgTag = "RepairOrderConfirmImgTag";

	/**
	 * Starts the screen without extras, so mOrderId stays empty and initData neither reads the
	 * cache nor requests detail.
	 */
	public static void startActivity(Context context) {
		ActivityUtils.startActivity(context, RepairOrderConfirmActivity.class);
	}

	private RepairOrderConfirmViewHolder viewHolder;
	private CheckHouseRepairOrderDetailObject object;
	private String mOrderId = "";
	private String UserId = PreferencesUtils.getFieldStringValue("userId");

	/**
	 * Raw detail JSON, kept so cacheData can store it and a later visit can rebuild object without
	 * calling the server.
	 */
	private String detailString;
	private Realm realm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().hasExtra("orderId")) {
			mOrderId = getIntent().getStringExtra("orderId");
		}
		initView();
		initData();
	}

	private void initView() {
		viewHolder = new RepairOrderConfirmViewHolder(this, this);
		// The title bar is inflated without a parent and handed to the view holder before its
		// content view becomes the screen.
		View toolbar = View.inflate(this, R.layout.comm_title_bar, null);
		viewHolder.attchToolBar(toolbar);
		setContentView(viewHolder.getContentView());
	}

	private void initData() {
		// Realm is opened here instead of in onCreate. onDestroy closes it.
		realm = Realm.getDefaultInstance();

		if(mOrderId!=null && !TextUtils.isEmpty(mOrderId)) {
			// A draft is looked up by both user ID and order ID. If one is found, its inputs are
			// restored and object is parsed from its stored JSON. If not, the detail is requested
			// and arrives in action0.
			CheckHouseRepairOrderCacheObj cacheObject = realm.where(CheckHouseRepairOrderCacheObj.class)
					.equalTo("userId",PreferencesUtils.getFieldStringValue("userId"))
					.equalTo("orderId",mOrderId).findFirst();
			if(cacheObject!=null){
				viewHolder.setCacheData(cacheObject);
				detailString = cacheObject.getDetailString();
				object = JSON.parseObject(cacheObject.getDetailString(),CheckHouseRepairOrderDetailObject.class);
			}else{
				LoadingUtils.showLoading(mActivity);
				CheckHouseRepairBiz.getCheckHouseRepairOrderDetail(mActivity, mOrderId);
			}

		}

	}

	/**
	 * 获取订单详情
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetCheckHouseRepairOrderDetail")
	public Action1 action0 = new Action1<ZnResponseObject>() {

		@Override
		public void call(ZnResponseObject responseObj) {

			LoadingUtils.hidengLoading();

			if (responseObj.getResult().equals("true")) {

				// The second check parses the data as a JSON object, so the data has to be JSON
				// object text.
				if ((!CommonTextUtils.isEmpty(responseObj.getData()))
						&& (!CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).toString()))) {

					detailString = responseObj.getData();

					// Sets both object and detailString. Until object is set, cacheData does
					// nothing.
					object = JSON.parseObject(responseObj.getData(), CheckHouseRepairOrderDetailObject.class);

					((RepairOrderConfirmViewHolder) viewHolder).setDetailObj(object,mOrderId);

				}
			} else {
				YSToast.showToast(mActivity, responseObj.getMessage());
			}
		}
	};

	/**
	 * Reply to the image upload. On success the returned attachment IDs go to the view holder for
	 * submission, and the loading indicator stays up. On failure or offline it is hidden here,
	 * because no submit follows.
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = RepairOrderConfirmImgTag)
	public Action1 action3 = new Action1<ZnResponseObject>() {
		@Override
		public void call(ZnResponseObject responseObj) {
			if (responseObj.getResult().equals("true")) {
				// Attachment IDs keep the order of the reply. A null or empty item list still
				// submits, with an empty ID list.
				ArrayList<String> AttachIds = new ArrayList<>();
				List<QualityListObject> items = JSON.parseArray(responseObj.getData(),
						QualityListObject.class);

				if (items != null && items.size() > 0) {
					for (int i = 0; i < items.size(); i++) {
						String guid = items.get(i).getID();
						AttachIds.add(guid);
					}
				}
				// Connectivity is checked again because the upload reply may arrive after the
				// connection has dropped.
				if (CommonUtils.isNetworkConnected(mActivity)) {
					((RepairOrderConfirmViewHolder) viewHolder).commitOrderWithImg(AttachIds);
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

	@Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDealCheckHouseWaitToConfirmOrder")
	public Action1 action2 = new Action1<ZnResponseObject>() {

		@Override
		public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if(responseObject.getResult().equals("true")){
                YSToast.showToast(mActivity,"提交成功");

				// This lookup matches only orderId, while initData also matches userId. The row is
				// looked up again inside the transaction using the transaction's Realm.
				CheckHouseRepairOrderCacheObj object = realm.where(CheckHouseRepairOrderCacheObj.class)
						.equalTo("orderId",mOrderId).findFirst();

				if(object!=null){
					realm.executeTransaction(new Realm.Transaction() {
						@Override
						public void execute(Realm realm) {
							CheckHouseRepairOrderCacheObj object = realm.where(CheckHouseRepairOrderCacheObj.class)
									.equalTo("orderId",mOrderId).findFirst();
							object.deleteFromRealm();
						}
					});

				}

                // Closes the screen only on success; on failure it stays open so the user can try
                // again.
                finish();
            }else {
                YSToast.showToast(mActivity,"提交失败");
            }
		}
	};

	@Override
	public void didOnResume() {
	}


	@Override
	public void submit(CheckHouseRepairOrderParam createParam) {

		// The result arrives on the tag handled by action2, which also hides the loading dialog.
		CheckHouseRepairBiz.dealCheckHouseWaitToConfirmOrder(mActivity,createParam);
	}

	@Override
	public void commitImg(ArrayList<String> images) {
		// This loading dialog stays up through the upload and the submit. It is hidden by action2,
		// or by action3 on its failure and offline paths.
		LoadingUtils.showLoading(mActivity);

		SystemBiz.addAttachmentInfoWithTag(mActivity, images,
				PreferencesUtils.getFieldStringValue("userId"),
				RepairOrderConfirmImgTag);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK is handled. A non-empty list of picked paths is passed to the view
		// holder.
		if (resultCode == Activity.RESULT_OK) {
			ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
			if (pathList.size() > 0) {
				viewHolder.fillSubImageList(pathList);
			}
		}
	}

	@Override
	public void cacheData() {
		// Does nothing until the order detail has loaded, whether from the cache or from the
		// server.
		if(object!=null){
			final CheckHouseRepairOrderCacheObj repairOrderCacheObj = new CheckHouseRepairOrderCacheObj();
			repairOrderCacheObj.setUserId(PreferencesUtils.getFieldStringValue("userId"));
			repairOrderCacheObj.setOrderId(mOrderId);
			repairOrderCacheObj.setDetailString(detailString);
			repairOrderCacheObj.setAcceptanceAdvice(viewHolder.getAcceptanceAdvice());
			repairOrderCacheObj.setEndTime(viewHolder.getEndTime());
			repairOrderCacheObj.setImgList(viewHolder.getImgString());
			List<String> notPasslist = viewHolder.getNotPassList();
			if(notPasslist!=null && notPasslist.size()>0){
				// The not-pass list is stored as a JSON array string, and only when it has items.
				repairOrderCacheObj.setNotPass(JSON.toJSONString(notPasslist));
			}

			realm.executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {
					// copyToRealmOrUpdate inserts the draft, or overwrites an existing row with
					// the same primary key.
					realm.copyToRealmOrUpdate(repairOrderCacheObj);
				}
			});

			YSToast.showToast(mActivity,mActivity.getString(R.string.cache_date_success));
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the Realm opened in initData.
		realm.close();
	}
}
