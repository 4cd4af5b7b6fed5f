/*
 * Shows attachment images as a grid of square thumbnails and opens a full-screen browser on tap.
 * The constructor keeps the caller's list by reference and builds a parallel list of URLs in the
 * same order, so a row position also indexes the URL list when the browser is launched. Cells are
 * built in code, not inflated, and the image view gets a fixed id so the holder can find it.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachImageObj;
import com.pelrolio.palmtoplib.ui.activity.common.ImageBrowseActivity;
import com.pelrolio.palmtoplib.utils.Util;

import java.util.ArrayList;

public class AttachImageAdapter extends RecyclerView.Adapter<AttachImageAdapter.AttachImageViewHolder> {

    private Context mContext;
    private ArrayList<AttachImageObj> attachImageObjs;
    /**
     * Holds the URLs in the same order as attachImageObjs and is passed whole to the image
     * browser. It is only built when the list given to the constructor is non-empty.
     */
    private ArrayList<String> images;

    public AttachImageAdapter(Context mContext, ArrayList<AttachImageObj> attachImageObjs) {
        this.mContext = mContext;
        this.attachImageObjs = attachImageObjs;
        if (this.attachImageObjs != null && this.attachImageObjs.size() > 0) {
            images = new ArrayList<>();
            for (int i = 0; i < this.attachImageObjs.size(); i++) {
                images.add(i, this.attachImageObjs.get(i).getAttachmentUrl());
            }
        }
    }

    @Override
    public AttachImageViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = generateContentView();
        return new AttachImageViewHolder(view);
    }

    // Square thumbnail cell sized so that four fit in a row with margins
    private View generateContentView() {
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        // The width allows four cells per row: take one margin off the full width, split the rest
        // in four, then subtract each cell's own left margin. If the full width came back as 1080
        // and the margin as 39, that is (1080 - 39) / 4 = 260 by integer division, minus 39 gives
        // 221, so four cells plus their left margins use 1040.
        int imgWidth = (Util.getWidthRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.037f)) / 4 - Util.getWidthRate(mContext, 0.037f);

        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(imgWidth, imgWidth);
        layoutParams.topMargin = Util.getWidthRate(mContext, 0.037f);
        layoutParams.leftMargin = Util.getWidthRate(mContext, 0.037f);
        relativeLayout.setLayoutParams(layoutParams);

        SimpleDraweeView draweeView = new SimpleDraweeView(mContext);
        // AttachImageViewHolder finds the image by this id, so the two must match.
        draweeView.setId(R.id.draweeView);
        draweeView.setBackgroundColor(Color.LTGRAY);
        draweeView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        relativeLayout.addView(draweeView);
        return relativeLayout;
    }

    @Override
    public void onBindViewHolder(final AttachImageViewHolder holder, final int position) {
        Uri uri = Uri.parse(attachImageObjs.get(position).getAttachmentUrl());
        if (uri != null) {
            SpecialityDetailUploadImageListRecyclerViewAdapter.showThumb(uri, holder.getDraweeView());
            holder.clickImage(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The browser receives every URL plus the tapped position, so it can open on
                    // this image and page through the rest.
                    ImageBrowseActivity.startActivity(mContext, images, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return attachImageObjs == null ? 0 : attachImageObjs.size();
    }

    /**
     * Keeps the root cell and its image view, and lets the adapter attach the tap handler to the
     * image only.
     */
    public class AttachImageViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private SimpleDraweeView draweeView;

        public AttachImageViewHolder(View view) {
            super(view);
            this.view = view;
            draweeView = (SimpleDraweeView) this.view.findViewById(R.id.draweeView);
        }

        public SimpleDraweeView getDraweeView() {
            return draweeView;
        }

        public View getView() {
            return view;
        }

        public void clickImage(View.OnClickListener clickListener) {
            draweeView.setOnClickListener(clickListener);
        }

    }

}
