/*
 * Shows remark history entries through a BaseAdapter, inflating one served_remarks_list_item row
 * per call. Each row gets a name, a date from MethodUtil.getYMDTime, the operation and a detail.
 * When the operation equals one fixed Chinese status, the name comes from the consignee given to
 * the constructor and the detail becomes a fixed text instead of the entry's note.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.RemarkListItemObject;
import com.pelrolio.palmtoplib.utils.MethodUtil;

import java.util.ArrayList;

public class RemarksAdapter extends BaseAdapter{
    /**
     * Holds the caller's list object itself rather than a copy, so the caller's edits appear on
     * the next redraw.
     */
    private ArrayList<RemarkListItemObject> lists ;
    private Context context;
    private String consignee;
    /**
     * With this constructor consignee stays null, so rows whose operation matches the special
     * status get a null name.
     */
    public RemarksAdapter(Context context, ArrayList<RemarkListItemObject> lists) {
        this.lists = lists;
        this.context = context;
    }
    public RemarksAdapter(Context context, ArrayList<RemarkListItemObject> lists,String con) {
        this.lists = lists;
        this.context = context;
        this.consignee = con;
    }
    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // convertView is ignored, so a new row is inflated on every call.
        convertView = LayoutInflater.from(context).inflate(R.layout.served_remarks_list_item,null);
        holder.served_remarks_name = (TextView) convertView.findViewById(R.id.served_remarks_name);
        holder.served_remarks_date = (TextView) convertView.findViewById(R.id.served_remarks_date);
        holder.served_remarks_state = (TextView) convertView.findViewById(R.id.served_remarks_state);
        holder.served_remarks_detail = (TextView) convertView.findViewById(R.id.served_remarks_detail);
        convertView.setTag(holder);
        RemarkListItemObject obj = lists.get(position);
        // The null check comes first, so entries without an operation take the else branches and
        // show the user name and note.
        if(obj.getOperation() != null && obj.getOperation().equalsIgnoreCase("待响应")){
            holder.served_remarks_name.setText(consignee);
        }else{
            holder.served_remarks_name.setText(obj.getUserName());
        }
        holder.served_remarks_date.setText(MethodUtil.getYMDTime(obj.getTime()));
        holder.served_remarks_state.setText(obj.getOperation());
        // This is the same operation test as above. Both the name and the detail switch together
        // for matching entries.
        if(obj.getOperation() != null && obj.getOperation().equalsIgnoreCase("待响应")){
            holder.served_remarks_detail.setText("客户下单");
        }else{
            holder.served_remarks_detail.setText(obj.getNote());
        }
        return convertView;
    }

    class ViewHolder{
        TextView served_remarks_name,served_remarks_date,served_remarks_state,served_remarks_detail;
    }
}
