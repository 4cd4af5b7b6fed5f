/*
 * Shows service areas in a RecyclerView, with one item_service_area row for each
 * ServiceAreaBackItemObject giving its project, building and house number. setData replaces the
 * adapter's own list and redraws every row. Taps are forwarded, with the row's current layout
 * position, to the listener set through setOnItemClickLitener, which has to be set before rows are
 * bound.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ServiceAreaBackItemObject;

import java.util.ArrayList;

public class ServiceAreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Created with the adapter so getItemCount returns 0 before the first setData call.
     */
    ArrayList<ServiceAreaBackItemObject> list = new ArrayList<>();
    Context mContext;
    public ServiceAreaAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_area, parent, false);
        return new ViewHolder(view);
    }

    /**
     * A null argument keeps the current items and still redraws; any other list replaces them by
     * copying its elements.
     */
    public void setData(ArrayList<ServiceAreaBackItemObject> data) {
        if (data != null) {
            list.clear();
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ServiceAreaBackItemObject info = list.get(position);
        // A null item skips binding, so the recycled row keeps its earlier texts.
        if (info != null) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Each empty field is written as an empty string so a recycled row does not keep
            // another area's name.
            if (!CommonTextUtils.isEmpty(info.getProjectName())) {
                ((ViewHolder) holder).area_project.setText(info.getProjectName());
            } else {
                ((ViewHolder) holder).area_project.setText("");
            }
            if (!CommonTextUtils.isEmpty(info.getBuildingName())) {
                ((ViewHolder) holder).area_building.setText(info.getBuildingName());
            } else {
                ((ViewHolder) holder).area_building.setText("");
            }
            if (!CommonTextUtils.isEmpty(info.getHouseNum())) {
                ((ViewHolder) holder).area_house.setText(info.getHouseNum());
            } else {
                ((ViewHolder) holder).area_house.setText("");
            }

            // The listener is read at bind time; rows bound before it was set stay untappable
            // until they are bound again.
            if (mOnItemClickLitener != null) {
                ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time so it matches the row's current place
                        // even after items move.
                        int pos = viewHolder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(((ViewHolder) holder).itemView, pos);

                    }
                });
            }

        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    //define interface
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Looks up the three text views once when the row layout is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView area_project;
        public final TextView area_building;
        public final TextView area_house;

        public ViewHolder(View view) {
            super(view);
            area_project = (TextView)view.findViewById(R.id.area_project);
            area_building = (TextView) view.findViewById(R.id.area_building);
            area_house = (TextView) view.findViewById(R.id.area_house);
        }
    }

}
