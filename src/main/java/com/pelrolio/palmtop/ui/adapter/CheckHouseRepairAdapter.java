/*
 * Lists repair work orders in item_qualitylists rows, each with a status label, a header colour
 * and a marker icon for orders that have a local cache entry. setData copies items in, and
 * onBindViewHolder fills the text fields and queries the Realm from the constructor once for each
 * bound row. A listener set through setOnItemClickLitener receives the row view and its layout
 * position. The Realm must be open, and used on the thread it belongs to, whenever rows are bound.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrizo.base.percent.PercentLinearLayout;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CheckHouseRepairOrderCacheObj;
import com.pelrolio.palmtop.bean.model.MoveHouseListObject;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;

public class CheckHouseRepairAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	Context mContext;
	/**
	 * This list is package-visible and is replaced only by copying in setData, so changes to the
	 * caller's list do not affect the rows until the next call.
	 */
	ArrayList<MoveHouseListObject> list;
	private Realm realm;

	public CheckHouseRepairAdapter(Context context,Realm realm) {
		this.mContext = context;
		list = new ArrayList<MoveHouseListObject>();
		this.realm = realm;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qualitylists, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final MoveHouseListObject object = list.get(position);
		if (object != null) {
			final ViewHolder viewHolder = (ViewHolder) holder;
			if (!CommonTextUtils.isEmpty(object.getTitle())) {
				viewHolder.quality_text.setText(object.getTitle());
			} else {
				viewHolder.quality_text.setText("");
			}

			if (!CommonTextUtils.isEmpty(object.getWorkOrderNo())) {
				viewHolder.quality_num.setText(object.getWorkOrderNo());
			} else {
				viewHolder.quality_num.setText("");
			}

			if (!CommonTextUtils.isEmpty(object.getStatus())) {
				// Status matching ignores case. New and WaitVerify each get a fixed label and a
				// colour resource for the header layout. Any other status gets an empty label, and
				// the header colour is left as it was.
				if(object.getStatus().equalsIgnoreCase("New")){
					viewHolder.quality_status.setText("新生成");
					viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
				}else if(object.getStatus().equalsIgnoreCase("WaitVerify")){
					viewHolder.quality_status.setText("待验证");
					viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color6));
				}else{
					viewHolder.quality_status.setText("");
				}
			} else {
				viewHolder.quality_status.setText("");
			}


			if (!CommonTextUtils.isEmpty(object.getWorkOrderTitle())) {
				viewHolder.quality_content.setText(object.getWorkOrderTitle());
			} else {
				viewHolder.quality_content.setText("");
			}

			// Unlike the text fields above, the create time goes to getFirstText without an empty
			// check, so the date label shows whatever that helper returns.
			viewHolder.quality_time.setText(mContext.getString(R.string.create_date) + PrineroStringUtils.getFirstText(object.getCreateTime(), " "));

			//查询图标
			CheckHouseRepairOrderCacheObj cacheObject = realm.where(CheckHouseRepairOrderCacheObj.class)
					.equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
					.equalTo("orderId", object.getID()).findFirst();

			// The query just above matches both the userId stored in preferences and this order's
			// ID, so a cache entry saved under another user does not show the icon. It runs on
			// every bind, which means one Realm query per row while scrolling.
			if (cacheObject != null){
				viewHolder.quality_img.setVisibility(View.VISIBLE);
			}else {
				viewHolder.quality_img.setVisibility(View.GONE);
			}

			if (mOnItemClickLitener != null) {
				viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The position is read at click time, so it follows the row after the list
						// changes.
						int pos = viewHolder.getLayoutPosition();
						mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
					}
				});
			}

		}

	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		public final TextView quality_text;
		public final TextView quality_num;
		public final TextView quality_status;
		public final TextView quality_content;
		public final ImageView quality_img;
		public final TextView  quality_time ;
		public final PercentLinearLayout title_qua_pll;

		public ViewHolder(View view) {
			super(view);
			quality_text = (TextView) view.findViewById(R.id.quality_text);
			quality_num = (TextView) view.findViewById(R.id.quality_num);
			quality_status = (TextView) view.findViewById(R.id.quality_status);
			quality_content = (TextView) view.findViewById(R.id.quality_content);
			quality_img = (ImageView) view.findViewById(R.id.quality_img);
			quality_time = (TextView) view.findViewById(R.id.quality_time);
			title_qua_pll = (PercentLinearLayout) view.findViewById(R.id.title_qua_pll);
		}

	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public interface OnItemClickLitener {
		void onItemClick(View view, int position);
	}

	private OnItemClickLitener mOnItemClickLitener;

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	/**
	 * Unlike CheckHouseListAdapter, an empty list is accepted here and clears the rows, and only
	 * null keeps the previous items. notifyDataSetChanged runs in both cases.
	 */
	public void setData(ArrayList<MoveHouseListObject> data) {
		if (data != null) {
			list.clear();
			list.addAll(data);
		}

		notifyDataSetChanged();

	}
}
