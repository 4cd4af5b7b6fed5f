package com.pelrolio.palmtop.adapter.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a list the caller keeps (changes show after notifyDataSetChanged): each row is
 * inflated from one layout and filled by convert. With recycle false every row is inflated anew.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final List<T> datas;
    private final int layoutId;
    private final boolean recycle;

    public CommonAdapter(Context context, List<T> datas, int layoutId, boolean recycle) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
        this.recycle = recycle;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, recycle ? convertView : null, parent, layoutId);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item);
}
