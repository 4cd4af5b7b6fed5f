/*
 * Shows a list of check items, each with a name, content text and a button holding the check
 * result. The items are kept in memory so getData can return the whole list, edits included, as a
 * JSON string through fastjson. updateItemData writes a note from
 * QualityDetailInsideActivity.InsideData into the matching item's check log. When a listener is
 * set, row taps and result-button taps are reported separately, each with the row's current
 * position.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CheckContentData;
import com.pelrolio.palmtop.ui.activity.qualityinspection.QualityDetailInsideActivity;

import java.util.ArrayList;
import java.util.List;

public class DetailComMidAdapter extends RecyclerView.Adapter<DetailComMidAdapter.ViewHolder> {

    /**
     * The adapter's own copy of the items. updateItemData changes these objects in place, and
     * getData serializes them.
     */
    private List<CheckContentData> list;
    private Context mContext;

    public DetailComMidAdapter(Context context){
        mContext  = context;
        list = new ArrayList<>();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView item_commid_tv1;
        public final TextView item_commid_tv2;
        public final Button item_commid_selected_type;
        public ViewHolder(View view) {
            super(view);
            item_commid_tv1 = (TextView) view.findViewById(R.id.item_commid_tv1);
            item_commid_tv2 = (TextView) view.findViewById(R.id.item_commid_tv2);
            item_commid_selected_type = (Button) view.findViewById(R.id.item_commid_selected_type);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_com_mid, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    public void setData(List<CheckContentData> data){
        if(data!=null){
            list.clear();
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Serializes every item in list order, including check logs set by updateItemData, so call it
     * after the edits are applied.
     */
    public String getData(){
        return  JSON.toJSONString(list);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final CheckContentData object = list.get(position);
        if(object==null)
            return;

        final ViewHolder viewHolder = holder;

        if(!CommonTextUtils.isEmpty(object.getContent()))
            viewHolder.item_commid_tv2.setText(object.getContent());
        else
            viewHolder.item_commid_tv2.setText("");

        if(!CommonTextUtils.isEmpty(object.getName()))
            viewHolder.item_commid_tv1.setText(object.getName());
        else
            viewHolder.item_commid_tv1.setText("");

        // The button shows the result text only when a check result code exists; an empty code
        // gives a blank button even if a result text is present.
        if(!CommonTextUtils.isEmpty(object.getCheckResult())){
            viewHolder.item_commid_selected_type.setText(object.getCheckResultText());
        }else
            viewHolder.item_commid_selected_type.setText("");

        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                }
            });
            // Button taps go to onBtnClick with both the row and the button, so the caller can act
            // on the button itself; a tap on the button is handled by it rather than by the row's
            // listener.
            viewHolder.item_commid_selected_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onBtnClick(viewHolder.itemView,viewHolder.item_commid_selected_type, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onBtnClick(View view, Button btn, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    /**
     * Scans in order and stops at the first item whose content id equals the given id, ignoring
     * case; without a match nothing changes. No redraw is requested, and the check log is not
     * among the fields bound to a row.
     */
    public void updateItemData(QualityDetailInsideActivity.InsideData contents){
        for(int i = 0; i < list.size(); i++){
            CheckContentData item = list.get(i);
            if(contents.id.equalsIgnoreCase(item.getContentID())){
                item.setCheckLog(contents.note);
                break;
            }
        }
    }

}
