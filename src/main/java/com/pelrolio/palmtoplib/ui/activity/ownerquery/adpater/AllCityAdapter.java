/*
 * Feeds a RecyclerView with CityObject rows, optionally preceded by one header row built from a
 * view the caller supplies. setData copies the cities into orderList, and addheaderview turns on a
 * single header slot; both refresh the whole list. getItemCount and getItemViewType count the
 * header, and onBindViewHolder subtracts headersize to reach the list index. Each row shows the
 * city name, and the city code only above the first of a run of equal codes. Clicks hand back the
 * CityObject itself, not a position.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.CityObject;

import java.util.ArrayList;

public class AllCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 构造方法
     *
     * @param context
     */
    public AllCityAdapter(Context context) {
    }

    /**
     * 点击事件
     */
    private OnItemClickLitener mOnItemClickLitener;

    // 列表的 header view
    public View headerview = null;
    /**
     * Either 0 or 1 in the code shown: it is the number of rows before the first city, so
     * getItemCount adds it and position mapping subtracts it.
     */
    public int headersize = 0;
    /**
     * When true, the code line is hidden on every row. setSearch does not refresh, so the change
     * applies only to rows bound after it is set.
     */
    boolean isSearch = false;
    /**
     * view type
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * The adapter's own copy of the cities; setData replaces its contents rather than keeping the
     * caller's list.
     */
    ArrayList<CityObject> orderList = new ArrayList<CityObject>();

    /**
     * 添加 列表的 header view
     *
     * @param headerview
     */
    public void addheaderview(View headerview) {
        // The header holder wraps this exact view object, so it has to be set before the header
        // row is first created.
        this.headerview = headerview;
        headersize = 1;
        notifyDataSetChanged();
    }

    public void setSearch(boolean b) {
        this.isSearch = b;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_HEADER:
                // header
                viewHolder = new HeaderViewHolder(headerview);
                break;
            case TYPE_ITEM:
                //item
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allcity, parent, false);
                viewHolder = new ViewHolder(view);

                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Header rows carry no city data, so nothing is bound for them.
        if (headerview != null && holder.getItemViewType() == TYPE_HEADER) {
            return;
        }
        if (position >= headersize) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Maps the adapter position to a list index. With a header, position 3 reads orderList
            // index 2; without one, the two are equal.
            int d = position - headersize;
            final CityObject cityModle = orderList.get(d);
            if (cityModle != null) {

                if (!CommonTextUtils.isEmpty(cityModle.getName())) {
                    viewHolder.nameTV.setText(cityModle.getName());
                } else {
                    viewHolder.nameTV.setText("");
                }
                // Passes the list index d, not the adapter position, so the header does not shift
                // the comparison with the previous city.
                if (isShowCode(d)) {
                    viewHolder.codeTV.setVisibility(View.VISIBLE);
                    if (!CommonTextUtils.isEmpty(cityModle.getCode())) {
                        viewHolder.codeTV.setText(cityModle.getCode());
                    } else {
                        viewHolder.codeTV.setText("");
                    }
                } else {
                    viewHolder.codeTV.setVisibility(View.GONE);
                }
            }

            if (mOnItemClickLitener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, and the header row, if
                        // any, is taken off.
                        int pos = viewHolder.getLayoutPosition() - headersize;
                        mOnItemClickLitener.onItemClick(orderList.get(pos));
                    }
                });
            }
            // Runs after the isShowCode branch, so in search mode the code stays hidden even where
            // isShowCode would show it.
            if (isSearch) {
                viewHolder.codeTV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only after addheaderview has set headersize.
        if (headersize == 1 && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    public void setData(ArrayList<CityObject> dataList) {
        // A null list keeps the current cities but still refreshes the view.
        if (dataList != null) {
            orderList.clear();
            orderList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * Shows the code only on the first row of each run of equal codes. For codes A, A, B, indices
     * 0 and 2 show it and index 1 does not. Only adjacent equal codes are merged, so a code that
     * appears in two separate runs is shown at the start of each run.
     */
    private boolean isShowCode(int pos) {
        if (pos == 0) return true;
        CityObject pre = orderList.get(pos - 1);
        if (orderList.get(pos).getCode().equals(pre.getCode())) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot when a header is set; for example, 5 cities plus a header give 6 rows.
        return orderList.size() + headersize;
    }

    /**
     * ViewHolder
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

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(CityObject bean);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


}
