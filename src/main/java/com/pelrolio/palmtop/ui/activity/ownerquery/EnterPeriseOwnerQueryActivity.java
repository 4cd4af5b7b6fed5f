/*
 * Shows an enterprise owner's details. startActivity passes OwnerID and ownerType as extras, and
 * onCreate builds the view holder's content with a title bar. initData then shows a loading
 * indicator and requests the owner info through OwnerQueryBiz when both extras are present.
 * action0, registered with RxBus for eventTagsCRMGetAllOwnersInfo on the main thread, hides the
 * indicator and hands the parsed PersonalOwnerInfo to the view holder.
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
import com.pelrolio.palmtop.ui.activity.ownerquery.viewholder.EnterPriseOwnerQeuryViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 企业业主信息页面
 */
@Route(path = "/ownerquery/EnterPeriseOwnerQueryActivity")
public class EnterPeriseOwnerQueryActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
	private EnterPriseOwnerQeuryViewHolder viewHolder;
	private String mOwnerId;
	private String mOwnerType;

	public static void startActivity(Context context, String ownerId, String ownerType) {
		Bundle bundle = new Bundle();
		bundle.putString("OwnerID", ownerId);
		bundle.putString("ownerType", ownerType);
		ActivityUtils.startActivity(context, EnterPeriseOwnerQueryActivity.class, bundle);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	private void initData() {
		// Both extras are required; if either is missing, no request is sent and no loading
		// indicator appears.
		if (getIntent().hasExtra("OwnerID") && getIntent().hasExtra("ownerType")) {
			String OwnerID=getIntent().getStringExtra("OwnerID");
			String ownerType=getIntent().getStringExtra("ownerType");
			LoadingUtils.showLoading(mActivity);
			//请求信息
			OwnerQueryBiz.getAllOwnersInfo(mActivity, OwnerID, ownerType);
		}
	}

	/**
	 * The view holder builds the whole content view, title bar included, so setContentView is
	 * called here with its result.
	 */
	private void initView() {
		viewHolder = new EnterPriseOwnerQeuryViewHolder(this, this);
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


	/**
	 * Loading is hidden first for every reply. Only a "true" result is handled further: non-empty
	 * data fills the view, and empty data toasts the server message. Any other result does nothing
	 * more.
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetAllOwnersInfo")
	public Action1 action0 = new Action1<ZnResponseObject>() {
		@Override
		public void call(ZnResponseObject responseObj) {
			LoadingUtils.hidengLoading();
			if (responseObj.getResult().equals("true")) {
				String json = responseObj.getData();
				//解析拿到的数据
				if (!CommonTextUtils.isEmpty(json)) {
					// Parses the data JSON as PersonalOwnerInfo and passes it to the enterprise
					// layout through setEnterpriseOwnerInfoData.
					PersonalOwnerInfo personalOwnerInfo = JSON.parseObject(json, PersonalOwnerInfo.class);
					viewHolder.setEnterpriseOwnerInfoData(personalOwnerInfo);
				}else {
					YSToast.showToast(mActivity, responseObj.getMessage());
				}
			}
		}
	};
}
