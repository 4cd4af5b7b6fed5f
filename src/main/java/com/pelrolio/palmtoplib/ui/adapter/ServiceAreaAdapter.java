/*
 * Shows service areas in a RecyclerView, one item_service_area row per ServiceAreaBackItemObject,
 * with project, building and house number. setData copies the caller's items into the adapter's
 * list and redraws. Binding writes "" for any empty field so recycled rows drop old text. Row taps
 * go to an optional listener with the row's current position.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ServiceAreaBackItemObject;

import java.util.ArrayList;

public class ServiceAreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created empty with the adapter and refilled only by setData, so getItemCount is 0 until
     * then.
     */
    ArrayList<ServiceAreaBackItemObject> list = new ArrayList<ServiceAreaBackItemObject>();
    Context mContext;

    public ServiceAreaAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_area, parent,
                false);
        return new ViewHolder(view);
    }

    /**
     * A non-null list replaces all items with a copy, so the caller's later edits do not reach the
     * adapter. Null keeps the items but still redraws every row.
     */
    public void setData(ArrayList<ServiceAreaBackItemObject> li) {
        if (li != null) {
            list.clear();
            list.addAll(li);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ServiceAreaBackItemObject obj = list.get(position);
        // A null entry skips binding, leaving the row as it was last bound.
        if (obj != null) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            if (!CommonTextUtils.isEmpty(obj.getProjectName())){
                viewHolder.area_project.setText(obj.getProjectName());
            } else {
                viewHolder.area_project.setText("");
            }
            if (!CommonTextUtils.isEmpty(obj.getBuildingName())){
                viewHolder.area_building.setText(obj.getBuildingName());
            } else {
                viewHolder.area_building.setText("");
            }
            if (!CommonTextUtils.isEmpty(obj.getHouseNum())){
                viewHolder.area_house.setText(obj.getHouseNum());
            } else {
                viewHolder.area_house.setText("");
            }
            // The listener is checked at bind time. A row bound before setOnItemClickLitener was
            // called gets no handler until it is bound again.
            if (mOnItemClickLitener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read from the layout when tapped rather than taken from
                        // the bind call, so it stays correct after items move.
                        int pos = viewHolder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the three text views once per inflated row so binding only sets text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView area_project;
        public final TextView area_building;
        public final TextView area_house;

        public ViewHolder(View view) {
            super(view);
            area_project = (TextView) view.findViewById(R.id.area_project);
            area_building = (TextView) view.findViewById(R.id.area_building);
            area_house = (TextView) view.findViewById(R.id.area_house);
        }
    }

    /**
     * Callback for row taps. It receives the tapped row's view and its layout position at tap
     * time.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
