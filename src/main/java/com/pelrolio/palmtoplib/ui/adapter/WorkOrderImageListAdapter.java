/*
 * Lists work-order steps as a timeline, where each row shows time, step name, worker, and a nested
 * four-column grid of its images. setData copies the given objects into the adapter's own list.
 * The binder sizes each nested grid by its row count and shows or hides the connector lines by row
 * position, so only inner joins are drawn.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.WorkOrderImageObject;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderImageListAdapter extends RecyclerView.Adapter<WorkOrderImageListAdapter.ViewHolder> {

    /**
     * Owned by the adapter: setData copies into it and never keeps the caller's list.
     */
    List<WorkOrderImageObject> orderImageObjects = new ArrayList<>();

    Context context;

    public WorkOrderImageListAdapter(Context context) {

        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_workorder_imagelist, parent, false);
        return new ViewHolder(view);
    }

    /**
     * A null argument keeps the current rows but still triggers a refresh.
     */
    public void setData(List<WorkOrderImageObject> objects) {
        if (objects != null) {
            orderImageObjects.clear();
            orderImageObjects.addAll(objects);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        WorkOrderImageObject object = orderImageObjects.get(position);
        if (object != null) {
            // Empty fields are cleared, so a recycled row does not keep its earlier text for them.
            if (!CommonTextUtils.isEmpty(object.getTime())) {
                holder.timeTV.setText(object.getTime());
            } else {
                holder.timeTV.setText("");
            }
            if (!CommonTextUtils.isEmpty(object.getItem())) {
                holder.nodeTV.setText(object.getItem());
            } else {
                holder.nodeTV.setText("");
            }
            if (!CommonTextUtils.isEmpty(object.getWorker())) {
                holder.workerTV.setText(object.getWorker());
            } else {
                holder.workerTV.setText("");
            }
            ArrayList<String> bitImgs = object.getBigImageUrl();
            // This is the ceiling of count / 4. For 9 images, 9 / 4 = 2 with remainder 1, giving 3
            // rows. For 8 images it is exactly 2, and for none it is 0.
            int gridRow = bitImgs.size() / 4;  // 网格行数
            int remainder = bitImgs.size() % 4;   //张数除4的余数
            if (remainder > 0) {
                // 张数除以4有余数时，行数加1
                gridRow = gridRow + 1;
            }

            // Each bind gives the nested list a new four-column layout manager and a new adapter
            // over this row's image URLs.
            holder.imgList.setLayoutManager(new GridLayoutManager(context, 4));
            holder.imgList.setAdapter(new OrderImageAdapter(context, bitImgs));
            // Passes the computed row count, together with a fixed value, to the helper that sets
            // the nested list's height.
            CommonUtils.setRecyclerViewHeight(holder.imgList, gridRow, 1852);

        }

        // A single row hides all three lines. Otherwise the first row hides line1, the last row
        // hides line2 and vLine, and middle rows show all three. With three rows, row 0 hides
        // line1, row 1 shows everything, and row 2 hides line2 and vLine.
        if (orderImageObjects.size() == 1) {
            holder.line1.setVisibility(View.INVISIBLE);
            holder.line2.setVisibility(View.INVISIBLE);
            holder.vLine.setVisibility(View.INVISIBLE);
        } else if (position == 0) {
            //第一个item
            holder.line1.setVisibility(View.INVISIBLE);
            holder.line2.setVisibility(View.VISIBLE);

        } else if (position == (orderImageObjects.size() - 1)) {
            // 最后一个
            holder.line1.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.INVISIBLE);
            holder.vLine.setVisibility(View.INVISIBLE);

        } else {
            holder.line1.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.VISIBLE);
            holder.vLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return orderImageObjects.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final View line1;
        public final View line2;
        public final View vLine;
        public final TextView nodeTV;
        public final TextView workerTV;
        public final TextView timeTV;
        public final RecyclerView imgList;


        public ViewHolder(View view) {
            super(view);
            nodeTV = (TextView) view.findViewById(R.id.orderImageList_node);
            workerTV = (TextView) view.findViewById(R.id.orderImageList_worker);
            timeTV = (TextView) view.findViewById(R.id.orderImageList_time);

            line1 = view.findViewById(R.id.orderImageList_line1);
            line2 = view.findViewById(R.id.orderImageList_line2);
            vLine = view.findViewById(R.id.view_line);

            imgList = (RecyclerView) view.findViewById(R.id.orderImageList_imageList);
        }
    }
}
