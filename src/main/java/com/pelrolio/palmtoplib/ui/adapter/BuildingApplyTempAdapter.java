/*
 * Lists building application entries as numbered rows showing project name and building number.
 * setData copies the caller's rows into the adapter's own list and redraws. Binding fills each
 * row's three text views and blanks empty fields, so recycled rows show nothing stale.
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
import com.pelrolio.palmtoplib.bean.model.BuildingApplyTempData;

import java.util.ArrayList;

public class BuildingApplyTempAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    ArrayList<BuildingApplyTempData> list;

    public BuildingApplyTempAdapter(Context mContext) {
        this.mContext = mContext;
        this.list = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_building_apply_temp, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // A null entry leaves the row as previously bound.
        final BuildingApplyTempData item = list.get(position);
        if (item != null) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            // The row number is 1-based and comes from the position, not the data, so it stays in
            // sequence after setData replaces the list; position 0 shows "1".
            viewHolder.numberText.setText(String.valueOf(position +1));
            if (!CommonTextUtils.isEmpty(item.getProjectName())) {
                viewHolder.projectNameText.setText(item.getProjectName());
            } else {
                viewHolder.projectNameText.setText("");
            }
            if (!CommonTextUtils.isEmpty(item.getBuildingNum())) {
                viewHolder.buildingNumText.setText(item.getBuildingNum());
            } else {
                viewHolder.buildingNumText.setText("");
            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A null argument leaves the rows as they are but still redraws, while an empty list clears
     * them.
     */
    public void setData(ArrayList<BuildingApplyTempData> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }


    /**
     * Caches the three text views found once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView numberText;
        public final TextView projectNameText;
        public final TextView buildingNumText;
        public ViewHolder(View view) {
            super(view);
            numberText = (TextView) view.findViewById(R.id.buildingTemp_numberText);
            projectNameText = (TextView) view.findViewById(R.id.buildingTemp_projectNameText);
            buildingNumText = (TextView) view.findViewById(R.id.buildingTemp_buildingNumText);
        }
    }
}
