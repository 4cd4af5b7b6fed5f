/*
 * A TextView that is its own click listener. Tapping it lists the "text" of each row map in a
 * dialog. Choosing a row calls selectItem, which shows that row's text, keeps its "id" as the
 * value, and then notifies the item listener. The value can also be set directly with
 * setSelectItem or setTextAndValue.
 */
package com.pelrolio.palmtop.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A text field that picks one of its rows (maps with "id" and "text") from a list when tapped; it shows
 * the text and keeps the id as the selected value.
 */
public class SpinnerTextView extends TextView implements View.OnClickListener {
	private List<Map> items = new ArrayList<Map>();
	private String selectValue;
	private AdapterView.OnItemClickListener itemClickListener;

	public SpinnerTextView(Context context) {
		this(context, null);
	}

	public SpinnerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setDataSource(List items) {
		// A null list becomes an empty list, so a tap then does nothing.
		this.items = items == null ? new ArrayList<Map>() : items;
	}

	public Map getItem(int position) {
		return items.get(position);
	}

	public void selectItem(int position) {
		// An out-of-range position is ignored and the current selection stays.
		if (position < 0 || position >= items.size()) return;
		Map item = items.get(position);
		// String.valueOf turns a missing key into the text "null".
		setTextAndValue(String.valueOf(item.get("id")), String.valueOf(item.get("text")));
	}

	public void setSelectItem(String value, String text) {
		setTextAndValue(value, text);
	}

	public void setTextAndValue(String value, String text) {
		selectValue = value;
		setText(text);
	}

	public String getSelectValue() {
		return selectValue;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (items.isEmpty()) return;
		String[] texts = new String[items.size()];
		for (int i = 0; i < texts.length; i++) texts[i] = String.valueOf(items.get(i).get("text"));
		new AlertDialog.Builder(getContext()).setItems(texts, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				selectItem(which);
				// The listener receives null as the AdapterView, this view as the item, and the
				// position as both the position and the id.
				if (itemClickListener != null) itemClickListener.onItemClick(null, SpinnerTextView.this, which, which);
			}
		}).show();
	}
}
