/*
 * Lists quality work orders, showing each order's type, number, status, title and creation date.
 * The status sets both a label and the color of the title bar. On every bind the adapter queries
 * the Realm it was given for a DistributeOrderCacheObject with the logged-in user's ID and the
 * row's ID, and shows a marker image when one is found. Row taps go to the registered listener.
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
import com.pelrolio.palmtoplib.bean.model.DistributeOrderCacheObject;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;

public class DistributeorderRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	Context mContext;
	ArrayList<QualityListObject> list;

    /**
     * The caller supplies this Realm. It is queried each time a row binds, so it has to stay open
     * and usable on the binding thread for as long as the list is shown.
     */
    private Realm realm;

     public DistributeorderRecyclerViewAdapter(Context context, Realm realm) {
		mContext = context;
		list = new ArrayList<QualityListObject>();
        this.realm = realm;

	}
	@Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_qualitylists, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		QualityListObject qualityList = list.get(position);
        if (qualityList != null) {
			final ViewHolder viewHolder = (ViewHolder) holder;
			if(!CommonTextUtils.isEmpty(qualityList.getOrderType())){
				viewHolder.quality_text.setText(qualityList.getOrderType());
			}else{
				viewHolder.quality_text.setText("");
			}
			if(!CommonTextUtils.isEmpty(qualityList.getWorkOrderNo())){
				viewHolder.quality_num.setText(qualityList.getWorkOrderNo());
			}else{
				viewHolder.quality_num.setText("");
			}

            if (!CommonTextUtils.isEmpty(qualityList.getStatus())) {
                // Status matching is exact and case-sensitive. A non-empty status outside these
                // four sets neither the label nor the color, so the holder keeps what it showed
                // before.
                if (qualityList.getStatus().equals("New")) {
                    viewHolder.quality_status.setText(mContext.getString(R.string.order_status_new));
                    viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
                } else if (qualityList.getStatus().equals("Processing")) {
                    viewHolder.quality_status.setText(mContext.getString(R.string.order_status_processing));
                    viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color2));
                } else if (qualityList.getStatus().equals("ToVerify")) {
                    viewHolder.quality_status.setText(mContext.getString(R.string.order_status_toVerify));
                    viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color6));
                } else if (qualityList.getStatus().equals("Finished")) {
                    viewHolder.quality_status.setText(mContext.getString(R.string.order_status_finished));
                    viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color4));
                }
            } else {
                // An empty status clears the label but leaves the bar color unchanged.
                viewHolder.quality_status.setText("");
            }

			if(!CommonTextUtils.isEmpty(qualityList.getWorkOrderTitle())){
				viewHolder.quality_content.setText(qualityList.getWorkOrderTitle());
			}else{
				viewHolder.quality_content.setText("");
			}

			if(!CommonTextUtils.isEmpty(qualityList.getCreateTime())){
				// The create_date label is followed by the result of
				// PrineroStringUtils.getFirstText called on the create time with a space
				// separator.
				viewHolder.quality_time.setText(mContext.getString(R.string.create_date) +
						PrineroStringUtils.getFirstText(qualityList.getCreateTime()," "));
			}else{
				// With no create time the label alone is shown.
				viewHolder.quality_time.setText(mContext.getString(R.string.create_date));
			}

            // 当前用户本地有缓存时显示标记
            DistributeOrderCacheObject item = realm.where(DistributeOrderCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).equalTo("id",qualityList.getID()).findFirst();
            if(item != null){
                viewHolder.quality_img.setVisibility(View.VISIBLE);
            }else{
                viewHolder.quality_img.setVisibility(View.GONE);
            }
            //为view添加点击事件 
            if (mOnItemClickLitener != null) {
            	// Rows bound before a listener was registered get no click handler.
            	viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
    				@Override
    				public void onClick(View paramView) {
    					// The position is read at click time, so it matches the row's current
    					// place in the layout.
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
	
	public void setData(ArrayList<QualityListObject> mDatas) {
		// Any non-null list, an empty one too, replaces the rows. Null input keeps the old rows and
		// only redraws.
		if (mDatas != null) {
			list.clear();
			list.addAll(mDatas);
		}
		notifyDataSetChanged();
    }

    /**
     * Views are looked up once per holder. title_qua_pll is the bar whose background shows the
     * status color.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        public final TextView quality_text;
        public final TextView quality_num;
        public final TextView quality_status;
        public final TextView quality_content;
        public final ImageView quality_img;
        public final TextView quality_time;
		public final PercentLinearLayout title_qua_pll;
	    public ViewHolder(View v) {
	        super(v);
            quality_text = (TextView) v.findViewById(R.id.quality_text);
            quality_num = (TextView) v.findViewById(R.id.quality_num);
            quality_status = (TextView) v.findViewById(R.id.quality_status);
            quality_content = (TextView) v.findViewById(R.id.quality_content);
            quality_img = (ImageView) v.findViewById(R.id.quality_img);
            quality_time = (TextView) v.findViewById(R.id.quality_time);
            title_qua_pll = (PercentLinearLayout) v.findViewById(R.id.title_qua_pll);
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
