/*
 * Lists warranty work orders and sends a tap to a page chosen from the list title, the order's
 * status and unit type, and the logged-in user's id. setList supplies the rows, and
 * onBindViewHolder fills each CompreViewHolder and attaches its click handler. judgeIntent or
 * judgeIntentHistory then navigates through ARouter, passing the order id as "workOrderId". The
 * Realm set through setRealm is static, so all adapter instances share it, and every holder reads
 * it to mark orders that have a saved confirm cache.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.GuaranteeOrderConfirmCache;
import com.pelrolio.palmtoplib.bean.model.MaintenanceObject;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.List;

public class GuranteeListAdapter extends RecyclerView.Adapter<GuranteeListAdapter.CompreViewHolder>{
	private final LayoutInflater mLayoutInflater;
	private List<MaintenanceObject> list = null;
	private Context context;
	/**
	 * Static so that the static nested holder can query it. Calling setRealm on any instance
	 * replaces it for all of them. While it is null, fillData skips the cache check.
	 */
	private static Realm realm;
	private String title;

	public GuranteeListAdapter(Context context,String title) {
		this.context = context;
		this.title = title;
		this.mLayoutInflater = LayoutInflater.from(context);
	}

	public void setRealm(Realm realm) {
		GuranteeListAdapter.realm = realm;
	}

	public void setList(List<MaintenanceObject> list) {
		// The list is kept by reference, not copied. A null list shows zero rows.
		this.list = list;
		notifyDataSetChanged();
	}
	@Override
	public CompreViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = mLayoutInflater.inflate(R.layout.list_item_comprenhensive,viewGroup,false);
		return new CompreViewHolder(view);
	}

	@Override
	public void onBindViewHolder(CompreViewHolder holder, final int position) {
		if (list != null && list.size() > 0) {
			final MaintenanceObject orderInfoObject = list.get(position);
			holder.fillData(orderInfoObject,context);
			holder.getView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Only these two titles react to clicks, and any other title leaves rows
					// inert. The history route reads the list again at click time and opens the
					// page for the unit type, while the pending route uses the object captured at bind.
					if (title.equals("历史列表")) {
						judgeIntentHistory(list.get(position).getID(), list.get(position).getUnitType());
					}else if (title.equals("待处理列表")) {
						judgeIntent(orderInfoObject);
					}
				}
			});

		}
	}

	@Override
	public int getItemCount() {
		if (list == null){
			return 0;
		}
		return list.size();
	}

	/**
	 * Checks roles in a fixed order. An accepter with unit type "1" reaches the confirm page only
	 * for "新生成" or "待验证"; otherwise nothing happens. A confirmer with unit type "0" reaches the
	 * process page for those same statuses and gets a status toast for anything else. Anyone else
	 * is checked as the contact, who reaches the verify page only for "待验证". Example: the
	 * confirmer, type "0", status "已完成" gets the toast.
	 */
	private void judgeIntent(MaintenanceObject poObj) {
		// Must not be null, because equals is called on it next.
		String strUserID = PreferencesUtils.getFieldStringValue("userId");
		String strStatus = poObj.getStatus();
		if (strUserID.equals(poObj.getConAccepterID()) && poObj.getUnitType().equalsIgnoreCase("1")) {
			if (strStatus.equals("新生成") || strStatus.equals("待验证")) {
				ARouter.getInstance().build("/guarantee/GuaranteeOrderConfrimActivity").withString("workOrderId",poObj.getID()).navigation();
			}
		}else if (strUserID.equals(poObj.getMaConfirmerID()) && poObj.getUnitType().equalsIgnoreCase("0")) {
			if (strStatus.equals("新生成") || strStatus.equals("待验证")) {
				ARouter.getInstance().build("/guarantee/GuaranteeOrderProcessActivity").withString("workOrderId",poObj.getID()).navigation();
			}else {
				YSToast.showToast(context,"工单状态错误");
			}
		}else {
			if (strUserID.equals(poObj.getContactID())) {
				if (strStatus.equals("待验证")) {
					ARouter.getInstance().build("/guarantee/GuaranteeOrderVerifyActivity").withString("workOrderId",poObj.getID()).navigation();
				}else {
					YSToast.showToast(context,"工单状态错误");
				}
			}else { 
				YSToast.showToast(context,"当前登录用户不是保修管理工单关联方");
			}
		}
	}
	
	/**
	 * Type "0" opens the processing history, any other type the notify history.
	 */
	private void judgeIntentHistory(String strWorkOrderId, String type) {
		if ("0".equals(type)) {
			ARouter.getInstance().build("/guarantee/GuaranteeOrderManageHistoryActivity").withString("workOrderId",strWorkOrderId).navigation();
		} else {
			ARouter.getInstance().build("/guarantee/GuaranteeOrderManageHistoryNotifyActivity").withString("workOrderId",strWorkOrderId).navigation();
		}
	}

	public static class CompreViewHolder extends RecyclerView.ViewHolder{
		private View view;
		private TextView orderType;
		private PercentLinearLayout above_pl;
		private TextView title;
		private TextView tv_date;
		private TextView orderNo;
		private TextView status;
		private ImageView iv_save;
		/**
		 * Keeps the layout's own background, or null if it has none. A row recycled from a colored
		 * status can then get a fresh copy through newDrawable instead of keeping the old color.
		 */
		private final Drawable.ConstantState defaultBackground;

		public CompreViewHolder(View view) {
			super(view);
			this.view = view;
			orderType = (TextView) view.findViewById(R.id.orderType);
			above_pl = (PercentLinearLayout) view.findViewById(R.id.above_pl);
			title = (TextView) view.findViewById(R.id.title);
			tv_date = (TextView) view.findViewById(R.id.tv_date);
			orderNo = (TextView) view.findViewById(R.id.orderNo);
			status = (TextView) view.findViewById(R.id.status);
			iv_save = (ImageView) view.findViewById(R.id.iv_save);
			Drawable background = above_pl.getBackground();
			defaultBackground = background == null ? null : background.getConstantState();
		}

		public void fillData(MaintenanceObject bean, Context context) {
			if (bean == null) {
				return;
			}
			orderType.setText("保修管理");
			orderNo.setText(bean.getCode());
			// Statuses outside these three show their own text on the layout's original background.
			if (bean.getStatus().equals("待验证")) {
				status.setText("待验证");
				above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color6));
			}else if (bean.getStatus().equals("新生成")) {
				status.setText("新生成");
				above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color1));
			}else if (bean.getStatus().equals("已完成")) {
				status.setText("已完成");
				above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color4));
			}else {
				status.setText(bean.getStatus());
				above_pl.setBackgroundDrawable(defaultBackground == null ? null : defaultBackground.newDrawable());
			}
			title.setText(bean.getName());
			tv_date.setText("创建日期: "+ PrineroStringUtils.getFirstText(bean.getCreatedTime()," "));
			// Without a realm, iv_save keeps whatever visibility it had before.
			if (realm != null) {
				// Finds the first cache entry whose orderId equals this order's ID. A match shows
				// the save icon.
				GuaranteeOrderConfirmCache confirmCache = realm.where(GuaranteeOrderConfirmCache.class).equalTo("orderId", bean.getID()).findFirst();
				if (confirmCache != null && confirmCache.getOrderId().equalsIgnoreCase(bean.getID())) {
					iv_save.setVisibility(View.VISIBLE);
				}else {
					iv_save.setVisibility(View.GONE);
				}

			}
		}

		/**
		 * The root row view, the same view passed to super, which the adapter uses to attach the
		 * click handler.
		 */
		public View getView() {
			return view;
		}
	}
}
