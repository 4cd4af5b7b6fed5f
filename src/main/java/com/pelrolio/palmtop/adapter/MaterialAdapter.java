/*
 * Shows a JSON array of material objects as rows with name, price and count, and lets each row
 * delete itself while the editable flag is on. A delete rebuilds the array without that row and
 * replaces the adapter's array. It then refreshes the rows and resizes the bound ListView. Callers
 * read the current array back through getMaterials after edits.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The materials used on a repair (objects with Name, Price, Count). When editable, each row can be
 * removed; the list's height follows its rows.
 */
public class MaterialAdapter extends BaseAdapter {
	private final Context context;
	private JSONArray materials;
	private final ListView listView;
	private boolean editable = true;

	public MaterialAdapter(Context context, JSONArray materials, ListView listView) {
		this.context = context;
		// A null array becomes an empty one, so getCount and getView never see null.
		this.materials = materials == null ? new JSONArray() : materials;
		this.listView = listView;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
		// Refreshes so each row's delete button shows or hides at once.
		notifyDataSetChanged();
	}

	public JSONArray getMaterials() {
		// Returns the array held now; after a delete this is a new array, not the one passed to
		// the constructor.
		return materials;
	}

	@Override
	public int getCount() {
		return materials.length();
	}

	@Override
	public Object getItem(int position) {
		return materials.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call instead of reusing convertView.
		View view = LayoutInflater.from(context).inflate(R.layout.util_material_lv_item, parent, false);
		// optString gives "" for a missing key, so absent fields show as empty text.
		JSONObject material = materials.optJSONObject(position);
		((TextView) view.findViewById(R.id.util_material_item_name)).setText(material.optString("Name"));
		((TextView) view.findViewById(R.id.util_material_item_price)).setText(material.optString("Price"));
		((TextView) view.findViewById(R.id.util_material_item_count)).setText(material.optString("Count"));
		View delete = view.findViewById(R.id.util_material_item_delete);
		delete.setVisibility(editable ? View.VISIBLE : View.GONE);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copies every element except the clicked one; e.g. deleting position 1 of [a, b,
				// c] leaves [a, c].
				JSONArray rest = new JSONArray();
				for (int i = 0; i < materials.length(); i++)
					if (i != position) rest.put(materials.opt(i));
				materials = rest;
				notifyDataSetChanged();
				// Asks the shared helper to size the ListView again now that it has one row less;
				// with no ListView given this is skipped.
				if (listView != null) CommonUtils.setListViewHeight(listView);
			}
		});
		return view;
	}
}
