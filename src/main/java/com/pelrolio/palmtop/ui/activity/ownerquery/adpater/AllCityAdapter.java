/*
 * Shows a list of cities in a RecyclerView, with an optional single header row in front.
 * addheaderview stores the header view and sets headersize to 1. Every adapter position after the
 * header is shifted back by headersize to index orderList, so getItemCount, getItemViewType,
 * binding and clicks all use the same offset. Each city row shows its name, and shows its code
 * only when the code differs from the previous city's code. Search mode hides every code. setData
 * replaces the list and redraws, while setSearch only stores a flag that the next bind reads.
 */
package com.pelrolio.palmtop.ui.activity.ownerquery.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.ui.activity.ownerquery.modle.CityObject;

import java.util.ArrayList;

public class AllCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view type values are returned by getItemViewType and are switched on in
     * onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * 头部view
     */
    public View headerview = null;
    /**
     * 头部size
     */
    public int headersize = 0;
    /**
     * This flag is read only while binding. setSearch does not notify, so a change shows on the
     * next bind, for example after setData.
     */
    boolean isSearch = false;
    ArrayList<CityObject> orderList = new ArrayList<>();

    public AllCityAdapter(Context context) {
    }

    /**
     * Only one header is supported. A second call replaces the view, and headersize stays 1.
     */
    public void addheaderview(View view) {
        this.headerview = view;
        this.headersize = 1;
        notifyDataSetChanged();
    }

    /**
     * 设置搜索状态
     *
     * @param search
     */
    public void setSearch(boolean search) {
        isSearch = search;
    }

    /**
     * Item点击事件
     */
    public interface OnItemClickLitener {
        void onItemClick(CityObject city);
    }

    private OnItemClickLitener mOnItemClickLitener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER:
                // The header holder wraps the same headerview instance that was passed to
                // addheaderview.
                holder = new HeaderViewHolder(headerview);
                break;
            case TYPE_ITEM:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allcity, parent, false);
                holder = new ViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The header row is not bound, because its content is whatever the caller put in its view.
        if (headerview != null && holder.getItemViewType() == TYPE_HEADER) {

        } else {
            // Positions taken by the header are never bound as city rows.
            if (position < headersize)
                return;
            final ViewHolder viewHolder = (ViewHolder) holder;
            // With a header, adapter position 1 maps to orderList index 0. Without one, positions
            // and indexes are equal.
            int pos = position - headersize;
            CityObject cityObject = orderList.get(pos);

            if (cityObject != null) {

                if (!CommonTextUtils.isEmpty(cityObject.getName())) {
                    viewHolder.nameTV.setText(cityObject.getName());
                } else {
                    viewHolder.nameTV.setText("");
                }
                // isShowCode takes the list index pos, not the adapter position, because it
                // compares neighbours inside orderList.
                if (isShowCode(pos)) {
                    viewHolder.codeTV.setVisibility(View.VISIBLE);
                    if (!CommonTextUtils.isEmpty(cityObject.getCode())) {
                        viewHolder.codeTV.setText(cityObject.getCode());
                    } else {
                        viewHolder.codeTV.setText("");
                    }
                } else {
                    viewHolder.codeTV.setVisibility(View.GONE);
                }
            }
            ///布局item点击事件
            if (mOnItemClickLitener != null) {
                // The listener is attached only if one was registered before this bind. A listener
                // set later reaches a row only once that row is bound again.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so the row's current place is used.
                        // With a header, layout position 3 yields orderList.get(2).
                        int pos = viewHolder.getLayoutPosition() - headersize;
                        mOnItemClickLitener.onItemClick(orderList.get(pos));
                    }
                });
            }
            /**
             * 搜索隐藏Code
             */
            if (isSearch) {
                // This runs after the isShowCode branch, so search mode wins and hides the code
                // even on the first row of a group.
                viewHolder.codeTV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // headersize is only ever 0 or 1 in this class, so only position 0 with a header gets
        // TYPE_HEADER.
        int dataItemCount = headersize == 1 ? 1 : 0;
        return dataItemCount == 1 && position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }


    public void setData(ArrayList<CityObject> list) {

        // A null list keeps the current cities but still triggers a redraw.
        if (list != null) {
            orderList.clear();
            orderList.addAll(list);

        }
        notifyDataSetChanged();
    }

    /**
     * 判断Code码是否需要显示
     *
     * @param position
     * @return
     */
    private boolean isShowCode(int position) {
        // Each city is compared with the one before it, so the code appears once per run of equal
        // consecutive codes. For example, codes A, A, B give true, false, true. Index 0 always
        // shows its code.
        if (position == 0) {
            return true;
        }
        CityObject cityObject1 = orderList.get(position - 1);
        CityObject cityObject2 = orderList.get(position);
        return !cityObject2.getCode().equals(cityObject1.getCode());

    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the header when there is one.
        return orderList.size() + headersize;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * TYPE_HEADER
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {


        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * TYPE_ITEM
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView codeTV;

        public TextView nameTV;

        public ViewHolder(View view) {
            super(view);
            codeTV = (TextView) view.findViewById(R.id.item_allCity_Code);
            nameTV = (TextView) view.findViewById(R.id.item_allCity_Name);

        }
    }
}
