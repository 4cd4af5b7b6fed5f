/* Rows of the location picker: the chosen place first, then nearby places or search results. */
package com.yuntongxun.plugin.im.ui.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row 0 is the current location when one is set, and the pages of places follow it. A row is
 * highlighted by the explicit selected position, or by its choice flag when nothing is selected.
 */
public class RongxinPoiAdapter extends BaseAdapter {
    /**
     * The size of a full page, used to tell whether the last loaded page came back full.
     */
    private static final int PAGE_SIZE = 20;
    private final Context mContext;
    private final List<NearByLocation> mItems = new ArrayList<>();
    private NearByLocation mCurLocation;
    private int mSelectPosition = -1;
    /**
     * Counts setNearBys calls since the last clean.
     */
    private int mLoadedPages;

    public RongxinPoiAdapter(Context context) {
        mContext = context;
    }

    /**
     * Resets items, the current row, the selection and the page count for a new search.
     */
    public void clean() {
        mItems.clear();
        mCurLocation = null;
        mSelectPosition = -1;
        mLoadedPages = 0;
        notifyDataSetChanged();
    }

    public void setCurLocation(NearByLocation location) {
        mCurLocation = location;
        notifyDataSetChanged();
    }

    /** Adds one page of places. */
    public void setNearBys(List<NearByLocation> list) {
        // Each call counts as one page, even when the list is empty.
        mItems.addAll(list);
        mLoadedPages++;
        notifyDataSetChanged();
    }

    public int getWillPageIndex() {
        // When the items fall short of full pages, this returns the loaded count; otherwise it
        // returns the next index. For example, 2 pages with 35 items give 2, 2 pages with 40 items
        // give 3, and a fresh adapter gives 1.
        return mItems.size() < mLoadedPages * PAGE_SIZE ? mLoadedPages : mLoadedPages + 1;
    }

    public void setSelectPosition(int position) {
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    private int offset() {
        return mCurLocation == null ? 0 : 1;
    }

    @Override
    public int getCount() {
        return mItems.size() + offset();
    }

    @Override
    public Object getItem(int position) {
        // The current location, when set, takes position 0 and shifts every list item down by one.
        if (position < offset()) {
            return mCurLocation;
        }
        int i = position - offset();
        // Out-of-range positions give null.
        return i >= 0 && i < mItems.size() ? mItems.get(i) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        NearByLocation item = (NearByLocation) getItem(position);
        TextView title = (TextView) convertView.findViewById(android.R.id.text1);
        TextView address = (TextView) convertView.findViewById(android.R.id.text2);
        // Without a title, the address moves to the first line and the second line is left empty.
        title.setText(item.title != null ? item.title : item.address);
        address.setText(item.title != null ? item.address : "");
        // An explicit selection wins; while the selection is -1, every item with its choice flag
        // set is highlighted.
        convertView.setSelected(position == mSelectPosition || (mSelectPosition < 0 && item.choice));
        return convertView;
    }
}
