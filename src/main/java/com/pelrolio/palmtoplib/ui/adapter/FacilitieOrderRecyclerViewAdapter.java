/*
 * Lists facility inspection orders with a fixed title, the order's title, a creation date, and a
 * background color chosen by an abnormality flag. When a Realm has been supplied through setRealm,
 * each bind checks for a FacLoopCache record with the row's order ID and shows a saved marker if
 * one exists. Row taps go to the registered listener.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.FacLoopCache;
import com.pelrolio.palmtoplib.bean.model.FacilitieOrderListObject;

import io.realm.Realm;

import java.util.ArrayList;

public class FacilitieOrderRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	Context mContext;
	ArrayList<FacilitieOrderListObject> list;
	/**
	 * This field is static, so setRealm on any instance changes the Realm that every instance of
	 * this adapter queries.
	 */
	private static Realm realm;
	public FacilitieOrderRecyclerViewAdapter(Context context) {
		mContext = context;
		list = new ArrayList<FacilitieOrderListObject>();
	}

	public void setRealm(Realm realm) {
		FacilitieOrderRecyclerViewAdapter.realm = realm;
	}
	@Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_facilitielist, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		FacilitieOrderListObject facilitieOrderListObject = list.get(position);
        if (facilitieOrderListObject != null) {
			final ViewHolder viewHolder = (ViewHolder) holder;
			if(!CommonTextUtils.isEmpty(facilitieOrderListObject.getWorkOrderTitle())){
				viewHolder.facilitie_content.setText(facilitieOrderListObject.getWorkOrderTitle());
			}else{
				viewHolder.facilitie_content.setText("");
			}

			// Every row gets the same title, whatever the order holds.
			viewHolder.facilitie_title.setText("设施巡检");
			if(!CommonTextUtils.isEmpty(facilitieOrderListObject.getCreateTime())){
				// The date is the first ten characters of the create time. A non-empty value
				// shorter than ten characters makes substring throw
				// StringIndexOutOfBoundsException.
				viewHolder.facilitie_time.setText("创建日期"+facilitieOrderListObject.getCreateTime().substring(0, 10));
			}else{
				viewHolder.facilitie_time.setText("");
			}

			// 有异常时使用 list_color3 作为背景
			if(!CommonTextUtils.isEmpty(facilitieOrderListObject.getAbnormalities())&&
					facilitieOrderListObject.getAbnormalities().equalsIgnoreCase("true")){
				viewHolder.itemParentView.setBackgroundColor(mContext.getResources().getColor(R.color.list_color3));
			}else{
				viewHolder.itemParentView.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
			}
            //为view添加点击事件
            if (mOnItemClickLitener != null) {
            	viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
    				@Override
    				public void onClick(View paramView) {
    					int position = holder.getLayoutPosition();
    					mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
    				}
    			});
            }

			// With no Realm set, the marker's visibility is not touched, so it keeps its layout
			// default or its last bound state.
			if(realm!=null) {
				FacLoopCache facLoopCache = realm.where(FacLoopCache.class).equalTo("orderId", facilitieOrderListObject.getID()).findFirst();
				// The query already filters on orderId. This repeat check compares the IDs again
				// ignoring case before the marker is shown.
				if (facLoopCache != null && facLoopCache.getOrderId().equalsIgnoreCase(facilitieOrderListObject.getID())) {
					viewHolder.iv_save.setVisibility(View.VISIBLE);
				} else {
					viewHolder.iv_save.setVisibility(View.GONE);
				}
			}
        }
    }

	@Override
    public int getItemCount() {
        return list.size();
    }
	
	/**
	 * Null input keeps the current rows but still triggers a full redraw.
	 */
	public void setData(ArrayList<FacilitieOrderListObject> mDatas) {
		if (mDatas != null) {
			list.clear();
			list.addAll(mDatas);
		}
		notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public final TextView facilitie_title;
        public final TextView facilitie_content;
        public final TextView facilitie_time;
		/**
		 * These fields are private, but the enclosing adapter can still use them because
		 * ViewHolder is nested inside it.
		 */
		private ImageView iv_save;
		private View itemParentView;

		public ViewHolder(View v) {
	        super(v);
            facilitie_title = (TextView) v.findViewById(R.id.facilitie_title);
            facilitie_content = (TextView) v.findViewById(R.id.facilitie_content);
            facilitie_time = (TextView) v.findViewById(R.id.facilitie_time);
			iv_save = (ImageView) v.findViewById(R.id.iv_save);
			itemParentView=v.findViewById(R.id.facilitie_item_parent);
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
