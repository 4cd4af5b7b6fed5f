/*
 * Shows a grid of up to ten image thumbnails picked for upload, each with a round delete button in
 * its top-right corner. Entries are path strings: those starting with "http" load as remote URIs,
 * and any other entry is treated as a local file path. Both go through showThumb, which asks
 * Fresco for a downscaled image. setDatas adds new paths to the front of the shared list, and
 * getCanInsertDataSize reports how many more the cap allows. Deleting the last entry posts an
 * RxBus event and calls the listener, so the screen can react to an empty list.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.pickerview.DensityUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.utils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SpecialityDetailUploadImageListRecyclerViewAdapter extends RecyclerView.Adapter<SpecialityDetailUploadImageListRecyclerViewAdapter.SpecialityViewHolder> {

    private Context mContext;
    private List<String> datas;
    /**
     * Cap on how many images the list is meant to hold. It is only used to compute remaining
     * capacity; setDatas itself does not enforce it.
     */
    public static final int MAXIMAGESIZE = 10;

    private UploadImageListRecyclerViewAdapterListener listener;

    public void setListener(UploadImageListRecyclerViewAdapterListener listener) {
        this.listener = listener;
    }

    public interface UploadImageListRecyclerViewAdapterListener {
        /**
         * Called after a delete leaves the list empty, right after the RxBus event is posted.
         */
        void whenLastImgDelete();
    }

    public SpecialityDetailUploadImageListRecyclerViewAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * With no list yet the full cap is free; with 3 paths held it returns 10 - 3 = 7. If the list
     * holds more than the cap, the result goes negative.
     */
    public int getCanInsertDataSize() {
        return this.datas == null ? MAXIMAGESIZE : MAXIMAGESIZE - this.datas.size();
    }

    /**
     * The first call keeps the caller's list itself, not a copy, so later deletes change that
     * caller's list. Later calls insert the new paths at index 0, ahead of the existing ones:
     * holding [a] and passing [b, c] gives [b, c, a].
     */
    public void setDatas(List<String> datas) {
        if (this.datas == null) {
            this.datas = datas;
        } else {
            this.datas.addAll(0, datas);
        }
        notifyDataSetChanged();
    }

    /**
     * The cast only succeeds when the list passed to the first setDatas call was an ArrayList.
     */
    public ArrayList<String> getDatas() {
        return (ArrayList<String>) datas;
    }

    /**
     * Returns null rather than "[]" when setDatas was never called.
     */
    public String getDatasJson() {
        return datas == null ? null : JSON.toJSONString(datas);
    }

    @Override
    public SpecialityViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = generateContentView();
        SpecialityViewHolder holder = new SpecialityViewHolder(view);
        return holder;
    }

    /**
     * Builds the item view in code rather than from a layout, so the ids set below are what the
     * view holder's findViewById calls rely on.
     */
    private View generateContentView() {

        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        // Side of the square cell: take one 0.037 margin off the full-rate width, split the rest
        // four ways, then subtract one more margin for this cell's own left margin. If the helper
        // returned 1000 and 37, the side would be (963 / 4) - 37 = 240 - 37 = 203 px, with integer
        // division.
        int left = ((Util.getWidthRate(mContext, 1) - Util.getWidthRate(mContext, 0.037f)) / 4) - Util.getWidthRate(mContext, 0.037f);

        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(left, left);
        layoutParams.topMargin = Util.getWidthRate(mContext, 0.037f);
        layoutParams.leftMargin = Util.getWidthRate(mContext, 0.037f);
        relativeLayout.setLayoutParams(layoutParams);


        SimpleDraweeView draweeView = new SimpleDraweeView(mContext);
        draweeView.setId(R.id.draweeView);
        draweeView.setBackgroundColor(Color.LTGRAY);
        RelativeLayout.LayoutParams draweeViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        draweeView.setLayoutParams(draweeViewParams);
        relativeLayout.addView(draweeView);

        ImageView clearView = new ImageView(mContext);
        clearView.setId(R.id.draweeView_clear);
        clearView.setImageResource(R.mipmap.icon_upload_img_delete);
        //设置shape样式
        GradientDrawable gd = new GradientDrawable();//创建drawable
        // A large corner radius on a small wrap-content icon makes the grey background render as a
        // circle behind the delete icon.
        gd.setColor(Color.LTGRAY);
        gd.setCornerRadius(100);
        clearView.setBackgroundDrawable(gd);

        RelativeLayout.LayoutParams clearViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        clearViewParams.topMargin = DensityUtil.dip2px(mContext, 2.0f);
        clearViewParams.rightMargin = DensityUtil.dip2px(mContext, 2.0f);
        clearViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        clearView.setLayoutParams(clearViewParams);


        relativeLayout.addView(clearView);

        return relativeLayout;
    }

    @Override
    public void onBindViewHolder(final SpecialityViewHolder holder, final int position) {

        // Entries starting with "http" go through Uri.parse, and all others become file URIs, so a
        // relative path is resolved as a file path.
        final String item = datas.get(position);
        final Uri url;
        if (item.startsWith("http")) {
            url = Uri.parse(item);
        } else {
            url = Uri.fromFile(new File(item));
        }
        showThumb(url, holder.getDraweeView());
        System.out.println(position + "---pos ");
        // The listener captures the position passed to this bind. Removal uses that index, then
        // notifyDataSetChanged rebinds every row.
        holder.didClearnButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                datas.remove(position);
                notifyDataSetChanged();
                if (datas.size() == 0) {
                    // Only an empty list triggers the event and the listener; removing any earlier
                    // item just refreshes the grid.
                    RxBus.getInstance().post("a", "goneRecyclerViewImageList");

                    if (listener != null) {
                        listener.whenLastImgDelete();
                    }
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }


    /**
     * Empties the list in place, so the list the first setDatas call received is emptied too. It
     * does not call notifyDataSetChanged, so the grid keeps showing old rows until something else
     * refreshes it.
     */
    public void clearData() {
        if (datas != null) {
            datas.clear();
        }
    }

    public static class SpecialityViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private SimpleDraweeView draweeView;
        private ImageView clearButton;

        public SpecialityViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            // Finds the ids that generateContentView assigned to its two children.
            draweeView = (SimpleDraweeView) view.findViewById(R.id.draweeView);
            clearButton = (ImageView) view.findViewById(R.id.draweeView_clear);
        }

        public SimpleDraweeView getDraweeView() {
            return draweeView;
        }

        /**
         * Sets the click listener on the delete button; each bind replaces the previous one.
         */
        public void didClearnButton(View.OnClickListener clickListener) {
            clearButton.setOnClickListener(clickListener);
        }

        public View getView() {
            return view;
        }
    }

    /**
     * The resize options ask Fresco to decode near 144x144, which keeps memory low for small
     * cells. Passing the view's old controller lets Fresco reuse it when a recycled cell is
     * rebound.
     */
    public static void showThumb(Uri uri, SimpleDraweeView draweeView) {
        ImageRequest thumb = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(144, 144))
                .build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(thumb)
                .setOldController(draweeView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>())
                .build();


        draweeView.setController(controller);
    }
}
