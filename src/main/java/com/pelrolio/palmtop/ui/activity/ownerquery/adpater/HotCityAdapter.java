/*
 * Shows hot cities as a grid of name cells. setData pads the list with empty CityObject entries up
 * to a multiple of four and copies the padded list into orderList. Each cell is bound by position
 * to its city's name, or to an empty string. A registered listener receives the clicked cell and
 * its layout position, padding cells included.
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

public class HotCityAdapter extends RecyclerView.Adapter<HotCityAdapter.ViewHolder> {

    ArrayList<CityObject> orderList = new ArrayList<>();

    public HotCityAdapter(Context context) {

    }

    /**
     * Item点击事件
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotcity, parent, false);
        return new ViewHolder(view);
    }

    public void setData(ArrayList<CityObject> list) {

        if (list != null) {
            // Old cities are cleared only when the list is non-null. A null list keeps them and
            // still redraws.
            orderList.clear();

            // Blank CityObject entries are appended to the caller's own list, enough to fill the last row of four.
            // For example, 6 cities get 2 blanks for 8 cells, and 8 cities get none.
            int needData = (4 - list.size() % 4) % 4;
            // needData ranges from 0 to 3, so at most three blanks are added. An empty list needs
            // none and yields no cells.
            if (needData != 0) {
                for (int x = 0; x < needData; x++) {
                    list.add(new CityObject());
                }
            }
            orderList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CityObject cityObject = orderList.get(position);
        // An empty name sets empty text, which replaces any name left over from a recycled cell.
        if (cityObject != null) {
            if (!CommonTextUtils.isEmpty(cityObject.getName())) {
                holder.nameTV.setText(cityObject.getName());
            } else {
                holder.nameTV.setText("");
            }
        }
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no header here, so the layout position is used directly as the
                    // index into orderList.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(((ViewHolder) holder).itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    /**
     * TYPE_ITEM
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        public final TextView nameTV;


        public ViewHolder(View view) {
            super(view);
            nameTV = (TextView) view.findViewById(R.id.item_hotCity_name);
        }
    }
}
