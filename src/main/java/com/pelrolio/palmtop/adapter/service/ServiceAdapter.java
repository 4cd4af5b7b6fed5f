/*
 * Shows each ServiceModel's name in Android's built-in single-line row layout. Each row's tap
 * listener is set on bind and reads the model captured at that moment. A tap hands the model's
 * path to ARouter for navigation, and nothing happens when the path is null or empty.
 */
package com.pelrolio.palmtop.adapter.service;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.model.service.ServiceModel;

import java.util.List;

/**
 * Rows of the service tab; a tap opens the row's module.
 */
public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.Holder> {

    private Context ctx;
    private List<ServiceModel> datas;

    public ServiceAdapter(Context ctx, List<ServiceModel> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // simple_list_item_1 supplies the TextView with id android.R.id.text1 that Holder looks
        // up.
        return new Holder(LayoutInflater.from(ctx).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Declared final so the click listener captures this bind's model. A rebound row gets a
        // fresh listener.
        final ServiceModel model = datas.get(position);
        holder.name.setText(model.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty covers both null and "", so only a non-empty path reaches
                // ARouter, which navigates using ctx.
                if (!TextUtils.isEmpty(model.getPath())) ARouter.getInstance().build(model.getPath()).navigation(ctx);
            }
        });
    }

    @Override
    public int getItemCount() {
        // datas must be non-null. Its size is read without a check.
        return datas.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView name;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
