/*
 * Shows up to MAXIMAGESIZE picked images as a grid of square thumbnails, each with a round delete
 * button, and hands the list back as paths or JSON. Entries are strings: those starting with
 * "http" load as remote URIs, and anything else loads as a local file path. Both go through the
 * static showThumb Fresco request. The first setDatas call keeps the caller's list by reference
 * and later calls prepend to it, so the caller and the adapter share one list. When a delete
 * empties the list, the adapter posts an RxBus event and calls the optional listener so the host
 * can react.
 */
package com.pelrolio.palmtop.ui.adapter;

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
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.utils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SpecialityDetailUploadImageListRecyclerViewAdapter extends RecyclerView.Adapter<SpecialityDetailUploadImageListRecyclerViewAdapter.SpecialityViewHolder> {

    /**
     * Callback for the host when the delete button empties the list; it is called after the RxBus
     * event is posted.
     */
    public interface UploadImageListRecyclerViewAdapterListener {
        void whenLastImgDelete();
    }

    /**
     * Upper bound used by getCanInsertDataSize; setDatas itself does not enforce it.
     */
    public static final int MAXIMAGESIZE = 10;
    private Context mContext;
    /**
     * Null until the first setDatas call; getItemCount reports 0 while it is null, so no cell is
     * bound before data arrives.
     */
    private List<String> datas;

    private UploadImageListRecyclerViewAdapterListener listener;

    public void setListener(UploadImageListRecyclerViewAdapterListener listener) {
        this.listener = listener;
    }

    public SpecialityDetailUploadImageListRecyclerViewAdapter(Context context) {
        mContext = context;
    }


    /**
     * Remaining slots: with 3 images held, 10 - 3 gives 7. Nothing caps the list, so holding more
     * than MAXIMAGESIZE entries gives a negative count.
     */
    public int getCanInsertDataSize() {
        if (datas == null) {
            return MAXIMAGESIZE;
        }
        return MAXIMAGESIZE - datas.size();
    }

    /**
     * The first call adopts the given list itself; each later call inserts the new entries at
     * index 0 of that same list, so the newest batch shows first.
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
     * Returns the held list itself, not a copy, cast to ArrayList.
     */
    public ArrayList<String> getDatas() {
        return (ArrayList<String>) datas;
    }

    /**
     * Null when nothing has been set; otherwise a fastjson array of the path strings in display
     * order, e.g. ["a.jpg","b.jpg"].
     */
    public String getDatasJson() {
        if (datas == null) {
            return null;
        } else {
            return JSON.toJSONString(datas);
        }

    }

    @Override
    public SpecialityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View generateContentView = generateContentView();
        SpecialityViewHolder specialityViewHolder = new SpecialityViewHolder(generateContentView);
        return specialityViewHolder;
    }

    /**
     * Builds the cell in code instead of inflating a layout; SpecialityViewHolder looks up the two
     * ids set here. With a full width W = 1000 and margin m = 37, tw = 963 and the cell side ww =
     * 963 / 4 - 37 = 203, so four cells with their left margins take 960 pixels of the row.
     */
    private View generateContentView() {
        RelativeLayout rl = new RelativeLayout(mContext);
        int tw = Util.getWidthRate(mContext, 1) - Util.getWidthRate(mContext, 0.037f);
        int ww = tw / 4 - Util.getWidthRate(mContext, 0.037f);
        RecyclerView.LayoutParams rl_lp = new RecyclerView.LayoutParams(ww, ww);
        rl_lp.topMargin = Util.getWidthRate(mContext, 0.037f);
        rl_lp.leftMargin = Util.getWidthRate(mContext, 0.037f);
        rl.setLayoutParams(rl_lp);

        SimpleDraweeView img = new SimpleDraweeView(mContext);
        img.setId(R.id.draweeView);
        img.setBackgroundColor(Color.LTGRAY);
        RelativeLayout.LayoutParams imagelp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        img.setLayoutParams(imagelp);
        rl.addView(img);
        ImageView cleanrBtn = new ImageView(mContext);
        cleanrBtn.setId(R.id.draweeView_clear);
        cleanrBtn.setImageResource(R.mipmap.icon_upload_img_delete);

        // The gray fill with a large corner radius gives the delete icon a round backdrop; the
        // icon is pinned to the top-right corner with 2dp margins.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.LTGRAY);
        gradientDrawable.setCornerRadius(100);
        cleanrBtn.setBackgroundDrawable(gradientDrawable);
        RelativeLayout.LayoutParams cleanrBtn_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cleanrBtn_lp.topMargin = DensityUtil.dip2px(mContext, 2f);
        cleanrBtn_lp.rightMargin = DensityUtil.dip2px(mContext, 2f);
        cleanrBtn_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cleanrBtn.setLayoutParams(cleanrBtn_lp);
        rl.addView(cleanrBtn);
        return rl;
    }

    @Override
    public void onBindViewHolder(SpecialityViewHolder holder, final int position) {
        // The "http" prefix also matches "https"; any other string is taken as a file path, so
        // each entry must be one or the other.
        Uri uri = null;
        if (datas.get(position).startsWith("http")) {
            uri = Uri.parse(datas.get(position));
        } else {
            uri = Uri.fromFile(new File(datas.get(position)));
        }

        showThumb(uri, holder.getDraweeView());
        System.out.println(position + "---pos ");

        // The listener removes the entry at the position captured at bind time and then refreshes
        // the whole grid, which rebinds every cell with its current position.
        holder.didClearnButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpecialityDetailUploadImageListRecyclerViewAdapter.this.datas.remove(position);
                notifyDataSetChanged();
                // Only the removal that leaves the list empty signals the host, first on the
                // shared RxBus and then through the listener if one is set.
                if (SpecialityDetailUploadImageListRecyclerViewAdapter.this.datas.size() == 0) {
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
        if (datas == null) {
            return 0;
        }
        return datas.size();
    }

    public static class SpecialityViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private SimpleDraweeView draweeView;
        private ImageView clearButton;

        public SpecialityViewHolder(View view) {
            super(view);
            this.view = view;
            draweeView = (SimpleDraweeView) this.view.findViewById(R.id.draweeView);
            clearButton = (ImageView) this.view.findViewById(R.id.draweeView_clear);
        }


        public SimpleDraweeView getDraweeView() {
            return draweeView;
        }

        public void didClearnButton(View.OnClickListener clickListener) {
            clearButton.setOnClickListener(clickListener);
        }


        public View getView() {
            return this.view;
        }
    }


    /**
     * Empties the list in place without notifying. The list object stays, so a later setDatas
     * prepends into it, and the caller must refresh the view.
     */
    public void clearData() {
        if (datas != null) {
            datas.clear();
        }
    }

    /**
     * ResizeOptions asks Fresco to decode at about 144 by 144 instead of full size. Passing the
     * view's current controller lets Fresco reuse it rather than build a fresh one.
     */
    public static void showThumb(Uri uri, SimpleDraweeView draweeView) {
        ImageRequest imageRequest;
        PipelineDraweeControllerBuilder controller;
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        builder.setResizeOptions(new ResizeOptions(144, 144));
        imageRequest = builder.build();
        controller = ((PipelineDraweeControllerBuilder) ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)).setOldController(draweeView.getController()));
        controller.setControllerListener(new BaseControllerListener());

        draweeView.setController(controller.build());
    }

}
