/*
 * Shows a record's remark history, with one served_remarks_list_item row for each
 * RemarkListItemObject giving a name, date, operation and detail. A row whose operation matches
 * the pending-response label, ignoring case, shows the consignee given to the three-argument
 * constructor as its name and a fixed detail text. Every other row shows the item's own user name
 * and note.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.RemarkListItemObject;
import com.pelrolio.palmtop.utils.MethodUtil;

import java.util.ArrayList;

public class RemarksAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference; the caller must call notifyDataSetChanged after changing it.
     */
    private ArrayList<RemarkListItemObject> lists;
    private RemarkListItemObject remarkItem;
    /**
     * Stays null when the two-argument constructor is used, which leaves the name empty on
     * pending-response rows.
     */
    private String consignee;

    public RemarksAdapter(Context context, ArrayList<RemarkListItemObject> lists) {
        this.lists = lists;
        this.context = context;
    }

    public RemarksAdapter(Context context, ArrayList<RemarkListItemObject> lists, String consignee) {
        this.lists = lists;
        this.context = context;
        this.consignee = consignee;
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
        // Positions are used as IDs, so IDs are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Row views are always inflated anew rather than recycled
        if (true) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.served_remarks_list_item, null);
            viewHolder.served_remarks_name = (TextView) convertView.findViewById(R.id.served_remarks_name);
            viewHolder.served_remarks_date = (TextView) convertView.findViewById(R.id.served_remarks_date);
            viewHolder.served_remarks_state = (TextView) convertView.findViewById(R.id.served_remarks_state);
            viewHolder.served_remarks_detail = (TextView) convertView.findViewById(R.id.served_remarks_detail);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        remarkItem = lists.get(position);
        // The null check comes first because an item may have no operation; such rows fall back to
        // the user name and note.
        if (remarkItem.getOperation() != null && remarkItem.getOperation().equalsIgnoreCase("待响应")) {
            viewHolder.served_remarks_name.setText(consignee);
        } else {
            viewHolder.served_remarks_name.setText(remarkItem.getUserName());
        }

        viewHolder.served_remarks_date.setText(MethodUtil.getYMDTime(remarkItem.getTime()));
        viewHolder.served_remarks_state.setText(remarkItem.getOperation());
        // The same test as for the name, so a pending-response row shows the fixed order text
        // instead of its note.
        if (remarkItem.getOperation() != null && remarkItem.getOperation().equalsIgnoreCase("待响应")) {
            viewHolder.served_remarks_detail.setText("客户下单");
        } else {
            viewHolder.served_remarks_detail.setText(remarkItem.getNote());
        }
        return convertView;
    }

    class ViewHolder {
        TextView served_remarks_name;
        TextView served_remarks_date;
        TextView served_remarks_state;
        TextView served_remarks_detail;
    }
}
