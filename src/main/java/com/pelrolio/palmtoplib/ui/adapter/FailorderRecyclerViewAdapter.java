/*
 * Shows failure work orders in a RecyclerView, one item_qualitylists row per FailorderListObject.
 * Callers pass rows to setData, which copies them into the adapter's own list and redraws.
 * onBindViewHolder then fills the text fields and maps the status to a label and header colour. It
 * also asks the Realm passed to the constructor whether a detail record for this order and the
 * current user is cached, and shows an icon when one is. A click callback set with
 * setOnItemClickLitener is attached at bind time, so only rows bound after it is set respond to
 * clicks.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrizo.base.percent.PercentLinearLayout;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.FailOrderDetailCacheObject;
import com.pelrolio.palmtoplib.bean.model.FailorderListObject;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;

public class FailorderRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
	/**
	 * The adapter's own copy of the rows: setData clears and refills it instead of keeping the
	 * caller's list, and getItemCount reads its size.
	 */
	ArrayList<FailorderListObject> list;
	/**
	 * Realm instance supplied by the caller; every bind runs a query on it, so it has to stay open
	 * while the list is shown.
	 */
	private Realm realm;

	public FailorderRecyclerViewAdapter(Context context, Realm mRealm) {
		mContext = context;
		list = new ArrayList<FailorderListObject>();
		this.realm = mRealm;
	}

	/**
	 * 获取布局并实例化ViewHolder
	 */
	@Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int arg1) {
		// Inflating with the parent and attachToRoot false lets the row take its layout params
		// from the RecyclerView, which adds the row itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_qualitylists, parent, false);
		ViewHolder holder = new ViewHolder(view);
		return holder;
	}

	/**
	 * 为布局填充数据
	 */
	@Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final FailorderListObject obj = list.get(position);
		if (obj != null) {
			final ViewHolder viewHolder = (ViewHolder) holder;
			// Each text field is set on both branches, so a recycled row never keeps text from the
			// item it showed before.
			if(!CommonTextUtils.isEmpty(obj.getOrderType())){
				viewHolder.quality_text.setText(obj.getOrderType());
			}else{
				viewHolder.quality_text.setText("");
			}
			if(!CommonTextUtils.isEmpty(obj.getWorkOrderNo())){
				viewHolder.quality_num.setText(obj.getWorkOrderNo());
			}else{
				viewHolder.quality_num.setText("");
			}
			if(!CommonTextUtils.isEmpty(obj.getStatus())){
				// The status is matched case-insensitively against four known values, each with
				// its own label and header colour; for example "processing" shows the in-progress
				// label on list_color2. Any other value only clears the label.
				if(obj.getStatus().equalsIgnoreCase("New")){
					viewHolder.quality_status.setText("新生成");
					viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
				}else if(obj.getStatus().equalsIgnoreCase("Processing")){
					viewHolder.quality_status.setText("进行中");
					viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color2));
				}else if(obj.getStatus().equalsIgnoreCase("ToVerify")){
					viewHolder.quality_status.setText("待验证");
					viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color6));
				}else if(obj.getStatus().equalsIgnoreCase("Finished")){
					viewHolder.quality_status.setText("处理完成");
					viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color4));
				}else{
					viewHolder.quality_status.setText("");
				}
			}else{
				viewHolder.quality_status.setText("");
			}
			if(!CommonTextUtils.isEmpty(obj.getWorkOrderTitle())){
				viewHolder.quality_content.setText(obj.getWorkOrderTitle());
			}else{
				viewHolder.quality_content.setText("");
			}
			if(!CommonTextUtils.isEmpty(obj.getCreateTime())){
				// Shows the first ten characters of the creation time after the creation-date
				// label.
				viewHolder.quality_time.setText("创建日期："+obj.getCreateTime().substring(0,10));
			}else{
				viewHolder.quality_time.setText("");
			}
			// Looks for a cached detail record that matches both the user id stored in preferences
			// and this order's ID; findFirst yields null when none matches, which hides the icon.
			FailOrderDetailCacheObject cacheobj = realm.where(FailOrderDetailCacheObject.class)
					.equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
					.equalTo("id", obj.getID())
					.findFirst();
			if (cacheobj != null) {
				viewHolder.quality_img.setVisibility(View.VISIBLE);
			} else {
				viewHolder.quality_img.setVisibility(View.GONE);
			}

			// The listener field is read when the row is bound, so a callback set later reaches a
			// row only after that row is bound again.
			if (mOnItemClickLitener != null) {
				viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The position is read at click time, not taken from the bind, so the
						// callback gets the row's current layout position even if items have moved
						// since then.
						int pos = viewHolder.getLayoutPosition();
						mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
					}
				});
			}
		}
	}

    /**
     * 设置数据
     */
    public void setData(ArrayList<FailorderListObject> mlist) {
        // A null list leaves the current rows in place, but the redraw below still runs.
        if (mlist != null) {
            list.clear();
            list.addAll(mlist);
        }
        this.notifyDataSetChanged();
    }

	@Override
	public int getItemCount() {
		return list.size();
	}

	/**
	 * Looks up each row's child views once, when the row is created, so binds only have to set
	 * values.
	 */
	public static  class ViewHolder extends RecyclerView.ViewHolder{

		public final TextView quality_text;
		public final TextView quality_num;
		public final TextView quality_status;
		public final TextView quality_content;
		public final ImageView quality_img;
		public final TextView quality_time;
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
	
	 /**
     * 创建一个回调接口
     */
    public interface OnItemClickLitener { void onItemClick(View view, int position); }
     
    /**
     * Optional; while it is null, bound rows get no click listener.
     */
    private OnItemClickLitener mOnItemClickLitener;
     
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
