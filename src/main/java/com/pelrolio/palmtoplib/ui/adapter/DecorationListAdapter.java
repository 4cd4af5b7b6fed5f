/*
 * Shows decoration work orders as RecyclerView rows. setData copies the caller's list into the
 * adapter's own list and asks for a redraw. onBindViewHolder then fills each row with the type
 * label, status text, title and creation time, and colors the title bar from the status code. Row
 * clicks go to the listener passed to setOnItemClickLitener, but only for rows bound after that
 * listener was set.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrizo.base.percent.PercentRelativeLayout;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DecorationListObject;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

import java.util.ArrayList;

public class DecorationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	Context mContext;
	ArrayList<DecorationListObject> list;

    public DecorationListAdapter(Context context) {
		mContext = context;
		list = new ArrayList<DecorationListObject>();
	}
	@Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_decoration_orderlist, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		// A null entry makes binding skip the row entirely, so the recycled holder keeps whatever
		// the previous row showed.
		DecorationListObject qualityList = list.get(position);
        if (qualityList != null) {
			final ViewHolder viewHolder = (ViewHolder) holder;
			// Restart 装修重启   Stop 装修暂停   其他直接显示类型
			if(!CommonTextUtils.isEmpty(qualityList.getOrderType())){
				// The match uses equals, so it is case-sensitive: "restart" does not match and is
				// shown as it is.
				if(qualityList.getOrderType().equals("Restart")){
					viewHolder.decorationOrder_title.setText("装修重启");
				}else if(qualityList.getOrderType().equals("Stop")){
					viewHolder.decorationOrder_title.setText("装修暂停");
				}else{
					viewHolder.decorationOrder_title.setText(qualityList.getOrderType());
				}
			}else{
				viewHolder.decorationOrder_title.setText("");
			}
			if(!CommonTextUtils.isEmpty(qualityList.getStatusText())){
				viewHolder.decorationOrder_status.setText(qualityList.getStatusText());
			}else{
				viewHolder.decorationOrder_status.setText("");
			}
				//根据不同的状态设置背景色
				if(!CommonTextUtils.isEmpty(qualityList.getStatus())){
					// Status codes are compared ignoring case, so "notpass" and "NotPass" both
					// give list_color3. "Processed", "1" and any unknown code all fall back to
					// list_color1.
					if(qualityList.getStatus().equalsIgnoreCase("NotPass")){
						viewHolder.rl_title.setBackgroundColor(mContext.getResources().getColor(R.color.list_color3));
					} else if (qualityList.getStatus().equalsIgnoreCase("Processed")){
						viewHolder.rl_title.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
					} else if (qualityList.getStatus().equalsIgnoreCase("Pass")){
						viewHolder.rl_title.setBackgroundColor(mContext.getResources().getColor(R.color.list_color4));
					}else if (qualityList.getStatus().equalsIgnoreCase("1")){
						viewHolder.rl_title.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
					}else if (qualityList.getStatus().equalsIgnoreCase("2")){
						viewHolder.rl_title.setBackgroundColor(mContext.getResources().getColor(R.color.list_color6));
					}else{
						viewHolder.rl_title.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
					}
				}
			//中间的文字显示workOrderTitle
			if(!CommonTextUtils.isEmpty(qualityList.getWorkOrderTitle())){
				viewHolder.decorationOrder_content.setText(qualityList.getWorkOrderTitle());
			}else{
				viewHolder.decorationOrder_content.setText("");
			}
			if(!CommonTextUtils.isEmpty(qualityList.getCreateTime())){
				// The create_date label comes first, then the result of
				// PrineroStringUtils.getFirstText called on the create time with a space as
				// separator.
				viewHolder.decorationOrder_time.setText(mContext.getString(R.string.create_date) +
						PrineroStringUtils.getFirstText(qualityList.getCreateTime()," "));
			}else{
				// With no create time the label still shows, with nothing after it.
				viewHolder.decorationOrder_time.setText(mContext.getString(R.string.create_date));
			}

            //为view添加点击事件 
            if (mOnItemClickLitener != null) {
            	// The listener is read when a row binds, so rows bound before
            	// setOnItemClickLitener was called get no click handler until they bind again.
            	viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
    				@Override
    				public void onClick(View paramView) {
    					// The position is read at click time rather than taken from the bind, so a
    					// row that moved since binding reports where it is now.
    					int position = holder.getLayoutPosition();
    					mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
    				}
    			});
            }
        }
    }

	@Override
    public int getItemCount() {
        return list.size();
    }
	
	/**
	 * A null argument keeps the current rows and only redraws. A non-null list, even an empty one,
	 * replaces every row.
	 */
	public void setData(ArrayList<DecorationListObject> mDatas) {
		if (mDatas != null) {
			list.clear();
			list.addAll(mDatas);
		}
		notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does not search the
     * view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
		public final TextView decorationOrder_title;
		public final TextView decorationOrder_status;
		public final TextView decorationOrder_content;
		public final TextView decorationOrder_time;
		public final PercentRelativeLayout rl_title;
	    public ViewHolder(View v) {
	        super(v);
			decorationOrder_title = (TextView) v.findViewById(R.id.decorationOrder_title);
			decorationOrder_status = (TextView) v.findViewById(R.id.decorationOrder_status);
			decorationOrder_content = (TextView) v.findViewById(R.id.decorationOrder_content);
			decorationOrder_time = (TextView) v.findViewById(R.id.decorationOrder_time);
			rl_title = (PercentRelativeLayout) v.findViewById(R.id.rl_title);
	    }
    }
    
    /**
     * Callback for row clicks, given the row's view and its current layout position.
     */
    public static interface OnItemClickLitener{
    	public void onItemClick(View view,int position);		
	}
	
	private OnItemClickLitener mOnItemClickLitener;
	 
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener){
		this.mOnItemClickLitener = onItemClickLitener;
	}


}
