/*
 * Shows check items as rows with a name, a content text and a result button, and keeps that list
 * so it can be read back as JSON. setData replaces the rows. updateItemData writes a note into the
 * matching item in place, and getData serializes the whole list with fastjson, including those
 * notes. When a listener is set, a tap on a row and a tap on the result button are reported
 * through separate callbacks.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CheckContentData;
import com.pelrolio.palmtoplib.ui.activity.qualityinspection.QualityDetailInsideActivity;

import java.util.ArrayList;
import java.util.List;

public class DetailComMidAdapter extends RecyclerView.Adapter<DetailComMidAdapter.ViewHolder> {

    /**
     * The adapter owns this list. setData copies element references into it, so later changes to
     * the caller's list do not show here, but the same item objects are shared.
     */
    private List<CheckContentData> list = new ArrayList<CheckContentData>(); // 内容列表

    // 以JSON字符串形式返回当前列表
    public String getData() {
        // The JSON is built from the current list, so it includes check logs set earlier through
        // updateItemData.
        return JSON.toJSONString(list);
    }

    public DetailComMidAdapter(Context context) {
	}
	@Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_detail_com_mid, parent, false);
        return new ViewHolder(v);
    }

    public void setData(List<CheckContentData> mDatas) {
        // Null input leaves the rows as they were, though notifyDataSetChanged still runs.
        if (mDatas != null) {
            list.clear();
            list.addAll(mDatas);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
		CheckContentData checkContentData = list.get(position);
        if (checkContentData != null) {
			final ViewHolder viewHolder = holder;
			if(!CommonTextUtils.isEmpty(checkContentData.getContent())){
				viewHolder.item_commid_tv2.setText(checkContentData.getContent());
			}else{
				viewHolder.item_commid_tv2.setText("");
			}
			if(!CommonTextUtils.isEmpty(checkContentData.getName())){
				viewHolder.item_commid_tv1.setText(checkContentData.getName());
			}else{
				viewHolder.item_commid_tv1.setText("");
			}
            // Whether the button has text depends on the result code, but the text shown is the
            // readable result text.
            if(!CommonTextUtils.isEmpty(checkContentData.getCheckResult())){
                viewHolder.item_commid_selected_type.setText(checkContentData.getCheckResultText());
            }else{
                viewHolder.item_commid_selected_type.setText("");
            }

            //为view添加点击事件
            if (mOnItemClickLitener != null) {
            	// Both handlers below are attached only when a listener exists at bind time.
            	viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
    				@Override
    				public void onClick(View paramView) {
    					int position = holder.getLayoutPosition();
    					mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
    				}
    			});
                viewHolder.item_commid_selected_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = holder.getLayoutPosition();
                        // The button callback gets the row view and the button itself, so the
                        // receiver can change the button's label.
                        mOnItemClickLitener.onBtnClick(viewHolder.itemView, viewHolder.item_commid_selected_type, position);
                    }
                });
            }
        }
    }

	@Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public final TextView item_commid_tv1;
        public final TextView item_commid_tv2;
        public final Button item_commid_selected_type;
	    public ViewHolder(View v) {
	        super(v);
            item_commid_tv1 = (TextView) v.findViewById(R.id.item_commid_tv1);
            item_commid_tv2 = (TextView) v.findViewById(R.id.item_commid_tv2);
            item_commid_selected_type = (Button)v.findViewById(R.id.item_commid_selected_type);
	    }
    }

    public static interface OnItemClickLitener{
    	public void onItemClick(View view,int position);
        public void onBtnClick(View view, Button btn,int position);
	}

	private OnItemClickLitener mOnItemClickLitener;
	 
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener){
		this.mOnItemClickLitener = onItemClickLitener;
	}

    /**
     * 更新数据
     * @param insideData
     */
    public void updateItemData(QualityDetailInsideActivity.InsideData insideData){
        // This is a linear scan that matches IDs ignoring case and updates only the first match.
        // No notify call follows, so rows on screen do not redraw. An ID with no match changes
        // nothing.
        for(int i=0;i<list.size();i++){
            CheckContentData checkContentData = list.get(i);
            if(insideData.id.equalsIgnoreCase(checkContentData.getContentID())){
                checkContentData.setCheckLog(insideData.note);
                return;
            }
        }
    }
}
