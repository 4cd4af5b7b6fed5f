/*
 * Supplies ListView rows for a list of TeamInfo groups. It inflates item_address_list and keeps
 * the found views in a ViewHolder stored as the row's tag, so recycled rows skip the lookups. Only
 * the first row shows the section title, and every row shows its team name.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.model.TeamInfo;

import java.util.List;

public class AddressListViewAdapter extends BaseAdapter {

    private List<TeamInfo> mList;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
    }

    public AddressListViewAdapter(Context context, List<TeamInfo> list) {

        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the layout's own root layout params are not applied.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_list, null, false);
            holder.tvName = (TextView) view.findViewById(R.id.item_address_list_tvName);
            holder.ivHead = (ImageView) view.findViewById(R.id.item_address_list_ivHead);
            holder.tvTitle = (TextView) view.findViewById(R.id.item_address_list_tvTitle);
            view.setTag(holder);
        } else {
            //Get the saved binding
            holder = (ViewHolder) view.getTag();
        }

        //The data of the corresponding position
        TeamInfo c = (TeamInfo) getItem(position);
        if (c != null) {
            // Rows are recycled, so every other row must hide the title explicitly. Otherwise a
            // reused first-row view would keep showing it.
            if (position==0){
                holder.tvTitle.setText("群聊");
                holder.tvTitle.setVisibility(View.VISIBLE);
            }else {
              holder.tvTitle.setVisibility(View.GONE);
            }
            // The appended empty string turns a null team name into the text "null" instead of
            // passing null.
            holder.tvName.setText(c.getTeamName() + "");
        }


        return view;
    }


    class ViewHolder {
        TextView tvName,tvTitle;
        ImageView ivHead;
    }
}
