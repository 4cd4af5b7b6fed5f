/*
 * Shows a list of single-entry maps as label and value rows. Each map's key picks a Chinese
 * display label, and its value, cast to String, fills the right-aligned value field. ViewHolders
 * kept in row tags let recycled views skip the view lookups.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendInfoAdapter extends BaseAdapter {

    public FriendInfoAdapter(){

    }

    public FriendInfoAdapter(Context cxt, List<Map<String, Object>> lists){
        this.cxt = cxt;
        this.lists = lists;
    }

    public View getView(int pos, View view, ViewGroup viewGroup) {
    	ViewHolder holder;
    	if(view == null){
    		view = LayoutInflater.from(cxt).inflate(R.layout.friendinfo_item, null);
    		holder = new ViewHolder();
    		holder.itemName = (TextView)view.findViewById(R.id.infoItemName);
    		holder.itemValue = (TextView)view.findViewById(R.id.infoItemValue);
    		
    		view.setTag(holder);
    	} else {
    		holder = (ViewHolder)view.getTag();
    	}
    	// The loop keeps only the last key, so each map should hold exactly one entry. With
    	// several entries, the map's iteration order decides which key is used.
    	Object[] mapKeys = lists.get(pos).keySet().toArray();
    	String key = null;
    	for (Object obj : mapKeys){
    		key = (String)obj;
    			
    	}
    	// Keys other than nickName, houseName and address map to null, which leaves the label
    	// empty.
    	Map<String, String> nameMaps = new HashMap<String,String>();
    	nameMaps.put("nickName", "昵称");
    	nameMaps.put("houseName", "房号");
    	nameMaps.put("address", "地址");
    	// The value must be a String or null; any other type fails this cast.
    	String value = (String)lists.get(pos).get(key);
    	holder.itemName.setText(nameMaps.get(key));
    	holder.itemValue.setText(value);
    	holder.itemValue.setGravity(Gravity.RIGHT);
		return view;
	}

	public List<Map<String, Object>> getLists() {
		return lists;
	}

	public void setLists(List<Map<String, Object>> lists) {
		// Does not call notifyDataSetChanged, so callers must refresh the list themselves.
		this.lists = lists;
	}

	private Context cxt;
    private List<Map<String, Object>> lists;

	public int getCount() {
		return lists.size();
	}

	public Object getItem(int pos) {
		return lists.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}

	public class ViewHolder {
		TextView itemName;
		TextView itemValue;
		
	}
}
