/*
 * Inflates a row layout once, tags the row view with its holder and hands the same holder back
 * whenever that row view is reused, caching child lookups by id.
 */
package com.pelrolio.palmtop.adapter.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** One row of a CommonAdapter: its inflated view and the child views looked up so far. */
public class ViewHolder {
    /**
     * Keyed by view id; holds the children found so far.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder again for a recycled view.
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) return new ViewHolder(context, parent, layoutId);
        // A non-null view must have been made here, else its tag is not a ViewHolder and the cast
        // fails or yields null.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // A lookup that finds nothing stores null and is tried again on the next call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        // Returns this so setText calls can be chained.
        return this;
    }
}
