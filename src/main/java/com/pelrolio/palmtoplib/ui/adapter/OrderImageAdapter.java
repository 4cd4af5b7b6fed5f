/*
 * Shows a row of order photos loaded through FrescoHelper from a list of URL strings. Tapping a
 * photo opens ImageBrowseActivity at that photo with the same list.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.domain.FrescoHelper;
import com.pelrolio.palmtoplib.ui.activity.common.ImageBrowseActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderImageAdapter  extends RecyclerView.Adapter<OrderImageAdapter.ViewHolder>{

    List<String> images;
    Context context;
    public OrderImageAdapter(Context context,ArrayList<String > images) {

        // The caller's list is kept as is, not copied. Its size drives getItemCount directly, so
        // any change to it needs a notify call on this adapter.
        this.images = images;
        this.context = context;
    }

    @Override
    public OrderImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_image, parent, false);
        return new OrderImageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrderImageAdapter.ViewHolder holder, int position) {

        final String pictureUrl = images.get(position);


        // Only a non-empty URL is passed to FrescoHelper, together with the prinero_logo mipmap
        // resource.
        if(!CommonTextUtils.isEmpty(pictureUrl)){
            FrescoHelper.displayImage(holder.image,pictureUrl, R.mipmap.prinero_logo);
        }

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole URL list and the tap-time layout position go to the browser, so it can
                // open on the tapped image and still page through the others.
                int pos = holder.getLayoutPosition();
                ImageBrowseActivity.startActivity(context, images, pos);
            }
        });

    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final SimpleDraweeView image;

        public ViewHolder(View view) {
            super(view);
            image = (SimpleDraweeView) view.findViewById(R.id.item_orderImage);
        }
    }
}
