/*
 * Abstract base for a single-layout RecyclerView adapter. setData replaces the row list and
 * refreshes. onCreateViewHolder inflates getItemLayoutId(), and onBindViewHolder hands each row's
 * view and position to setItemView, where the subclass reads list.get(position).
 */
package com.pelrolio.palmtoplib.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for one row layout: subclasses give the layout and fill a row from
 * {@link #list}.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.BaseHolder> {

    protected Context context;
    /**
     * Starts empty, so getItemCount returns 0 before any setData call.
     */
    protected List<T> list = new ArrayList<>();

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> data) {
        // A null argument becomes an empty list so getItemCount never dereferences null; a
        // non-null list is kept as given, not copied, so later caller edits show after the next
        // notify.
        list = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    protected abstract int getItemLayoutId();

    protected abstract void setItemView(View contentView, BaseHolder holder, int position);

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed only so the layout's params are resolved.
        return new BaseHolder(LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        setItemView(holder.itemView, holder, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(View itemView) {
            super(itemView);
        }
    }
}
