/*
 * Shows a timeline of work-order steps, each with its step name, worker and time and a nested
 * four-column image grid backed by OrderImageAdapter. setData copies the given rows into the
 * adapter's own list, so later changes to the caller's list are not seen. Connector lines around
 * each row are shown or hidden by its place in the list, so the timeline starts at the first row
 * and ends at the last.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.WorkOrderImageObject;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderImageListAdapter extends RecyclerView.Adapter<WorkOrderImageListAdapter.ViewHolder> {
    List<WorkOrderImageObject> orderImageObjects = new ArrayList<>();
    Context context;

    public WorkOrderImageListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public WorkOrderImageListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_workorder_imagelist, parent, false);
        WorkOrderImageListAdapter.ViewHolder viewHolder = new WorkOrderImageListAdapter.ViewHolder(view);
        return viewHolder;
    }

    /**
     * A null argument keeps the current rows but still redraws; a non-null one, even an empty one,
     * replaces them.
     */
    public void setData(List<WorkOrderImageObject> data) {
        if (data != null) {
            orderImageObjects.clear();
            orderImageObjects.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WorkOrderImageObject object = orderImageObjects.get(position);
        if (object != null) {
            // Empty fields are cleared, so a recycled holder does not keep text from its
            // previous row.
            if (!CommonTextUtils.isEmpty(object.getTime())) {
                holder.timeTV.setText(object.getTime());
            } else {
                holder.timeTV.setText("");
            }
            if (!CommonTextUtils.isEmpty(object.getItem())) {
                holder.nodeTV.setText(object.getItem());
            } else {
                holder.nodeTV.setText("");
            } if (!CommonTextUtils.isEmpty(object.getWorker())){
                holder.workerTV.setText(object.getWorker());
            } else {
                holder.workerTV.setText("");
            }

            // The grid needs the image count divided by 4, rounded up, as its row count: 9 images
            // give 2 full rows plus 1 for the leftover image, so 3. Every bind gives the nested
            // grid a new layout manager and adapter, and CommonUtils.setRecyclerViewHeight sizes
            // it from that row count.
            ArrayList<String> images = object.getBigImageUrl();
            int height = images.size() / 4;
            int count = images.size() % 4;
            if (count > 0) {
                height += 1;
            }
            holder.imgList.setLayoutManager(new GridLayoutManager(context,4));
            holder.imgList.setAdapter(new OrderImageAdapter(context, images));
            CommonUtils.setRecyclerViewHeight(holder.imgList,height,1852);
        }

        // A lone row hides all three lines. The first of several rows hides line1 and shows line2
        // but leaves vLine as it was. The last row shows line1 and hides line2 and vLine, and a
        // middle row shows all three.
        if (orderImageObjects.size() == 1) {
            holder.line1.setVisibility(View.INVISIBLE);
            holder.line2.setVisibility(View.INVISIBLE);
            holder.vLine.setVisibility(View.INVISIBLE);
        } else if (position == 0){
            holder.line1.setVisibility(View.INVISIBLE);
            holder.line2.setVisibility(View.VISIBLE);
        }else if (position == orderImageObjects.size() - 1){
            holder.line1.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.INVISIBLE);
            holder.vLine.setVisibility(View.INVISIBLE);
        }else {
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
        public final TextView nodeTV, workerTV, timeTV;
        public final RecyclerView imgList;
        public final View line1, line2, vLine;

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
